/*
 * Checks the hotel reservation form and then submits it, running as a suspend function over a
 * scope. It reads the chosen lookups from the form's views and checks that each required choice is
 * present. If all are present, it builds a HotelReservationRequest from the first choice of each
 * list, the dates, the notes and the attachment. It sends that request through the requests
 * repository and reports the result through a callback on the activity.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.HotelReservationRequest
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.infrastructure.Injection

import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HotelReservationActivitySendHotelReservationRequestClosure(
    private val activity: HotelReservationActivity,
    private val attachment: Attachment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The attachment gets Base64 content only while the thumbnail layout is visible; otherwise
        // its fileStream stays as it was passed in.
        if (activity.findViewById<RelativeLayout>(R.id.thumbNailLayout)!!.isShown) {
            attachment.fileStream = activity.getAttachmentBase64()
        }
        // The selected lookups are kept in the tags of their text views
        val reservationTypes =
            (activity.findViewById<MaterialTextView>(R.id.reservationTypeTv)!!.tag as MutableList<NewLookup>?)
                ?: ArrayList()
        val bookingPurposeList =
            (activity.findViewById<MaterialTextView>(R.id.bookingPurposeTv)!!.tag as MutableList<NewLookup>?)
                ?: ArrayList()
        // A missing tag (null) becomes an empty list, so the checks below treat it as "nothing
        // chosen" rather than failing.
        val emir = (activity.findViewById<MaterialTextView>(R.id.topMgmEmirateTv)!!.tag as MutableList<NewLookup>?) ?: ArrayList()
        // Progress changes, toasts and the send call all run on the main dispatcher.
        withContext(Dispatchers.Main) {

            // Checks run in order and the first empty list wins, so only one message shows; for
            // example, with both type and purpose empty, only "Reservation Type is mandatory"
            // appears.
            when {
                reservationTypes.isEmpty() -> {
                    // Each rejection hides the progress indicator before the message, because no
                    // request will be sent.
                    activity.showProgress(false, false)
                    Toast.makeText(
                        activity,
                        "Reservation Type is mandatory",
                        Toast.LENGTH_LONG
                    ).show()
                }
                bookingPurposeList.isEmpty() -> {
                    activity.showProgress(false, false)
                    Toast.makeText(
                        activity,
                        "Booking Purpose is mandatory",
                        Toast.LENGTH_LONG
                    ).show()
                }
                emir.isEmpty() -> {
                    activity.showProgress(false, false)
                    Toast.makeText(
                        activity,
                        "Top/mgmt emirate is mandatory",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    // Only the first lookup of each list is used. Dates are the millisecond value
                    // divided by 1000 with integer division (1,700,000,000,123 becomes
                    // 1,700,000,000), and a missing date gives 0.
                    val reservationRequest =
                        HotelReservationRequest(
                            reservationType = reservationTypes[0].id,
                            purpose = bookingPurposeList[0].id,
                            dateFrom = activity.fromDate?.time?.time?.div(1000) ?: 0,
                            dateTo = activity.toDate?.time?.time?.div(1000) ?: 0,
                            emirate = emir[0].id,
                            attachment = attachment,
                            notes = activity.findViewById<AppCompatEditText>(R.id.reasonDescription)!!.text.toString()
                        )

                    // The outcome comes back only through this callback, and both paths hide the
                    // progress indicator first.
                    Injection.provideRequestsRepository().sendHotelReservationRequest(
                        reservationRequest,
                        object : RequestDataSource.SendRequestCallback {
                            override fun onRequestSent(reportResult: ReportResult?) {
                                activity.showProgress(false, false)
                                // A status of exactly 1 counts as success; any other status shows
                                // the generic failure toast. The result is expected to be non-null
                                // here.
                                if (reportResult!!.status == 1) {
                                    activity.showSuccessDialog(
                                        true, activity.getString(R.string.your_request_is_being_processed),
                                        activity.getString(R.string.thank_you)
                                    )
                                } else
                                    Toast.makeText(
                                        activity,
                                        activity.resources.getString(R.string.failed),
                                        Toast.LENGTH_SHORT
                                    ).show()
                            }

                            // A send failure shows the same generic failure text, whatever message
                            // comes back.
                            override fun onRequestSendFailure(message: Message?) {
                                activity.showProgress(false, false)
                                Toast.makeText(
                                    activity,
                                    activity.resources.getString(R.string.failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
            }


        }
    }
}
