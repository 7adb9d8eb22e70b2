/*
 * Holds an HR support request for Gson, with description sent under the key Details.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class HrSupportRequest(
    @SerializedName("SupportType")
    val supportType: String,
    @SerializedName("Details")
    val description: String,
    @SerializedName("Attachment")
    var attachment: Attachment? = null
)
