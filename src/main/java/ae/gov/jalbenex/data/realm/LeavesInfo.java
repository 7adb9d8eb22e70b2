/*
 * Groups a leave balance, made of three counts stored as received with no check that they add up,
 * together with the list of Leave entries. All four fields are parcelled in a fixed order. The
 * list goes through Leave.CREATOR, so each entry follows Leave's own parcel layout.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeavesInfo implements Parcelable {
    /**
     * Package-private fields, reachable directly from other classes in this package as well as
     * through the accessors.
     */
    @SerializedName("TotalLeaves")
    int totalLeaves;
    @SerializedName("RemainingLeaves")
    int remainingLeaves;
    @SerializedName("LeavesTaken")
    int leavesTaken;
    @SerializedName("Leaves")
    List<Leave> leaves;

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

    public int getLeavesTaken() {
        return leavesTaken;
    }

    public void setLeavesTaken(int leavesTaken) {
        this.leavesTaken = leavesTaken;
    }

    public List<Leave> getLeaves() {
        return leaves;
    }

    public void setLeaves(List<Leave> leaves) {
        this.leaves = leaves;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalLeaves);
        dest.writeInt(this.remainingLeaves);
        dest.writeInt(this.leavesTaken);
        // A null list is written as length -1, and createTypedArrayList gives null back rather
        // than an empty list.
        dest.writeTypedList(this.leaves);
    }

    /**
     * The only constructor in this class. It reads the three ints before the list, matching
     * writeToParcel.
     */
    protected LeavesInfo(Parcel in) {
        this.totalLeaves = in.readInt();
        this.remainingLeaves = in.readInt();
        this.leavesTaken = in.readInt();
        this.leaves = in.createTypedArrayList(Leave.CREATOR);
    }

    public static final Creator<LeavesInfo> CREATOR = new Creator<LeavesInfo>() {
        @Override
        public LeavesInfo createFromParcel(Parcel source) {
            return new LeavesInfo(source);
        }

        @Override
        public LeavesInfo[] newArray(int size) {
            return new LeavesInfo[size];
        }
    };
}
