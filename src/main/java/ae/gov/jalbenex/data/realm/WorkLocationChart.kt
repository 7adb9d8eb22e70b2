/*
 * Holds one chart entry for a work location group: its id, code, name, count, total and percent,
 * read from JSON keys via Gson annotations. It can be passed between Android components as a
 * Parcelable, which writeToParcel flattens and CREATOR rebuilds.
 */
package ae.gov.jalbenex.data.realm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WorkLocationChart(
    @SerializedName("GroupId") val groupId: Int,
    @SerializedName("GroupCode") val groupCode: Int,
    @SerializedName("GroupName") val groupName: String,
    @SerializedName("Count") val count: Int,
    @SerializedName("Total") val total: Float,
    @SerializedName("Percent") val percent: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order, which createFromParcel must read back in exactly the
     * same sequence and types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeInt(groupCode)
        parcel.writeString(groupName)
        parcel.writeInt(count)
        parcel.writeFloat(total)
        parcel.writeFloat(percent)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WorkLocationChart> = object : Parcelable.Creator<WorkLocationChart> {
            override fun createFromParcel(parcel: Parcel): WorkLocationChart {
                // Arguments follow the write order, and the !! throws if a null name string was
                // read.
                return WorkLocationChart(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<WorkLocationChart?> {
                return arrayOfNulls(size)
            }
        }
    }
}
