/*
 * Holds one person's employment, identity, attendance, leave and session data as a plain record
 * that Gson fills from JSON using the key named in each @SerializedName. The same object moves
 * between Android components as a Parcelable. The Parcel constructor reads every field back in
 * exactly the order writeToParcel wrote it, so the two lists must always change together. A static
 * DiffUtil callback lets RecyclerView lists decide which rows to keep and which to redraw, using
 * employeeNo for identity and attendanceStatus for content.
 */
package ae.gov.jalbenex.data.realm;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.g2e.R;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implements the empty IUser interface so it can be passed wherever an IUser is expected, and
 * Parcelable so it can travel in Intents and Bundles. Beyond field access it adds only parceling,
 * the placeholder avatar choice and the list-diff callback.
 */
public class GovEmployee implements IUser,Parcelable {

    @SerializedName("PersonCode")
    private String personCode;

    /**
     * employeesCount and establishmentsCount are plain ints, so a key missing from the JSON leaves
     * them at 0 rather than null.
     */
    @SerializedName("EmployeesCount")
    private int employeesCount;

    @SerializedName("EstablishmentsCount")
    private int establishmentsCount;

    @SerializedName("TasheelUserId")
    private String tasheelUserId;

    @SerializedName("EIDA")
    private String eida;

    @SerializedName("ESignatureCardNo")
    private String eSignatureCardNo;

    @SerializedName("EmployeeLabourCardNumber")
    private String labourCardNumber;

    @SerializedName("Establishment")
    private String establishment;

    @SerializedName("Name")
    private String name;

    @SerializedName("FirstName")
    private String firstName;


    @SerializedName("FirstNameEn")
    private String firstNameEn;

    @SerializedName("FirstNameAr")
    private String firstNameAr;

    @SerializedName("NameEn")
    private String nameEn;

    /**
     * Check-in, check-out and expected check-out times stay as the strings the payload sends;
     * nothing in this class parses them.
     */
    @SerializedName("CheckInTime")
    private String checkInTime;

    @SerializedName("CheckOutTime")
    private String checkOutTime;

    /**
     * Stored as expectedCheckOut although its JSON key is ExpectedCheckOutTime;
     * getExpectedCheckOut and setExpectedCheckOut at the end of the class are its only accessors.
     */
    @SerializedName("ExpectedCheckOutTime")
    private String expectedCheckOut;

    @SerializedName("NameAr")
    private String nameAr;

    /**
     * Contact and Photo are nested objects that are parceled with writeParcelable, so both types
     * must stay Parcelable.
     */
    @SerializedName("Contact")
    private Contact contact;

    @SerializedName("Photo")
    private Photo photo;

    /**
     * Card, passport, birth and leave dates are held as long values and parceled with writeLong.
     * Their unit and origin come from the payload, not from this class.
     */
    @SerializedName("EmployeeCardIssue")
    private long employeeCardIssue;

    @SerializedName("EmployeeCardExpire")
    private long employeeCardExpire;

    @SerializedName("PassportNo")
    private String passportNo;

    @SerializedName("PassportIssueDate")
    private long passportIssueDate;

    @SerializedName("PassportExpiryDate")
    private long passportExpiryDate;

    @SerializedName("Nationality")
    private String nationality;

    @SerializedName("Birthdate")
    private long birthdate;

    @SerializedName("Profession")
    private String profession;

    @SerializedName("EstablishmentName")
    private String establishmentName;

    /**
     * Money amounts are doubles and pass through the parcel unchanged via writeDouble and
     * readDouble.
     */
    @SerializedName("PaidAmount")
    private double paidAmount;

    @SerializedName("ContractSalary")
    private double contractSalary;

    @SerializedName("WPSDate")
    private String wPSDate;

    @SerializedName("OwnerCode")
    private String ownerCode;

    @SerializedName("ResumesOn")
    private String resumesOn;

    @SerializedName("MobileNo")
    private String mobileNo;

    @SerializedName("Designation")
    private String designation;

    @SerializedName("DesignationAr")
    private String designationAr;

    @SerializedName("DesignationEn")
    private String designationEn;

    @SerializedName("Office")
    private String office;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("TotalIncidents")
    private int totalIncidents;

    @SerializedName("TotalRequests")
    private int totalRequests;

    /**
     * Read from the key AttendenceStatus, spelled exactly as the payload spells it. This is the
     * only field the DiffUtil callback compares for content.
     */
    @SerializedName("AttendenceStatus")
    private String attendanceStatus ;

    @SerializedName("EmployeeId")
    private String employeeId ;

