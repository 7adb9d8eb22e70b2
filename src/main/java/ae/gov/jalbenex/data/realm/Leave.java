/*
 * Holds one leave entry parsed from JSON, with most fields bound to their keys by @SerializedName,
 * and carries it across components in a Parcel. The from and to dates are longs, and the leave
 * type is kept as a code plus names in several language variants. headerType has no annotation, so
 * Gson matches it only to a key of that exact name, and it is not parcelled. As a result, any copy
 * rebuilt from a Parcel has headerType 0 again. The static DiffUtil callback treats fromDate as
 * the row identity.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Leave implements Parcelable {

    @SerializedName("NumberOfLeaves")
    private int numberOfLeaves;
    @SerializedName("ToDate")
    private long toDate;
    @SerializedName("FromDate")
    private long fromDate;
    @SerializedName("LeaveTypeCode")
    private int leaveTypeCode;
    @SerializedName("LeaveTypeName")
    private String leaveTypeName;
    @SerializedName("LeaveTypeNameAr")
    private String leaveTypeNameAr;
    @SerializedName("LeaveTypeNameEn")
    private String leaveTypeNameEn;
    @SerializedName("AttendenceStatus")
    private String attendenceStatus;
    /**
     * Not part of the parcel layout, so its value lives only in memory; a Leave passed through a
     * Parcel comes back with headerType 0.
     */
    private int headerType;

    /**
     * Empty instance: dates, counts and the type code start at 0, and names start at null.
     */
    public Leave() {
    }

    public int getNumberOfLeaves() {
        return numberOfLeaves;
    }

    public void setNumberOfLeaves(int numberOfLeaves) {
        this.numberOfLeaves = numberOfLeaves;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public int getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(int leaveTypeCode) {
        this.leaveTypeCode = leaveTypeCode;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getLeaveTypeNameEn() {
        return leaveTypeNameEn;
    }

    public void setLeaveTypeNameEn(String leaveTypeNameEn) {
        this.leaveTypeNameEn = leaveTypeNameEn;
    }

    public String getLeaveTypeNameAr() {
        return leaveTypeNameAr;
    }

    public void setLeaveTypeNameAr(String leaveTypeNameAr) {
        this.leaveTypeNameAr = leaveTypeNameAr;
    }

    public String getAttendenceStatus() {
        return attendenceStatus;
    }

    public void setAttendenceStatus(String attendenceStatus) {
        this.attendenceStatus = attendenceStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight parcelled fields in the order the Parcel constructor reads them. Writing
     * toDate before fromDate here must be matched by the same order there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numberOfLeaves);
        dest.writeLong(this.toDate);
        dest.writeLong(this.fromDate);
        dest.writeInt(this.leaveTypeCode);
        dest.writeString(this.leaveTypeName);
        dest.writeString(this.leaveTypeNameAr);
        dest.writeString(this.leaveTypeNameEn);
        dest.writeString(this.attendenceStatus);
    }

    /**
     * Reads back the same sequence; headerType keeps its default 0.
     */
    protected Leave(Parcel in) {
        this.numberOfLeaves = in.readInt();
        this.toDate = in.readLong();
        this.fromDate = in.readLong();
        this.leaveTypeCode = in.readInt();
        this.leaveTypeName = in.readString();
        this.leaveTypeNameAr = in.readString();
        this.leaveTypeNameEn = in.readString();
        this.attendenceStatus = in.readString();
    }

    /**
     * Lets Android, and LeavesInfo's createTypedArrayList, rebuild Leave objects from a parcel.
     */
    public static final Creator<Leave> CREATOR = new Creator<Leave>() {
        @Override
        public Leave createFromParcel(Parcel source) {
            return new Leave(source);
        }

        @Override
        public Leave[] newArray(int size) {
            return new Leave[size];
        }
    };

    public static DiffUtil.ItemCallback<Leave> callback = new DiffUtil.ItemCallback<Leave>() {
        @Override
        public boolean areItemsTheSame(@NonNull Leave oldItem, @NonNull Leave newItem) {
            // Two leaves with the same fromDate count as the same row even if their types differ;
            // the remaining fields are left to areContentsTheSame.
            return oldItem.fromDate == newItem.fromDate;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Leave oldItem, @NonNull Leave newItem) {
            // Compares toDate, count, type code, type name and attendance status, with nulls equal
            // under Objects.equals. The Ar and En names and headerType are not compared, so a
            // change to only those leaves the row as drawn.
            return oldItem.toDate == newItem.toDate && oldItem.numberOfLeaves == newItem.numberOfLeaves && oldItem.leaveTypeCode == newItem.leaveTypeCode
                    && Objects.equals(oldItem.leaveTypeName, newItem.leaveTypeName) && Objects.equals(oldItem.attendenceStatus, newItem.attendenceStatus);
        }
    };
}
