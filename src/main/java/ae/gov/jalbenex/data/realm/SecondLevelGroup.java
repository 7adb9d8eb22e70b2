/*
 * A name/value pair read from the JSON keys "name" and "value". It also carries an isSelected
 * flag, which has no serialized name and changes only through setSelected.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class SecondLevelGroup {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    private boolean isSelected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
