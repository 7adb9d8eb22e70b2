/*
 * Name/value pair that Gson reads from the JSON keys "Name" and "Value": linkKey holds the name
 * and valueKey the value. Both stay null after the no-argument constructor.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class ApiLink {

    @SerializedName("Name")
    String linkKey ;

    @SerializedName("Value")
    String valueKey;


    public ApiLink(String linkKey, String valueKey) {
        this.linkKey = linkKey ;
        this.valueKey = valueKey;
    }

    public ApiLink() {

    }

    public String getLinkKey() {
        return linkKey;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }
}
