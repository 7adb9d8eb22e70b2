/*
 * Holds a custody type and description, which Gson maps to "CustodyType" and "Description". The
 * object is passed between Android components as a Parcelable.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustodyRequest implements Parcelable {

    @SerializedName("CustodyType")
    String custodyType ;

    @SerializedName("Description")
    String description;


    public CustodyRequest(){
    }


    /**
     * Reads the two strings in the order writeToParcel writes them, custody type first. Changing
     * the order on only one side would swap the two values in every rebuilt copy.
     */
    protected CustodyRequest(Parcel in) {
        custodyType = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custodyType);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustodyRequest> CREATOR = new Creator<CustodyRequest>() {
        @Override
        public CustodyRequest createFromParcel(Parcel in) {
            return new CustodyRequest(in);
        }

        @Override
        public CustodyRequest[] newArray(int size) {
            return new CustodyRequest[size];
        }
    };

    public String getCustodyType() {
        return custodyType;
    }

    public void setCustodyType(String custodyType) {
        this.custodyType = custodyType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
