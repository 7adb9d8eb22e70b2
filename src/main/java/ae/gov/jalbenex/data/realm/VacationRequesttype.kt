/*
 * Describes a selectable vacation request type that Gson reads from its name and value keys and
 * that Android can pass between components as a Parcelable.
 */
package ae.gov.jalbenex.data.realm

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VacationRequesttype(
    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String,
    var isSelected: Boolean = true,
    var isItemConfirmed:Boolean = false,
    var itemPosition:Int
):Parcelable{
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, with each Boolean stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isItemConfirmed) 1 else 0)
        parcel.writeInt(itemPosition)
    }

    class Creator : Parcelable.Creator<VacationRequesttype> {
        /**
         * Reads fields in the same order writeToParcel wrote them, so the two methods must change
         * together.
         */
        override fun createFromParcel(parcel: Parcel): VacationRequesttype {
            return VacationRequesttype(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VacationRequesttype?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VacationRequesttype> = Creator()
    }
}
