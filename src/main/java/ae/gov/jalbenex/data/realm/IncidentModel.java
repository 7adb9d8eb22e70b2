/*
 * Request body that Gson serializes under Category, Description and Attachment. Only setters
 * exist, so the object is filled in and then sent; any field left unset stays null.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class IncidentModel {

    @SerializedName("Category")
    private String category;

    @SerializedName("Description")
    private String description;

    @SerializedName("Attachment")
    private Attachment attachment;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
