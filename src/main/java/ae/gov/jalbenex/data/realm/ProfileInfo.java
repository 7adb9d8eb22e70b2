/*
 * Holds one profile payload: the user's attendance records and leave counts, plus team head counts
 * and a list of employees. Gson fills the fields from JSON using the keys in the SerializedName
 * annotations. The Parcelable methods let an instance travel in a Bundle or Intent. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, two typed lists
 * around seven ints, so both methods must change together.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileInfo implements Parcelable{

    /**
     * Gson reads this list from the JSON member spelled exactly as in the annotation, so renaming
     * the Java field does not affect parsing but changing the annotation string does.
     */
    @SerializedName("AttendenceInformation")
    private List<AttendanceInformation> attendanceInformation;
    @SerializedName("LeavesTaken")
    private int leavesTaken;
    @SerializedName("TotalLeaves")
    private int totalLeaves;
    @SerializedName("RemainingLeaves")
    private int remainingLeaves;
    @SerializedName("TotalEmployees")
    private int totalEmployees;
    @SerializedName("Present")
    private int presentEmployees;
    @SerializedName("OnLeave")
    private int onLeaveEmployees;
    @SerializedName("Absent")
    private int absentEmployees;
    @SerializedName("EmployeesInformation")
    private List<GovEmployee> govEmployees;

    /**
     * Mirrors writeToParcel step by step; reading an int where a list was written, or swapping two
     * ints, would shift every later field without raising an error.
     */
    protected ProfileInfo(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing list stays null after the round trip rather than becoming empty.
        attendanceInformation = in.createTypedArrayList(AttendanceInformation.CREATOR);
        leavesTaken = in.readInt();
        totalLeaves = in.readInt();
        remainingLeaves = in.readInt();
        totalEmployees = in.readInt();
        presentEmployees = in.readInt();
        onLeaveEmployees = in.readInt();
        absentEmployees = in.readInt();
        govEmployees = in.createTypedArrayList(GovEmployee.CREATOR);
    }

    public static final Creator<ProfileInfo> CREATOR = new Creator<ProfileInfo>() {
        @Override
        public ProfileInfo createFromParcel(Parcel in) {
            return new ProfileInfo(in);
        }

        @Override
        public ProfileInfo[] newArray(int size) {
            return new ProfileInfo[size];
        }
    };

    /**
     * Writes the attendance list first and the employee list last, with the seven counts between
     * them in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(attendanceInformation);
        dest.writeInt(leavesTaken);
        dest.writeInt(totalLeaves);
        dest.writeInt(remainingLeaves);
        dest.writeInt(totalEmployees);
        dest.writeInt(presentEmployees);
        dest.writeInt(onLeaveEmployees);
        dest.writeInt(absentEmployees);
        dest.writeTypedList(govEmployees);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<AttendanceInformation> getAttendanceInformation() {
        return attendanceInformation;
    }

    public void setAttendanceInformation(List<AttendanceInformation> attendanceInformation) {
        this.attendanceInformation = attendanceInformation;
    }

    public int getLeavesTaken() {
        return leavesTaken;
    }

    public void setLeavesTaken(int leavesTaken) {
        this.leavesTaken = leavesTaken;
    }

    public int getTotalLeaves() {
        return totalLeaves;
    }

    public void setTotalLeaves(int totalLeaves) {
        this.totalLeaves = totalLeaves;
    }

    public int getRemainingLeaves() {
        return remainingLeaves;
    }

    public void setRemainingLeaves(int remainingLeaves) {
        this.remainingLeaves = remainingLeaves;
    }

    public int getTotalEmployees() {
        return totalEmployees;
    }

    public void setTotalEmployees(int totalEmployees) {
        this.totalEmployees = totalEmployees;
    }

    public int getPresentEmployees() {
        return presentEmployees;
    }

    public void setPresentEmployees(int presentEmployees) {
        this.presentEmployees = presentEmployees;
    }

    public int getOnLeaveEmployees() {
        return onLeaveEmployees;
    }

    public void setOnLeaveEmployees(int onLeaveEmployees) {
        this.onLeaveEmployees = onLeaveEmployees;
    }

    public int getAbsentEmployees() {
        return absentEmployees;
    }

    public void setAbsentEmployees(int absentEmployees) {
        this.absentEmployees = absentEmployees;
    }

    public List<GovEmployee> getGovEmployees() {
        return govEmployees;
    }

    public void setGovEmployees(List<GovEmployee> govEmployees) {
        this.govEmployees = govEmployees;
    }
}
