/*
 * Holds an attendance summary (present, on-leave and absent counts, a total and the employee
 * list), filled by Gson from the JSON keys shown and passed between Android components as a
 * Parcelable. The parcel constructor reads four ints and then the typed employee list in exactly
 * the order writeToParcel writes them. Changing one side without the other misreads every later
 * field.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffInfo implements Parcelable {

    @SerializedName("Present")
    private int present;

    @SerializedName("OnLeave")
    private int onLeave;

    @SerializedName("Absent")
    private int absent;

    @SerializedName("TotalEmployees")
    private int total;

    /**
     * May stay null when the JSON omits the key. Android's Parcel writes a null typed list as a
     * null marker and reads it back as null.
     */
    @SerializedName("Employees")
    private List<GovEmployee> employeesList;

    protected StaffInfo(Parcel in) {
        present = in.readInt();
        onLeave = in.readInt();
        absent = in.readInt();
        total = in.readInt();
        // Each element is rebuilt through GovEmployee.CREATOR, so GovEmployee's own read and write
        // order must match as well.
        employeesList = in.createTypedArrayList(GovEmployee.CREATOR);
    }

    public static final Creator<StaffInfo> CREATOR = new Creator<StaffInfo>() {
        @Override
        public StaffInfo createFromParcel(Parcel in) {
            return new StaffInfo(in);
        }

        @Override
        public StaffInfo[] newArray(int size) {
            return new StaffInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(present);
        dest.writeInt(onLeave);
        dest.writeInt(absent);
        dest.writeInt(total);
        dest.writeTypedList(employeesList);
    }

    public int getPresent() {
        return present;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public int getOnLeave() {
        return onLeave;
    }

    public void setOnLeave(int onLeave) {
        this.onLeave = onLeave;
    }

    public int getAbsent() {
        return absent;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GovEmployee> getEmployeesList() {
        return employeesList;
    }

    public void setEmployeesList(List<GovEmployee> employeesList) {
        this.employeesList = employeesList;
    }
}
