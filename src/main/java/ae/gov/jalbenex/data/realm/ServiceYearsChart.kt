/*
 * Holds one group's counts and percentages for males and females, mapped from JSON, and makes it
 * Parcelable so it can travel through a Bundle or Intent. writeToParcel and the nested Creator
 * rely on the same field order, and the companion object exposes that Creator as CREATOR.
 */
package ae.gov.jalbenex.data.realm

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceYearsChart(
        @SerializedName("GroupId") val groupId: Int,
        @SerializedName("GroupName") val groupName: String,
        @SerializedName("MinValue") val minValue: Int,
        @SerializedName("MaxValue") val maxValue: String,
        @SerializedName("MaleCount") val maleCount: Int,
        @SerializedName("FemaleCount") val femaleCount: Int,
        @SerializedName("MalePercent") val malePercent: Float,
        @SerializedName("FemalePercent") val femalePercent: Float,
        @SerializedName("TotalPercent") val total: Float
) : Parcelable {
    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Writes the nine fields in constructor order; any reordered or added field must be mirrored
     * in createFromParcel, or later reads shift and return the wrong types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(groupId)
        writeString(groupName)
        writeInt(minValue)
        writeString(maxValue)
        writeInt(maleCount)
        writeInt(femaleCount)
        writeFloat(malePercent)
        writeFloat(femalePercent)
        writeFloat(total)
    }

    class Creator : Parcelable.Creator<ServiceYearsChart> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(source: Parcel): ServiceYearsChart = ServiceYearsChart(
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat()
        )

        override fun newArray(size: Int): Array<ServiceYearsChart?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceYearsChart> = Creator()
    }
}
