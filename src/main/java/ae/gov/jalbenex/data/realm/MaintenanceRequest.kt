/*
 * Maintenance request body for Gson, with each property mapped to its JSON key; notes must be
 * non-null, and attachment defaults to null and can be set after construction.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class MaintenanceRequest(@SerializedName("MaintenanceType") val requestType: String?,
                              @SerializedName("Building") val building: String?,
                              @SerializedName("Notes") val notes: String,
                              @SerializedName("Attachment") var attachment: Attachment? = null
                              )
