/*
 * Holds one entry of an Incident's resolutions list: who created it, when, and its text, all as
 * strings. It is parcelled as three strings in declaration order, and Incident rebuilds its list
 * through this class's CREATOR.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageDetails implements Parcelable {

    @SerializedName("CreatedBy")
    private String createdBy;
    /**
     * These field names differ from the JSON keys: createdOn is filled from CreationDate and
     * details from Description, so the annotations must stay if the fields are renamed.
     */
    @SerializedName("CreationDate")
    private String createdOn;
    @SerializedName("Description")
    private String details;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the three reads in the Parcel constructor.
        dest.writeString(this.createdBy);
        dest.writeString(this.createdOn);
        dest.writeString(this.details);
    }

    protected MessageDetails(Parcel in) {
        this.createdBy = in.readString();
        this.createdOn = in.readString();
        this.details = in.readString();
    }

    /**
     * Used by Incident's createTypedArrayList to rebuild each element of its list.
     */
    public static final Creator<MessageDetails> CREATOR = new Creator<MessageDetails>() {
        @Override
        public MessageDetails createFromParcel(Parcel source) {
            return new MessageDetails(source);
        }

        @Override
        public MessageDetails[] newArray(int size) {
            return new MessageDetails[size];
        }
    };
}
