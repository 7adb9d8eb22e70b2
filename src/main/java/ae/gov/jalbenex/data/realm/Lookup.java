/*
 * Carries one lookup id, read from the JSON key "Id" by Gson and passed between Android components
 * as a Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes
 * them; here that is just id.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Lookup implements Parcelable {

    @SerializedName("Id")
    private String id;

    protected Lookup(Parcel in) {
        id = in.readString();
    }

    public static final Creator<Lookup> CREATOR = new Creator<Lookup>() {
        @Override
        public Lookup createFromParcel(Parcel in) {
            return new Lookup(in);
        }

        @Override
        public Lookup[] newArray(int size) {
            return new Lookup[size];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
