/*
 * Holds one incident record as Gson reads it from JSON and as Android passes it between components
 * in a Parcel, plus the int status codes that describe its progress. Gson fills fields by their
 * exact names, except the resolutions list, which comes from the IncidentResolutions key.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, with the
 * MessageDetails list last. The stored int status is decoded on demand into the nested
 * IncidentStatuses enum. The static DiffUtil callback lets list diffing decide when a row is the
 * same incident and when it must be redrawn.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Incident implements Parcelable {
    /**
     * Raw codes stored in IncidentStatus and parcelled as an int. Each of 0 to 8 has a matching
     * IncidentStatuses constant in the same position, so a code outside that range has no exact
     * enum value.
     */
    public static final int UNKNOWN = 0;
    public static final int START = 1;
    public static final int AWAITING_RESPONSE = 2;
    public static final int IN_PROGRESS = 3;
    public static final int ON_HOLD = 4;
    public static final int WAITING_WITH_ITENGINEER = 5;
    public static final int ON_HOLD_WITH_ENGINEER = 6;
    public static final int RESOLVED = 7;
    public static final int CLOSED = 8;

    /**
     * Gson fills this from the IncidentResolutions key rather than from the field name. It stays
     * null when that key is absent, and it is written last to the parcel.
     */
    @SerializedName("IncidentResolutions")
    private List<MessageDetails> messageDetailsList;
    /**
     * Holds one of the status codes above. A fresh instance starts at 0, which
     * getIncidentStatusEnum reports as Unknown.
     */
    private int IncidentStatus;
    private String EmployeeNo;
    /**
     * RaiseUser and Photo are nested Parcelables. They are written with writeParcelable and read
     * back with their own class loaders.
     */
    private GovEmployee RaiseUser;
    private String CreatedByUser;
    private Photo Photo;
    private String MobileNo;
    private String SerialNumber;
    private String Email;
    private String Grade;
    /**
     * Date and Time are kept as plain strings as received; nothing in this class parses them.
     */
    private String Date;
    private String Time;
    private String GradeAr;
    private String GradeEn;
    private String HasException;
    private String CurrentAssignedGroup;
    private String Description;
    private String FirstNameAr;
    private String PrimaryRequestedItem;
    private String DepartmentAr;
    private String FirstNameEn;
    private String Name;
    private String Status;
    private String Category;
    private String NameAr;
    private String NameEn;
    private String CreatedOn;
    private String FirstName;
    private String Id;
    private String DepartmentEn;
    private String Department;
    private String CurrentAssignedAnalyst;
    private String RequestedItem;
    private String Key;
    private String CategoryDisplayText;
    private String ResolvedBy;
    private String AnalystDescription;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Declared in the same order as the int codes, so each ordinal equals its code, but
     * conversions go through the explicit switches below rather than ordinal().
     */
    public enum IncidentStatuses {
        Unknown, Start, AwaitingResponse, InProgress, OnHold, WaitingWithITEngineer, OnHoldWithEngineer, Resolved, Closed;

        /**
         * Decodes an int code. START has no case of its own and falls into default together with
         * every unknown code, so 1, 9 and -1 all give Start, while 7 gives Resolved.
         */
        public static IncidentStatuses getStatusForValue(int status) {
            IncidentStatuses s;
            switch (status){
                case UNKNOWN:
                    s=Unknown;
                    break;
                case AWAITING_RESPONSE:
                    s=AwaitingResponse;
                    break;
                case IN_PROGRESS:
                    s=InProgress;
                    break;
                case ON_HOLD:
                    s=OnHold;
                    break;
                case WAITING_WITH_ITENGINEER:
                    s=WaitingWithITEngineer;
                    break;
                case ON_HOLD_WITH_ENGINEER:
                    s=OnHoldWithEngineer;
                    break;
                case RESOLVED:
                    s=Resolved;
                    break;
                case CLOSED:
                    s=Closed;
                    break;
                default:
                    // Returns at once instead of assigning s; every other path assigns s before
                    // its break.
                    return Start;
            }
            return s;
        }

        /**
         * Encodes an enum constant back to its int code. This overload takes the enum, so it does
         * not clash with the implicit valueOf(String). Start is handled by default and gives 1,
         * and a null argument throws NullPointerException from the switch. Every code from 0 to 8
         * survives a round trip through getStatusForValue and back.
         */
        public static int valueOf(IncidentStatuses status) {
            int v;
            switch (status){
                case Unknown:
                    v=UNKNOWN;
                    break;
                case AwaitingResponse:
                    v=AWAITING_RESPONSE;
                    break;
                case InProgress:
                    v=IN_PROGRESS;
                    break;
                case OnHold:
                    v=ON_HOLD;
                    break;
                case WaitingWithITEngineer:
                    v=WAITING_WITH_ITENGINEER;
                    break;
                case OnHoldWithEngineer:
                    v=ON_HOLD_WITH_ENGINEER;
                    break;
                case Resolved:
                    v=RESOLVED;
                    break;
                case Closed:
                    v=CLOSED;
                    break;
                default:
                    return START;
            }
            return v;
        }

        /**
         * Instance form of the static encoder; for example, OnHold.getValue() is 4.
         */
        public int getValue() {
            return IncidentStatuses.valueOf(this);
        }
    }

    /**
     * Decodes the stored code on every call rather than caching it, so the result follows the
     * latest setIncidentStatus.
     */
    public IncidentStatuses getIncidentStatusEnum() {
        return IncidentStatuses.getStatusForValue(IncidentStatus);
    }

    public String getAnalystDescription() {
        return AnalystDescription;
    }

    public void setAnalystDescription(String analystDescription) {
        AnalystDescription = analystDescription;
    }

    public String getResolvedBy() {
        return ResolvedBy;
    }

    public void setResolvedBy(String resolvedBy) {
        ResolvedBy = resolvedBy;
    }

    public List<MessageDetails> getMessageDetailsList() {
        return messageDetailsList;
    }

    public void setMessageDetailsList(List<MessageDetails> messageDetailsList) {
        this.messageDetailsList = messageDetailsList;
    }

    /**
     * Empty instance for Gson and other callers: every String and object field starts null and the
     * status starts at 0.
     */
    public Incident() {
    }

    public String getCategoryDisplayText() {
        return CategoryDisplayText;
    }

    public void setCategoryDisplayText(String categoryDisplayText) {
        CategoryDisplayText = categoryDisplayText;
    }

    public int getIncidentStatus() {
        return IncidentStatus;
    }

    public void setIncidentStatus(int incidentStatus) {
        IncidentStatus = incidentStatus;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public GovEmployee getRaiseUser() {
        return RaiseUser;
    }

    public void setRaiseUser(GovEmployee raiseUser) {
        RaiseUser = raiseUser;
    }

    public String getCreatedByUser() {
        return CreatedByUser;
    }

    public void setCreatedByUser(String createdByUser) {
        CreatedByUser = createdByUser;
    }

    public Photo getPhoto() {
        return Photo;
    }

    public void setPhoto(Photo photo) {
        Photo = photo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getGradeAr() {
        return GradeAr;
    }

    public void setGradeAr(String gradeAr) {
        GradeAr = gradeAr;
    }

    public String getGradeEn() {
        return GradeEn;
    }

    public void setGradeEn(String gradeEn) {
        GradeEn = gradeEn;
    }

    public String getHasException() {
        return HasException;
    }

    public void setHasException(String hasException) {
        HasException = hasException;
    }

    public String getCurrentAssignedGroup() {
        return CurrentAssignedGroup;
    }

    public void setCurrentAssignedGroup(String currentAssignedGroup) {
        CurrentAssignedGroup = currentAssignedGroup;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFirstNameAr() {
        return FirstNameAr;
    }

    public void setFirstNameAr(String firstNameAr) {
        FirstNameAr = firstNameAr;
    }

    public String getPrimaryRequestedItem() {
        return PrimaryRequestedItem;
    }

    public void setPrimaryRequestedItem(String primaryRequestedItem) {
        PrimaryRequestedItem = primaryRequestedItem;
    }

    public String getDepartmentAr() {
        return DepartmentAr;
    }

    public void setDepartmentAr(String departmentAr) {
        DepartmentAr = departmentAr;
    }

    public String getFirstNameEn() {
        return FirstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        FirstNameEn = firstNameEn;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getNameAr() {
        return NameAr;
    }

    public void setNameAr(String nameAr) {
        NameAr = nameAr;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDepartmentEn() {
        return DepartmentEn;
    }

    public void setDepartmentEn(String departmentEn) {
        DepartmentEn = departmentEn;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getCurrentAssignedAnalyst() {
        return CurrentAssignedAnalyst;
    }

    public void setCurrentAssignedAnalyst(String currentAssignedAnalyst) {
        CurrentAssignedAnalyst = currentAssignedAnalyst;
    }

    public String getRequestedItem() {
        return RequestedItem;
    }

    public void setRequestedItem(String requestedItem) {
        RequestedItem = requestedItem;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a line here without the same change there shifts every later value
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IncidentStatus);
        dest.writeString(this.EmployeeNo);
        // flags are passed through unchanged to the nested object's own writeToParcel.
        dest.writeParcelable(this.RaiseUser, flags);
        dest.writeString(this.CreatedByUser);
        dest.writeParcelable(this.Photo, flags);
        dest.writeString(this.MobileNo);
        dest.writeString(this.SerialNumber);
        dest.writeString(this.Email);
        dest.writeString(this.Grade);
        dest.writeString(this.Date);
        dest.writeString(this.Time);
        dest.writeString(this.GradeAr);
        dest.writeString(this.GradeEn);
        dest.writeString(this.HasException);
        dest.writeString(this.CurrentAssignedGroup);
        dest.writeString(this.Description);
        dest.writeString(this.FirstNameAr);
        dest.writeString(this.PrimaryRequestedItem);
        dest.writeString(this.DepartmentAr);
        dest.writeString(this.FirstNameEn);
        dest.writeString(this.Name);
        dest.writeString(this.Status);
        dest.writeString(this.Category);
        dest.writeString(this.NameAr);
        dest.writeString(this.NameEn);
        dest.writeString(this.CreatedOn);
        dest.writeString(this.FirstName);
        dest.writeString(this.Id);
        dest.writeString(this.DepartmentEn);
        dest.writeString(this.Department);
        dest.writeString(this.CurrentAssignedAnalyst);
        dest.writeString(this.RequestedItem);
        dest.writeString(this.Key);
        dest.writeString(this.CategoryDisplayText);
        dest.writeString(this.ResolvedBy);
        dest.writeString(this.AnalystDescription);
        // A null list is stored as a length of -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.messageDetailsList);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; CREATOR calls this to rebuild an instance.
     */
    protected Incident(Parcel in) {
        this.IncidentStatus = in.readInt();
        this.EmployeeNo = in.readString();
        // The class loader of GovEmployee lets the parcel instantiate the nested object. Each
        // readParcelable must pair with the writeParcelable at the same position.
        this.RaiseUser = in.readParcelable(GovEmployee.class.getClassLoader());
        this.CreatedByUser = in.readString();
        this.Photo = in.readParcelable(Photo.class.getClassLoader());
        this.MobileNo = in.readString();
        this.SerialNumber = in.readString();
        this.Email = in.readString();
        this.Grade = in.readString();
        this.Date = in.readString();
        this.Time = in.readString();
        this.GradeAr = in.readString();
        this.GradeEn = in.readString();
        this.HasException = in.readString();
        this.CurrentAssignedGroup = in.readString();
        this.Description = in.readString();
        this.FirstNameAr = in.readString();
        this.PrimaryRequestedItem = in.readString();
        this.DepartmentAr = in.readString();
        this.FirstNameEn = in.readString();
        this.Name = in.readString();
        this.Status = in.readString();
        this.Category = in.readString();
        this.NameAr = in.readString();
        this.NameEn = in.readString();
        this.CreatedOn = in.readString();
        this.FirstName = in.readString();
        this.Id = in.readString();
        this.DepartmentEn = in.readString();
        this.Department = in.readString();
        this.CurrentAssignedAnalyst = in.readString();
        this.RequestedItem = in.readString();
        this.Key = in.readString();
        this.CategoryDisplayText = in.readString();
        this.ResolvedBy = in.readString();
        this.AnalystDescription = in.readString();
        // Rebuilds each MessageDetails through that class's CREATOR, and gives null if a null list
        // was written.
        this.messageDetailsList = in.createTypedArrayList(MessageDetails.CREATOR);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild Incident objects
     * from a parcel; newArray supplies typed arrays of the requested size.
     */
    public static final Creator<Incident> CREATOR = new Creator<Incident>() {
        @Override
        public Incident createFromParcel(Parcel source) {
            return new Incident(source);
        }

        @Override
        public Incident[] newArray(int size) {
            return new Incident[size];
        }
    };

    /**
     * Static callback shared by every list that diffs incidents.
     */
    public static DiffUtil.ItemCallback<Incident> callback = new DiffUtil.ItemCallback<Incident>() {
        @Override
        public boolean areItemsTheSame(@NonNull Incident oldItem, @NonNull Incident newItem) {
            // Identity is the Id string. The old item's Id must be non-null because equals is
            // called on it, while a null new Id simply counts as different.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Incident oldItem, @NonNull Incident newItem) {
            // Only the status code, Status text, Description and CreatedOn are compared, and
            // Objects.equals treats two nulls as equal. A change in any other field, such as the
            // resolutions list, does not by itself trigger a rebind.
            return oldItem.getIncidentStatus() == newItem.getIncidentStatus() && Objects.equals(oldItem.getStatus(), newItem.getStatus())
                    && Objects.equals(oldItem.getDescription(), newItem.getDescription()) && Objects.equals(oldItem.getCreatedOn(), newItem.getCreatedOn());
        }
    };
}