    /**
     * Starts as an empty string for objects made with the no-arg constructor, because
     * areItemsTheSame calls equals on this value. A null arriving from JSON, from a parcel or from
     * setEmployeeNo on the old item would make that call throw a NullPointerException.
     */
    @SerializedName("EmployeeNo")
    private String employeeNo = "";

    @SerializedName("Department")
    private String department ;

    @SerializedName("DepartmentEn")
    private String departmentEn ;

    @SerializedName("DepartmentAr")
    private String departmentAr ;

    @SerializedName("Email")
    private String email ;

    @SerializedName("Position")
    private String position ;

    @SerializedName("Extension")
    private String extension;

    /**
     * HasException and Grade keep upper-case field names; isHasException, setHasException,
     * getGrade and setGrade read and write them directly.
     */
    @SerializedName("HasException")
    private boolean HasException ;

    @SerializedName("Grade")
    private String Grade ;

    @SerializedName("Language")
    private String language;

    @SerializedName("Phone")
    private String phone;

    /**
     * The token is parceled along with the profile, so a GovEmployee passed between screens
     * carries its AccessToken with it.
     */
    @SerializedName("AccessToken")
    private AccessToken accessToken;

    private boolean isRemembered;
    private String username;

    @SerializedName("FullName")
    private String fullName;

    /**
     * Roles also lack a key annotation. They are parceled last with writeList and rebuilt with
     * readArrayList using the Role class loader.
     */
    private List<Constants.Role> roles;

    /**
     * The payload's Delay key lands here, and the value is exposed through getCheckInDelayTime and
     * setCheckInDelayTime rather than under the field's own name.
     */
    @SerializedName("Delay")
    private String checkInDelay;


    /**
     * Leave type, work location and nationality each arrive as an int code plus a plain name, an
     * Ar name and an En name string.
     */
    @SerializedName("LeaveTypeCode")
    private int leaveTypeCode;

    @SerializedName("LeaveTypeName")
    private String leaveTypeName;

    @SerializedName("LeaveTypeNameAr")
    private String leaveTypeNameAr;

    @SerializedName("LeaveTypeNameEn")
    private String leaveTypeNameEn;

    @SerializedName("LeaveFromDate")
    private long leaveFromDate;

    @SerializedName("LeaveToDate")
    private long leaveToDate;

    @SerializedName("WorkLocationCode")
    private  int workLocationCode;

    @SerializedName("WorkLocationName")
    private String workLocationName;

    @SerializedName("WorkLocationNameAr")
    private String workLocationNameAr;

    @SerializedName("WorkLocationNameEn")
    private String workLocationNameEn;


    @SerializedName("NationalityCode")
    private int nationalityCode;

    @SerializedName("NationalityName")
    private String nationalityName;

    @SerializedName("NationalityNameAr")
    private String nationalityNameAr;

    @SerializedName("NationalityNameEn")
    private String nationalityNameEn;


    @SerializedName("ExternalPartyName")
    private String externalPartyName;

