/*
 * Carries a vacation request's type, dates and reason as Gson-keyed strings; attachment defaults
 * to null and can be assigned later.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class VacationRequest(
    @SerializedName("RequestType")
    val requestType: String,

    @SerializedName("VacationType")
    val vacationType: String,

    @SerializedName("DateFrom")
    val dateFrom: String,

    @SerializedName("DateTo")
    val dateTo: String,

    @SerializedName("Reason")
    val reason: String,

    @SerializedName("Attachment")
    var attachment: Attachment? = null,
)
