/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. A field added here must be written and read in the same order in both to survive being
 * passed between screens.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {

    public Contact() {
    }

    protected Contact(Parcel in) {
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
