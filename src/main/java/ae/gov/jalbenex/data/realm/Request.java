/*
 * Models one service request as it arrives from JSON and as it moves between screens as a
 * Parcelable. Gson maps each JSON member to the field of the same name, except the resolutions
 * list, which uses its annotation. The numeric status constants and the RequestStatuses enum
 * convert in both directions, and getRequestStatusesEnum applies that mapping to the stored
 * RequestStatus. The static callback lets a list adapter compare two snapshots of requests by Id
 * and by four displayed fields. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Request implements Parcelable {

    /**
     * These fields carry no SerializedName, so Gson matches them to JSON members by their exact
     * Java names; renaming a field, even changing its letter case, stops it being filled from the
     * payload.
     */
    private int RequestStatus;
    private String EmployeeNo;
    private GovEmployee RaiseUser;
    private String MobileNo;
    private List<RequestItem> SelectedItems;
    private String SerialNumber;
    private String Grade;
    /**
     * Date and Time are kept as separate strings exactly as received; nothing here parses or
     * validates them.
     */
    private String Date;
    private String Time;
    private String CreatedByUser;
    /**
     * The field shares its name with its type; in Photo.class the name still means the type,
     * because a class literal only takes a type name.
     */
    private Photo Photo;
    private String Email;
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
    private String AnalystDescription;
    private String RequestType;
    private String Summary;
    /**
     * The JSON member RequestResolutions fills this list under a different Java name.
     */
    @SerializedName("RequestResolutions")
    private List<MessageDetails> messageDetailsList;

    /**
     * Reads the int status, then strings, two nested Parcelables and two typed lists in the exact
     * sequence writeToParcel uses; adding a field means inserting one read here and one write
     * there at the same position.
     */
    protected Request(Parcel in) {
        RequestStatus = in.readInt();
        EmployeeNo = in.readString();
        // readParcelable needs a class loader that can load GovEmployee to rebuild the object from
        // the class name that writeParcelable stored; a null RaiseUser comes back as null.
        RaiseUser = in.readParcelable(GovEmployee.class.getClassLoader());
        MobileNo = in.readString();
        // A null list written by writeTypedList is read back as null, not as an empty list.
        SelectedItems = in.createTypedArrayList(RequestItem.CREATOR);
        SerialNumber = in.readString();
        Grade = in.readString();
        Date = in.readString();
        Time = in.readString();
        CreatedByUser = in.readString();
        Photo = in.readParcelable(Photo.class.getClassLoader());
        Email = in.readString();
        GradeAr = in.readString();
        GradeEn = in.readString();
        HasException = in.readString();
        CurrentAssignedGroup = in.readString();
        Description = in.readString();
        FirstNameAr = in.readString();
        PrimaryRequestedItem = in.readString();
        DepartmentAr = in.readString();
        FirstNameEn = in.readString();
        Name = in.readString();
        Status = in.readString();
        Category = in.readString();
        NameAr = in.readString();
        NameEn = in.readString();
        CreatedOn = in.readString();
        FirstName = in.readString();
        Id = in.readString();
        DepartmentEn = in.readString();
        Department = in.readString();
        CurrentAssignedAnalyst = in.readString();
        RequestedItem = in.readString();
        Key = in.readString();
        AnalystDescription = in.readString();
        RequestType = in.readString();
        Summary = in.readString();
        messageDetailsList = in.createTypedArrayList(MessageDetails.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(RequestStatus);
        dest.writeString(EmployeeNo);
        // writeParcelable records the class name before the contents, which is what lets
        // readParcelable in the constructor pick the right Creator.
        dest.writeParcelable(RaiseUser, flags);
        dest.writeString(MobileNo);
        dest.writeTypedList(SelectedItems);
        dest.writeString(SerialNumber);
        dest.writeString(Grade);
        dest.writeString(Date);
        dest.writeString(Time);
        dest.writeString(CreatedByUser);
        dest.writeParcelable(Photo, flags);
        dest.writeString(Email);
        dest.writeString(GradeAr);
        dest.writeString(GradeEn);
        dest.writeString(HasException);
        dest.writeString(CurrentAssignedGroup);
        dest.writeString(Description);
        dest.writeString(FirstNameAr);
        dest.writeString(PrimaryRequestedItem);
        dest.writeString(DepartmentAr);
        dest.writeString(FirstNameEn);
        dest.writeString(Name);
        dest.writeString(Status);
        dest.writeString(Category);
        dest.writeString(NameAr);
        dest.writeString(NameEn);
        dest.writeString(CreatedOn);
        dest.writeString(FirstName);
        dest.writeString(Id);
        dest.writeString(DepartmentEn);
        dest.writeString(Department);
        dest.writeString(CurrentAssignedAnalyst);
        dest.writeString(RequestedItem);
        dest.writeString(Key);
        dest.writeString(AnalystDescription);
        dest.writeString(RequestType);
        dest.writeString(Summary);
        dest.writeTypedList(messageDetailsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a Request from a
     * parcel.
     */
    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    /**
     * These are the integer codes stored in RequestStatus; 9 has no constant, so getStatusForValue
     * maps it, like any other unlisted number, to Unknown.
     */
    public static final int UNKNOWN = 0;
    public static final int OPEN = 1;
    public static final int IN_PROGRESS = 2;
    public static final int RESOLVED = 3;
    public static final int CLOSED = 4;
    public static final int REJECTED = 5;
    public static final int WAITING_DEPARTMENT_MANAGER_APPROVAL = 6;
    public static final int WAITING_SERVICE_COORDINATOR_APPROVAL = 7;
    public static final int REQUEST_COMPLETE = 8;
    public static final int WAITING_IT_DIRECTOR_APPROVAL = 10;

    /**
     * The declaration order of these constants does not follow the codes. For example,
     * WaitingServiceCoordinatorApproval has ordinal 2 but code 7, so convert with getValue or
     * getStatusForValue and never with ordinal() or values()[code].
     */
    public enum RequestStatuses {
        Unknown, Open, WaitingServiceCoordinatorApproval, InProgress, Resolved, Closed, Rejected, WaitingDepartmentManagerApproval, RequestComplete, WaitingITDirectorApproval;

        /**
         * Starts from Unknown and replaces it only when the switch finds a matching constant; for
         * example, 10 gives WaitingITDirectorApproval, while 9, -1 or 11 fall through every case
         * and return Unknown.
         */
        public static RequestStatuses getStatusForValue(int value) {
            RequestStatuses status = RequestStatuses.Unknown;
            switch (value) {
                case Request.UNKNOWN:
                    status = RequestStatuses.Unknown;
                    break;
                case Request.OPEN:
                    status = RequestStatuses.Open;
                    break;
                case Request.IN_PROGRESS:
                    status = RequestStatuses.InProgress;
                    break;
                case Request.RESOLVED:
                    status = RequestStatuses.Resolved;
                    break;
                case Request.CLOSED:
                    status = RequestStatuses.Closed;
                    break;
                case Request.REJECTED:
                    status = RequestStatuses.Rejected;
                    break;
                case Request.WAITING_DEPARTMENT_MANAGER_APPROVAL:
                    status = RequestStatuses.WaitingDepartmentManagerApproval;
                    break;
                case Request.WAITING_SERVICE_COORDINATOR_APPROVAL:
                    status = RequestStatuses.WaitingServiceCoordinatorApproval;
                    break;
                case Request.REQUEST_COMPLETE:
                    status = RequestStatuses.RequestComplete;
                    break;
                case Request.WAITING_IT_DIRECTOR_APPROVAL:
                    status = RequestStatuses.WaitingITDirectorApproval;
                    break;
            }
            return status;
        }

        /**
         * Inverse of getStatusForValue for every enum constant. Each case assigns the matching
         * code, so the starting value of 1 is overwritten on every path; for example, Rejected
         * returns 5, and getStatusForValue(5) returns Rejected again.
         */
        public static int valueOf(RequestStatuses status) {
            int value = 1;
            switch (status) {
                case Unknown:
                    value = Request.UNKNOWN;
                    break;
                case Open:
                    value = Request.OPEN;
                    break;
                case WaitingServiceCoordinatorApproval:
                    value = Request.WAITING_SERVICE_COORDINATOR_APPROVAL;
                    break;
                case InProgress:
                    value = Request.IN_PROGRESS;
                    break;
                case Resolved:
                    value = Request.RESOLVED;
                    break;
                case Closed:
                    value = Request.CLOSED;
                    break;
                case Rejected:
                    value = Request.REJECTED;
                    break;
                case WaitingDepartmentManagerApproval:
                    value = Request.WAITING_DEPARTMENT_MANAGER_APPROVAL;
                    break;
                case RequestComplete:
                    value = Request.REQUEST_COMPLETE;
                    break;
                case WaitingITDirectorApproval:
                    value = Request.WAITING_IT_DIRECTOR_APPROVAL;
                    break;
            }
            return value;
        }

        /**
         * Lets callers write status.getValue() with the same result as the static call; the
         * valueOf it calls is the overload taking an enum constant, not the built-in
         * valueOf(String) that looks up by name.
         */
        public int getValue() {
            return valueOf(this);
        }
    }

    /**
     * Decodes the stored int code on each call, so after setRequestStatus the enum reflects the
     * new code at once; codes without a constant read as Unknown.
     */
    public RequestStatuses getRequestStatusesEnum() {
        return RequestStatuses.getStatusForValue(RequestStatus);
    }

    /**
     * The callback class to calculate the diff between two requests.
     */
    public static DiffUtil.ItemCallback<Request> callback = new DiffUtil.ItemCallback<Request>() {
        // Two requests count as the same list entry when their Id strings are equal, so DiffUtil
        // treats them as one item, moved or updated, rather than a removal plus an insertion.
        @Override
        public boolean areItemsTheSame(Request oldItem, Request newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        // Compares only the int status, the status text, the requested item and the creation time
        // string. A change limited to any other field, such as Summary or Description, will not
        // cause the row to be rebound. Objects.equals treats two null strings as equal.
        @Override
        public boolean areContentsTheSame(Request oldItem, Request newItem) {
            return oldItem.getRequestStatus() == newItem.getRequestStatus() && Objects.equals(oldItem.getStatus(), newItem.getStatus())
                    && Objects.equals(oldItem.getRequestedItem(), newItem.getRequestedItem()) && Objects.equals(oldItem.getCreatedOn(), newItem.getCreatedOn());
        }
    };

    /**
     * Returns the list read from RequestResolutions as is; it is null if the payload or parcel
     * carried none.
     */
    public List<MessageDetails> getMessageDetailsList() {
        return messageDetailsList;
    }

    public void setMessageDetailsList(List<MessageDetails> messageDetailsList) {
        this.messageDetailsList = messageDetailsList;
    }

    public String getAnalystDescription() {
        return AnalystDescription;
    }

    public void setAnalystDescription(String analystDescription) {
        AnalystDescription = analystDescription;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Returns the raw int code; getRequestStatusesEnum gives the decoded value.
     */
    public int getRequestStatus() {
        return RequestStatus;
    }

    /**
     * Accepts any int, including codes with no constant, which later decode as Unknown.
     */
    public void setRequestStatus(int requestStatus) {
        RequestStatus = requestStatus;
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

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public List<RequestItem> getSelectedItems() {
        return SelectedItems;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getSelectedItems.
     */
    public void setSelectedItems(List<RequestItem> selectedItems) {
        SelectedItems = selectedItems;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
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

    /**
     * Status is a free-text string separate from the int RequestStatus; this class never keeps the
     * two in step.
     */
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

    /**
     * Id is the identity key used by callback.areItemsTheSame.
     */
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

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }
}
