/*
 * Gson fills this record from the JSON keys named in each annotation; the date and all three times
 * stay unparsed strings.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class CheckInResponse(
    @SerializedName("CheckInTime")
    val checkInTime: String,

    @SerializedName("CheckOutTime")
    val  checkoutTime: String,


    @SerializedName("Date")
    val date: String,



    @SerializedName("ExpectedCheckOutTime")
    val expectedCheckOut: String
)
