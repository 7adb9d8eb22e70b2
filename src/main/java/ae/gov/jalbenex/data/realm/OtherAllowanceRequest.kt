/*
 * Allowance request body mapped to JSON keys by Gson; type and detail are non-null, while
 * attachment starts null and can be assigned later.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class OtherAllowanceRequest(@SerializedName("AllowanceType") val requestType: String,
                                 @SerializedName("Detail") val description: String,
                                 @SerializedName("Attachment") var attachment: Attachment? = null
                                 )
