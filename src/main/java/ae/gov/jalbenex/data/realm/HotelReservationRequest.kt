/*
 * Carries a hotel reservation as a Gson-mapped record; hotel name, activity reference and
 * attachment default to null, and attachment is a var so it can be set after the rest is built.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

/**
 * Optional parameters sit between required ones, so Kotlin callers must pass Emirate and Notes by
 * name or supply every earlier argument; the null defaults apply only to Kotlin construction, not
 * to Gson parsing.
 */
data class HotelReservationRequest(@SerializedName("ReservationType")
                                   val reservationType: String,
                                   @SerializedName("Purpose")
                                   val purpose: String,
                                   @SerializedName("DateFrom")
                                   val dateFrom: Long,
                                   @SerializedName("DateTo")
                                   val dateTo: Long,
                                   @SerializedName("HotelName")
                                   val hotelName: String? = null,
                                   @SerializedName("Emirate")
                                   val emirate: String,
                                   @SerializedName("ActivityReferenceNo")
                                   val activityReferenceNo: String? = null,
                                   @SerializedName("Notes")
                                   val notes: String,
                                   @SerializedName("Attachment")
                                   var attachment: Attachment? = null)
