/*
 * Holds one set of employee statistics decoded by Gson from a JSON payload, and lets it pass
 * between Android components as a Parcelable. It carries headcounts and percentages, three chart
 * lists and a flat group of profile and attendance strings. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads fields back in exactly the order they were
 * written. Adding, removing or reordering a property therefore means editing the property list,
 * writeToParcel and the constructor together, or later fields will be read from the wrong bytes.
 */
package ae.gov.jalbenex.data.realm

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmployeeStats(

        @SerializedName("EmployeesTotal")
        val employeesTotal: Int,
        @SerializedName("MaleEmployeesCount")
        val maleEmployeesCount: Int,
        @SerializedName("FemaleEmployeesCount")
        val femaleEmployeesCount: Int,
        @SerializedName("NationalEmployeesCount")
        val nationalEmployeesCount: Int,
        @SerializedName("ExpatEmployeesCount")
        val expatEmployeesCount: Int,
        @SerializedName("NationalEmployeesPercent")
        val nationalEmployeesPercent: Float,
        @SerializedName("ExpatEmployeesPercent")
        val expatEmployeesPercent: Float,
        @SerializedName("MaleEmployeesPercent")
        val maleEmployeesPercent: Float,
        @SerializedName("FemaleEmployeesPercent")
        val femaleEmployeesPercent: Float,
        @SerializedName("ServiceYearsChartList")
        val serviceYearsChartList: List<ServiceYearsChart>,
        @SerializedName("AgeYearsChartList")
        val ageYearsChartList: List<AgeYearsChart>,
        @SerializedName("WorkLocationChartList")
        val workLocationChartList: List<WorkLocationChart>,

        @SerializedName("Name")
        val name: String,
        @SerializedName("NameEn")
        val nameEn: String,
        @SerializedName("NameAr")
        val nameAr: String,
        @SerializedName("FirstName")
        val firstName: String,
        @SerializedName("FirstNameEn")
        val firstNameEn: String,
        @SerializedName("FirstNameAr")
        val firstNameAr: String,
        @SerializedName("Department")
        val department: String,
        @SerializedName("DepartmentEn")
        val departmentEn: String,
        @SerializedName("DepartmentAr")
        val departmentAr: String,
        @SerializedName("Grade")
        val grade: String,
        @SerializedName("GradeAr")
        val gradeAr: String,
        @SerializedName("GradeEn")
        val gradeEn: String,
        @SerializedName("Email")
        val email: String,
        @SerializedName("MobileNo")
        val mobileNo: String,
        @SerializedName("DesignationAr")
        val designationAr: String,
        @SerializedName("DesignationEn")
        val designationEn: String,
        @SerializedName("Designation")
        val designation: String,
        @SerializedName("HasException")
        val hasException: Boolean,
        @SerializedName("EmployeeNo")
        val employeeNo: String,
        @SerializedName("Extension")
        val extension: String,
        @SerializedName("Language")
        val language: String,
        @SerializedName("groupName")
        val groupName: String,
        @SerializedName("CheckInTime")
        val checkInTime: String,
        @SerializedName("CheckOutTime")
        val checkOutTime: String,
        @SerializedName("Delay")
        val delay: String


):Parcelable {

    // Rebuilds an instance by reading the parcel sequentially in the order writeToParcel wrote it.
    // Each chart list is read by first taking its size, then calling that chart type's CREATOR
    // once per element. For example, a written size of 2 followed by two records yields a two-item
    // list. The readString()!! calls throw if a null string was stored in that slot.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            mutableListOf<ServiceYearsChart>().apply { repeat(parcel.readInt()) { add(ServiceYearsChart.CREATOR.createFromParcel(parcel)) } },
            mutableListOf<AgeYearsChart>().apply { repeat(parcel.readInt()) { add(AgeYearsChart.CREATOR.createFromParcel(parcel)) } },
            mutableListOf<WorkLocationChart>().apply { repeat(parcel.readInt()) { add(WorkLocationChart.CREATOR.createFromParcel(parcel)) } },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    // Writes the Int counts first, then the Float percentages, then the three length-prefixed
    // lists, then the strings. The Boolean sits between designation and employeeNo, so the strings
    // around it must keep that split.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(employeesTotal)
        parcel.writeInt(maleEmployeesCount)
        parcel.writeInt(femaleEmployeesCount)
        parcel.writeInt(nationalEmployeesCount)
        parcel.writeInt(expatEmployeesCount)
        parcel.writeFloat(nationalEmployeesPercent)
        parcel.writeFloat(expatEmployeesPercent)
        parcel.writeFloat(maleEmployeesPercent)
        parcel.writeFloat(femaleEmployeesPercent)
        // The size prefix lets the constructor know how many nested records to read. An empty list
        // writes 0, and reading it back makes no CREATOR calls.
        parcel.writeInt(serviceYearsChartList.size)
        serviceYearsChartList.forEach {
            // Each element writes itself inline into the same parcel with flags 0, so its layout
            // must match what its own CREATOR reads.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(ageYearsChartList.size)
        ageYearsChartList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(workLocationChartList.size)
        workLocationChartList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeString(firstName)
        parcel.writeString(firstNameEn)
        parcel.writeString(firstNameAr)
        parcel.writeString(department)
        parcel.writeString(departmentEn)
        parcel.writeString(departmentAr)
        parcel.writeString(grade)
        parcel.writeString(gradeAr)
        parcel.writeString(gradeEn)
        parcel.writeString(email)
        parcel.writeString(mobileNo)
        parcel.writeString(designationAr)
        parcel.writeString(designationEn)
        parcel.writeString(designation)
        // The Boolean is stored as an Int, 1 or 0, and decoded by the constructor with readInt()
        // != 0.
        parcel.writeInt(if (hasException) 1 else 0)
        parcel.writeString(employeeNo)
        parcel.writeString(extension)
        parcel.writeString(language)
        parcel.writeString(groupName)
        parcel.writeString(checkInTime)
        parcel.writeString(checkOutTime)
        parcel.writeString(delay)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR produces the static CREATOR field through which Android's
    // Parcel machinery finds the factory for this type.
    companion object CREATOR : Parcelable.Creator<EmployeeStats> {
        override fun createFromParcel(parcel: Parcel): EmployeeStats {
            return EmployeeStats(parcel)
        }

        /**
         * Used when a parcel holds an array of these objects: it supplies a correctly typed empty
         * array, and the framework fills its slots afterwards.
         */
        override fun newArray(size: Int): Array<EmployeeStats?> {
            return arrayOfNulls(size)
        }
    }
}
