/*
 * Gson writes or reads fileStream under the key FileStream; it stays null until set or parsed.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    /* The picture, base64 encoded */
    @SerializedName("FileStream")
    private String fileStream;

    public String getFileStream() {
        return fileStream;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }
}
