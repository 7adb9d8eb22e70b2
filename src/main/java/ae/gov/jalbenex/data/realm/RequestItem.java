/*
 * Describes one selected item of a request by a name and a GUID string, and can be passed through
 * a Parcel, including inside the typed list that Request writes.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestItem implements Parcelable {

    private String Name;
    private String GUID;

    /**
     * Reads Name then GUID, the same order writeToParcel writes them; swapping either side alone
     * would exchange the two values silently.
     */
    protected RequestItem(Parcel in) {
        Name = in.readString();
        GUID = in.readString();
    }

    public static final Creator<RequestItem> CREATOR = new Creator<RequestItem>() {
        @Override
        public RequestItem createFromParcel(Parcel in) {
            return new RequestItem(in);
        }

        @Override
        public RequestItem[] newArray(int size) {
            return new RequestItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(GUID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }
}
