/*
 * Holds one lookup option read from JSON through the Gson names Id, Name and Description, together
 * with a selection flag. It passes between Android components as a Parcelable. diff_util lets a
 * list adapter tell a moved option from a changed one.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NewLookup implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    /**
     * Has no SerializedName annotation; it is changed through setSelected and compared by
     * diff_util.
     */
    private boolean isSelected;

    public NewLookup(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one order
     * without the other scrambles the fields.
     */
    protected NewLookup(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // The flag travels as a single byte: 1 for selected, 0 otherwise.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<NewLookup> CREATOR = new Creator<NewLookup>() {
        @Override
        public NewLookup createFromParcel(Parcel in) {
            return new NewLookup(in);
        }

        @Override
        public NewLookup[] newArray(int size) {
            return new NewLookup[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static DiffUtil.ItemCallback<NewLookup> diff_util = new DiffUtil.ItemCallback<NewLookup>() {
        @Override
        public boolean areItemsTheSame(NewLookup oldItem, NewLookup newItem) {
            // Identity is the id alone, so a change to the name, description or selection counts
            // as a content change.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(NewLookup oldItem, NewLookup newItem) {
            // Name and description are compared null-safely. The id is left out because DiffUtil
            // only asks this for pairs already matched by id.
            return oldItem.isSelected() == newItem.isSelected() && Objects.equals(oldItem.getName(), newItem.getName())
                    && Objects.equals(oldItem.getDescription(), newItem.getDescription());
        }
    };
}
