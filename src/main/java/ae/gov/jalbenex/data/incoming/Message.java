/*
 * Carries an error parsed from a server reply or built locally from a code. Gson fills all three
 * fields from Code, Message and EntityErrors. The constructor sets only the code, leaving the text
 * and entity errors null until setMessage or parsing supplies them.
 */
package ae.gov.jalbenex.data.incoming;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message {

    @SerializedName("Code")
    private ErrorMessage code;

    @SerializedName("Message")
    private String message;

    @SerializedName("EntityErrors")
    private List<EntityError> entityErrors;

    public Message(ErrorMessage code) {
        this.code = code;
    }

    public ErrorMessage getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityError> getEntityErrors() {
        return entityErrors;
    }
}
