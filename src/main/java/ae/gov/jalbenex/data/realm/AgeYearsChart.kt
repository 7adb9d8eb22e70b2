/*
 * Holds one group of a percentage chart: a label with its male, female and total percentages, read
 * by Gson and passed between screens as a Parcelable. writeToParcel and CREATOR move the four
 * fields in the same order, so a new field must be added at the same place in both.
 */
package ae.gov.jalbenex.data.realm

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgeYearsChart(
        @SerializedName("GroupName") val groupName: String,
        @SerializedName("MalePercent") val malePercent: Float,
        @SerializedName("FemalePercent") val femalePercent: Float,
        @SerializedName("TotalPercent") val total: Float
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(groupName)
        writeFloat(malePercent)
        writeFloat(femalePercent)
        writeFloat(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeYearsChart> = object : Parcelable.Creator<AgeYearsChart> {
            // groupName is non-null, so a parcel whose string reads back as null throws here.
            override fun createFromParcel(source: Parcel): AgeYearsChart = AgeYearsChart(
                    source.readString()!!,
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat()
            )

            override fun newArray(size: Int): Array<AgeYearsChart?> = arrayOfNulls(size)
        }
    }
}
