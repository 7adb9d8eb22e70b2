/*
 * Request body serialized by Gson under the server's field names. Only reservationType and
 * attachment accept null; attachment is a var defaulting to null, so it can be set after the rest
 * is built.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class AirTicketRequest(@SerializedName("ReservationType")
                            val reservationType: String?,
                            @SerializedName("Purpose")
                            val purpose: String,
                            @SerializedName("DateFrom")
                            val dateFrom: Long,
                            @SerializedName("DateTo")
                            val dateTo: Long,
                            @SerializedName("MinisterialDecree")
                            val ministerialDecree: String,
                            @SerializedName("Notes")
                            val notes: String,
                            @SerializedName("Attachment")
                            var attachment: Attachment? = null)
