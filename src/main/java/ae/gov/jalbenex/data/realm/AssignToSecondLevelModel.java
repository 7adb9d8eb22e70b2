/*
 * Carries a description, incident key, title and group id, which Gson maps to "Description",
 * "IncidentKey", "Title" and "GroupId". The object is passed between Android components as a
 * Parcelable. The fields are public, so callers can set them directly as well as through the
 * setters.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssignToSecondLevelModel implements Parcelable {

    @SerializedName("Description")
    public String description;
    @SerializedName("IncidentKey")
    public String incident_key;
    @SerializedName("Title")
    public String title;
    @SerializedName("GroupId")
    public String group_id;

    public AssignToSecondLevelModel(){}

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIncident_key() {
        return incident_key;
    }

    public void setIncident_key(String incident_key) {
        this.incident_key = incident_key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order (description, incident key, title, group id) must match the read order
        // in the Parcel constructor, because Parcel values carry no names.
        dest.writeString(description);
        dest.writeString(incident_key);
        dest.writeString(title);
        dest.writeString(group_id);

    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; a null string that was written
     * comes back as null.
     */
    public  AssignToSecondLevelModel(Parcel in ){
        description = in.readString();
        incident_key = in.readString();
        title = in.readString();
        group_id = in.readString();
    }

    public static final Parcelable.Creator<AssignToSecondLevelModel> CREATOR = new Parcelable.Creator<AssignToSecondLevelModel>() {
        @Override
        public AssignToSecondLevelModel createFromParcel(Parcel source) {
            return new AssignToSecondLevelModel(source);
        }

        @Override
        public AssignToSecondLevelModel[] newArray(int size) {
            return new AssignToSecondLevelModel[size];
        }
    };

}
