/*
 * Unwraps the reply's Body.Items envelope into a typed list; getBody or getItems returns null when
 * that level is missing.
 */
package ae.gov.jalbenex.data.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MohreResponse<T> {

    @SerializedName("Body")
    private Body<T> body;

    public Body<T> getBody() {
        return body;
    }

    public static class Body<T> {

        @SerializedName("Items")
        private List<T> items;

        public List<T> getItems() {
            return items;
        }
    }
}
