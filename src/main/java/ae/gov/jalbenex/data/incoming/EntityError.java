/*
 * Gson fills errorNumber from the ErrorNumber key of one entity error; it stays null when the key
 * is absent.
 */
package ae.gov.jalbenex.data.incoming;

import com.google.gson.annotations.SerializedName;

public class EntityError {

    @SerializedName("ErrorNumber")
    private String errorNumber;

    public String getErrorNumber() {
        return errorNumber;
    }
}