    /**
     * The no-arg constructor leaves every field at its Java default, except employeeNo, which
     * starts as an empty string.
     */
    public GovEmployee() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Reads are positional, so each
     * read must match the type and slot of its write; one mismatch shifts every later field onto
     * the wrong data. Code outside the package and its subclasses reaches this constructor through
     * CREATOR.
     */
    protected GovEmployee(Parcel in) {
        personCode = in.readString();
        employeesCount = in.readInt();
        establishmentsCount = in.readInt();
        tasheelUserId = in.readString();
        eida = in.readString();
        eSignatureCardNo = in.readString();
        labourCardNumber = in.readString();
        establishment = in.readString();
        name = in.readString();
        firstName = in.readString();
        firstNameEn = in.readString();
        firstNameAr = in.readString();
        nameEn = in.readString();
        checkInTime = in.readString();
        checkOutTime = in.readString();
        expectedCheckOut = in.readString();
        nameAr = in.readString();
        // readParcelable needs the nested type's class loader to find its CREATOR. A null stored
        // by writeParcelable comes back as null.
        contact = in.readParcelable(Contact.class.getClassLoader());
        photo = in.readParcelable(Photo.class.getClassLoader());
        employeeCardIssue = in.readLong();
        employeeCardExpire = in.readLong();
        passportNo = in.readString();
        passportIssueDate = in.readLong();
        passportExpiryDate = in.readLong();
        nationality = in.readString();
        birthdate = in.readLong();
        profession = in.readString();
        establishmentName = in.readString();
        paidAmount = in.readDouble();
        contractSalary = in.readDouble();
        wPSDate = in.readString();
        ownerCode = in.readString();
        resumesOn = in.readString();
        mobileNo = in.readString();
        designation = in.readString();
        designationAr = in.readString();
        designationEn = in.readString();
        office = in.readString();
        gender = in.readString();
        // The counters come back with readInt at the same slot where writeToParcel put them with
        // writeInt.
        totalIncidents = in.readInt();
        totalRequests = in.readInt();
        attendanceStatus = in.readString();
        employeeId = in.readString();
        employeeNo = in.readString();
        department = in.readString();
        departmentEn = in.readString();
        departmentAr = in.readString();
        email = in.readString();
        position = in.readString();
        extension = in.readString();
        // Booleans were written as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        HasException = in.readByte() != 0;
        Grade = in.readString();
        language = in.readString();
        phone = in.readString();
        accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        isRemembered = in.readByte() != 0;
        username = in.readString();
        fullName = in.readString();
        checkInDelay = in.readString();
        leaveTypeCode = in.readInt();
        leaveTypeName = in.readString();
        leaveTypeNameAr = in.readString();
        leaveTypeNameEn = in.readString();
        leaveFromDate = in.readLong();
        leaveToDate = in.readLong();
        workLocationCode =  in.readInt();
        workLocationName = in.readString();
        workLocationNameAr = in.readString();
        workLocationNameEn = in.readString();
        nationalityCode = in.readInt();
        nationalityName = in.readString();
        nationalityNameAr = in.readString();
        nationalityNameEn = in.readString();
        externalPartyName = in.readString();
        // Read last because roles is written last. readArrayList unmarshals each element with the
        // Role class loader.
        roles = in.readArrayList(Constants.Role.class.getClassLoader());
    }

    /**
     * Flattens every field into the Parcel in a fixed order that the Parcel constructor mirrors
     * one for one. The flags value is passed on to the nested Contact, Photo and AccessToken
     * writes. To add a field, append its write here and its read in the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personCode);
        dest.writeInt(employeesCount);
        dest.writeInt(establishmentsCount);
        dest.writeString(tasheelUserId);
        dest.writeString(eida);
        dest.writeString(eSignatureCardNo);
        dest.writeString(labourCardNumber);
        dest.writeString(establishment);
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(firstNameEn);
        dest.writeString(firstNameAr);
        dest.writeString(nameEn);
        dest.writeString(checkInTime);
        dest.writeString(checkOutTime);
        dest.writeString(expectedCheckOut);
        dest.writeString(nameAr);
        dest.writeParcelable(contact, flags);
        dest.writeParcelable(photo, flags);
        dest.writeLong(employeeCardIssue);
        dest.writeLong(employeeCardExpire);
        dest.writeString(passportNo);
        dest.writeLong(passportIssueDate);
        dest.writeLong(passportExpiryDate);
        dest.writeString(nationality);
        dest.writeLong(birthdate);
        dest.writeString(profession);
        dest.writeString(establishmentName);
        dest.writeDouble(paidAmount);
        dest.writeDouble(contractSalary);
        dest.writeString(wPSDate);
        dest.writeString(ownerCode);
        dest.writeString(resumesOn);
        dest.writeString(mobileNo);
        dest.writeString(designation);
        dest.writeString(designationAr);
        dest.writeString(designationEn);
        dest.writeString(office);
        dest.writeString(gender);
        dest.writeInt(totalIncidents);
        dest.writeInt(totalRequests);
        dest.writeString(attendanceStatus);
        dest.writeString(employeeId);
        dest.writeString(employeeNo);
        dest.writeString(department);
        dest.writeString(departmentEn);
        dest.writeString(departmentAr);
        dest.writeString(email);
        dest.writeString(position);
        dest.writeString(extension);
        // Booleans are written as a byte of 1 or 0, both here and for isRemembered below, matching
        // the readByte() != 0 checks in the constructor.
        dest.writeByte((byte) (HasException ? 1 : 0));
        dest.writeString(Grade);
        dest.writeString(language);
        dest.writeString(phone);
        dest.writeParcelable(accessToken, flags);
        dest.writeByte((byte) (isRemembered ? 1 : 0));
        dest.writeString(username);
        dest.writeString(fullName);
        dest.writeString(checkInDelay);
        dest.writeInt(leaveTypeCode);
        dest.writeString(leaveTypeName);
        dest.writeString(leaveTypeNameAr);
        dest.writeString(leaveTypeNameEn);
        dest.writeLong(leaveFromDate);
        dest.writeLong(leaveToDate);
        dest.writeInt(workLocationCode);
        dest.writeString(workLocationName);
        dest.writeString(workLocationNameAr);
        dest.writeString(workLocationNameEn);
        dest.writeInt(nationalityCode);
        dest.writeString(nationalityName);
        dest.writeString(nationalityNameAr);
        dest.writeString(nationalityNameEn);
        dest.writeString(externalPartyName);
        // Written last, matching the final readArrayList call in the Parcel constructor.
        dest.writeList(roles);
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds GovEmployee
     * objects and arrays from a Parcel. createFromParcel simply hands off to the protected
     * constructor.
     */
    public static final Creator<GovEmployee> CREATOR = new Creator<GovEmployee>() {
        @Override
        public GovEmployee createFromParcel(Parcel in) {
            return new GovEmployee(in);
        }

        @Override
        public GovEmployee[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the framework fills the
            // slots afterwards.
            return new GovEmployee[size];
        }
    };

