/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every rebuilt instance is empty. getDayName returns a fixed string that depends on
 * no state.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceDay implements Parcelable {
    public AttendanceDay() {
    }

    protected AttendanceDay(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttendanceDay> CREATOR = new Creator<AttendanceDay>() {
        @Override
        public AttendanceDay createFromParcel(Parcel in) {
            return new AttendanceDay(in);
        }

        @Override
        public AttendanceDay[] newArray(int size) {
            return new AttendanceDay[size];
        }
    };

    public String getDayName() {

        return "Sunday";
    }

}
