/*
 * Holds one day's attendance record read by Gson: check-in and check-out times, a day name, a long
 * date, violation and reason flags, duration and delay strings, and a leave type code with three
 * name forms plus a status. The record is passed between Android components as a Parcelable. Lists
 * compare records through the static DiffUtil callback, which identifies a row by its date and
 * times and redraws it when any compared content field changes.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AttendanceInformation implements Parcelable {

    @SerializedName("CheckIn")
    private String checkInTime;

    @SerializedName("CheckOut")
    private String checkOutTime;

    @SerializedName("Day")
    private String day;

    @SerializedName("Date")
    private long date;

    /**
     * JSON keys are matched literally, e.g. "IsVoilation" and "AttendenceStatus". The annotation
     * strings must stay as written even if the Java fields are renamed, or these fields stay at
     * their defaults.
     */
    @SerializedName("IsVoilation")
    private boolean isViolation;

    @SerializedName("Duration")
    private String duration;

    @SerializedName("HasReason")
    private boolean hasReason;

    @SerializedName("Delay")
    private String checkInDelay;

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
     * Reads in the order writeToParcel writes. Each boolean comes back from one byte, where any
     * non-zero byte means true. date and leaveTypeCode are read as long and int to match writeLong
     * and writeInt.
     */
    protected AttendanceInformation(Parcel in) {
        checkInTime = in.readString();
        checkOutTime = in.readString();
        day = in.readString();
        date = in.readLong();
        isViolation = in.readByte() != 0;
        duration = in.readString();
        hasReason = in.readByte() != 0;
        checkInDelay = in.readString();
        leaveTypeCode = in.readInt();
        leaveTypeName = in.readString();
        leaveTypeNameAr = in.readString();
        leaveTypeNameEn = in.readString();
        attendenceStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkInTime);
        dest.writeString(checkOutTime);
        dest.writeString(day);
        dest.writeLong(date);
        // Each flag is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean with != 0.
        dest.writeByte((byte) (isViolation ? 1 : 0));
        dest.writeString(duration);
        dest.writeByte((byte) (hasReason ? 1 : 0));
        dest.writeString(checkInDelay);
        dest.writeInt(leaveTypeCode);
        dest.writeString(leaveTypeName);
        dest.writeString(leaveTypeNameAr);
        dest.writeString(leaveTypeNameEn);
        dest.writeString(attendenceStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttendanceInformation> CREATOR = new Creator<AttendanceInformation>() {
        @Override
        public AttendanceInformation createFromParcel(Parcel in) {
            return new AttendanceInformation(in);
        }

        @Override
        public AttendanceInformation[] newArray(int size) {
            return new AttendanceInformation[size];
        }
    };

    public String getCheckInDelay() {
        return checkInDelay;
    }

    public void setCheckInDelay(String checkInDelay) {
        this.checkInDelay = checkInDelay;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }



    public boolean isViolation() {
        return isViolation;
    }

    public void setViolation(boolean violation) {
        isViolation = violation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isHasReason() {
        return hasReason;
    }

    public void setHasReason(boolean hasReason) {
        this.hasReason = hasReason;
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

    /**
     * Holds no state, so one shared instance serves every list adapter that uses it.
     */
    public static DiffUtil.ItemCallback<AttendanceInformation> callback = new DiffUtil.ItemCallback<AttendanceInformation>() {
        @Override
        public boolean areItemsTheSame(@NonNull AttendanceInformation oldItem, @NonNull AttendanceInformation newItem) {
            // Two records are the same row when date, check-in and check-out all match.
            // Objects.equals counts two nulls as equal, so two records with the same date and no
            // times also match. Example: both have date 1000 and check-in "08:00", but check-out
            // is null in the old record and "16:00" in the new one. They are different rows, so
            // DiffUtil removes and inserts instead of updating.
            return oldItem.getDate() == newItem.getDate() && Objects.equals(oldItem.getCheckInTime(), newItem.getCheckInTime()) && Objects.equals(oldItem.getCheckOutTime(), newItem.getCheckOutTime());
        }

        @Override
        public boolean areContentsTheSame(@NonNull AttendanceInformation oldItem, @NonNull AttendanceInformation newItem) {
            // DiffUtil calls this only for pairs that areItemsTheSame matched. It compares status,
            // reason flag, leave code and name, violation flag, duration and delay. day,
            // leaveTypeNameAr and leaveTypeNameEn are not compared, so a change limited to them is
            // not reported as a content change.
            return Objects.equals(oldItem.getAttendenceStatus(), newItem.getAttendenceStatus()) && oldItem.isHasReason() == newItem.isHasReason()
                    && oldItem.getLeaveTypeCode() == newItem.getLeaveTypeCode() && Objects.equals(oldItem.getLeaveTypeName(), newItem.getLeaveTypeName())
                    && oldItem.isViolation() == newItem.isViolation() && Objects.equals(oldItem.getDuration(), newItem.getDuration())
                    && Objects.equals(oldItem.getCheckInDelay(), newItem.getCheckInDelay());
        }
    };
}