    public String getPhone() {
        return phone;
    }

    /**
     * Despite the name, returns the checkInDelay field, which is bound to the Delay key.
     */
    public String getCheckInDelayTime() {
        return checkInDelay;
    }

    public void setCheckInDelayTime(String checkInDelay) {
        this.checkInDelay = checkInDelay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignationAr() {
        return designationAr;
    }

    public void setDesignationAr(String designationAr) {
        this.designationAr = designationAr;
    }

    public String getDesignationEn() {
        return designationEn;
    }

    public void setDesignationEn(String designationEn) {
        this.designationEn = designationEn;
    }

    public String getResumesOn() {
        return resumesOn;
    }

    public void setResumesOn(String resumesOn) {
        this.resumesOn = resumesOn;
    }

    /**
     * Applies the is-prefix boolean getter convention to a field already named HasException, which
     * is why the name reads doubled.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * roles. It is null when nothing has set it.
     */
    public List<Constants.Role> getRoles() {
        return roles;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setRoles(List<Constants.Role> roles) {
        this.roles = roles;
    }

    public long getLeaveFromDate() {
        return leaveFromDate;
    }

    public void setLeaveFromDate(long leaveFromDate) {
        this.leaveFromDate = leaveFromDate;
    }

    public long getLeaveToDate() {
        return leaveToDate;
    }

    public void setLeaveToDate(long leaveToDate) {
        this.leaveToDate = leaveToDate;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public int getEmployeesCount() {
        return employeesCount;
    }

    public void setEmployeesCount(int employeesCount) {
        this.employeesCount = employeesCount;
    }

    public int getEstablishmentsCount() {
        return establishmentsCount;
    }

    public void setEstablishmentsCount(int establishmentsCount) {
        this.establishmentsCount = establishmentsCount;
    }

    public String getTasheelUserId() {
        return tasheelUserId;
    }

    public void setTasheelUserId(String tasheelUserId) {
        this.tasheelUserId = tasheelUserId;
    }

    public String getEida() {
        return eida;
    }

    public void setEida(String eida) {
        this.eida = eida;
    }

    public String geteSignatureCardNo() {
        return eSignatureCardNo;
    }

    public void seteSignatureCardNo(String eSignatureCardNo) {
        this.eSignatureCardNo = eSignatureCardNo;
    }

    public String getLabourCardNumber() {
        return labourCardNumber;
    }

    public void setLabourCardNumber(String labourCardNumber) {
        this.labourCardNumber = labourCardNumber;
    }

    public String getEstablishment() {
        return establishment;
    }

    public void setEstablishment(String establishment) {
        this.establishment = establishment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getFirstNameAr() {
        return firstNameAr;
    }

    public void setFirstNameAr(String firstNameAr) {
        this.firstNameAr = firstNameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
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

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public long getEmployeeCardIssue() {
        return employeeCardIssue;
    }

    public void setEmployeeCardIssue(long employeeCardIssue) {
        this.employeeCardIssue = employeeCardIssue;
    }

    public long getEmployeeCardExpire() {
        return employeeCardExpire;
    }

    public void setEmployeeCardExpire(long employeeCardExpire) {
        this.employeeCardExpire = employeeCardExpire;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public long getPassportIssueDate() {
        return passportIssueDate;
    }

    public void setPassportIssueDate(long passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public long getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setPassportExpiryDate(long passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEstablishmentName() {
        return establishmentName;
    }

    public void setEstablishmentName(String establishmentName) {
        this.establishmentName = establishmentName;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getContractSalary() {
        return contractSalary;
    }

    public void setContractSalary(double contractSalary) {
        this.contractSalary = contractSalary;
    }

    public String getwPSDate() {
        return wPSDate;
    }

    public void setwPSDate(String wPSDate) {
        this.wPSDate = wPSDate;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getTotalIncidents() {
        return totalIncidents;
    }

    public void setTotalIncidents(int totalIncidents) {
        this.totalIncidents = totalIncidents;
    }

    public int getTotalRequests() {
        return totalRequests;
    }

    public void setTotalRequests(int totalRequests) {
        this.totalRequests = totalRequests;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartmentEn() {
        return departmentEn;
    }

    public void setDepartmentEn(String departmentEn) {
        this.departmentEn = departmentEn;
    }

    public String getDepartmentAr() {
        return departmentAr;
    }

    public void setDepartmentAr(String departmentAr) {
        this.departmentAr = departmentAr;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the held AccessToken instance itself, not a copy.
     */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The flag has no JSON key annotation. It is set through setRemembered or restored from a
     * parcel, and is false by default.
     */
    public boolean isRemembered() {
        return isRemembered;
    }

    public void setRemembered(boolean remembered) {
        isRemembered = remembered;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Picks a default avatar drawable from gender. A non-null value whose lower-cased form starts
     * with m gives avatar_male; anything else gives avatar_female. For example, "Male" becomes
     * "male" and picks the male drawable, while "Female", an empty string or null all fall to the
     * female one. toLowerCase uses the default locale.
     */
    public int getPlaceHolder(){

        return (getGender() != null && getGender().toLowerCase().startsWith("m") ? R.drawable.avatar_male : R.drawable.avatar_female);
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

    /**
     * Work location code is an int, so a missing key reads as 0 rather than null.
     */
    public int getWorkLocationCode() {
        return workLocationCode;
    }

    public void setWorkLocationCode(int workLocationCode) {
        this.workLocationCode = workLocationCode;
    }

    public String getWorkLocationName() {
        return workLocationName;
    }

    public void setWorkLocationName(String workLocationName) {
        this.workLocationName = workLocationName;
    }

    public String getWorkLocationNameEn() {
        return workLocationNameEn;
    }

    public void setWorkLocationNameEn(String workLocationNameEn) {
        this.workLocationNameEn = workLocationNameEn;
    }

    public String getWorkLocationNameAr() {
        return workLocationNameAr;
    }

    public void setWorkLocationNameAr(String workLocationNameAr) {
        this.workLocationNameAr = workLocationNameAr;
    }

    public int getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(int nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getNationalityNameEn() {
        return nationalityNameEn;
    }

    public void setNationalityNameEn(String nationalityNameEn) {
        this.nationalityNameEn = nationalityNameEn;
    }

    public String getNationalityNameAr() {
        return nationalityNameAr;
    }

    public void setNationalityNameAr(String nationalityNameAr) {
        this.nationalityNameAr = nationalityNameAr;
    }

    public String getExternalPartyName() {
        return externalPartyName;
    }

    public void setExternalPartyName(String externalPartyName) {
        this.externalPartyName = externalPartyName;
    }


    /**
     * Accessors for the field read from ExpectedCheckOutTime; the getter and setter names drop the
     * Time suffix.
     */
    public String getExpectedCheckOut() {
        return expectedCheckOut;
    }

    public void setExpectedCheckOut(String expectedCheckOut) {
        this.expectedCheckOut = expectedCheckOut;
    }

    /**
     * A shared static DiffUtil.ItemCallback for lists of GovEmployee. areItemsTheSame matches rows
     * between the old and new lists, and areContentsTheSame decides whether a matched row needs
     * rebinding.
     */
    public static DiffUtil.ItemCallback<GovEmployee> callback=new DiffUtil.ItemCallback<GovEmployee>() {
        @Override
        public boolean areItemsTheSame(GovEmployee oldItem, GovEmployee newItem) {
            // Two items are the same row when their employeeNo strings are equal, compared
            // case-sensitively. The old item's value must be non-null, while a null value on the
            // new item simply gives false.
            return oldItem.getEmployeeNo().equals(newItem.getEmployeeNo());
        }

        @Override
        public boolean areContentsTheSame(GovEmployee oldItem, GovEmployee newItem) {
            // Only attendanceStatus decides content equality, compared ignoring case. "Present"
            // and "PRESENT" match, two nulls match, and null against any string does not. A change
            // to any other field, such as the check-in time, does not cause the row to be rebound.
            return oldItem.attendanceStatus == null ? newItem.attendanceStatus == null : oldItem.attendanceStatus.equalsIgnoreCase(newItem.attendanceStatus);
        }
    };
}
