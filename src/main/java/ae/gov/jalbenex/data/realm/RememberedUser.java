/*
 * Wraps a single username string so it can be stored and passed between components as a
 * Parcelable.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

public class RememberedUser implements Parcelable {

    String username;

    /**
     * Reads the one string that writeToParcel writes; a null username is written and read back as
     * null.
     */
    protected RememberedUser(Parcel in) {
        username = in.readString();
    }

    public static final Creator<RememberedUser> CREATOR = new Creator<RememberedUser>() {
        @Override
        public RememberedUser createFromParcel(Parcel in) {
            return new RememberedUser(in);
        }

        @Override
        public RememberedUser[] newArray(int size) {
            return new RememberedUser[size];
        }
    };

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Leaves username null until setUsername is called.
     */
    public RememberedUser() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
    }
}
