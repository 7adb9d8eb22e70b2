/*
 * Gson writes these fields under capitalized keys; attachment stays null until assigned, and
 * default Gson then omits it.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class FlexibleBusinessHourRequest(
    @SerializedName("RequestType")
    val requestType : String,

    @SerializedName("Description")
    val description : String,

    @SerializedName("Attachment")
    var attachment: Attachment? = null
)
