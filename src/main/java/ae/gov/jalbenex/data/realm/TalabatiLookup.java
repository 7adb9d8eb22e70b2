/*
 * Represents a lookup entry as a name, a value id and an optional list of children of the same
 * type, forming a tree that Gson fills from the "name", "value" and "children" keys. Parceling
 * recurses through the children using the same CREATOR, writing name, value id and then the child
 * list in the order the parcel constructor reads them.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalabatiLookup implements Parcelable {

    /**
     * This flag is not written to the parcel, so a parceled copy always comes back unselected.
     */
    public boolean isSelected = false;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String valueId;

    @SerializedName("children")
    private List<TalabatiLookup> children;

    public TalabatiLookup() {
    }

    protected TalabatiLookup(Parcel in) {
        name = in.readString();
        valueId = in.readString();
        // Each child is rebuilt by createFromParcel, which calls this constructor again, so the
        // read recursion goes as deep as the tree.
        children = in.createTypedArrayList(TalabatiLookup.CREATOR);
    }

    public static final Creator<TalabatiLookup> CREATOR = new Creator<TalabatiLookup>() {
        @Override
        public TalabatiLookup createFromParcel(Parcel in) {
            return new TalabatiLookup(in);
        }

        @Override
        public TalabatiLookup[] newArray(int size) {
            return new TalabatiLookup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(valueId);
        dest.writeTypedList(children);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public List<TalabatiLookup> getChildren() {
        return children;
    }

    public void setChildren(List<TalabatiLookup> children) {
        this.children = children;
    }

}
