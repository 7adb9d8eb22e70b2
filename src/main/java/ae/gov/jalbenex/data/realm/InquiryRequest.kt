/*
 * Holds an inquiry for Gson: requestType is sent as InquiryType and description as Details, and
 * the attachment var may be set after construction.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

data class InquiryRequest(@SerializedName("SectionType")
                          val sectionType: String,
                          @SerializedName("InquiryType")
                          val requestType: String,
                          @SerializedName("Details")
                          val description: String,
                          @SerializedName("Attachment")
                          var attachment: Attachment? = null)
