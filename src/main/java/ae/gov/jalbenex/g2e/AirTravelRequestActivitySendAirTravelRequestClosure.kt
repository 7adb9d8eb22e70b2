/*
 * Suspending step that collects the air-travel form from the activity's views and packs it with
 * the attachment into an AirTicketRequest. It then sends the request through the requests
 * repository on the main dispatcher. The view reads run on whatever dispatcher invokes the
 * closure; only the send and its callbacks are moved to Main. Both callbacks hide the progress
 * indicator. A status of 1 opens the success dialog, while any other status or a send failure
 * shows a short "failed" toast.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.AirTicketRequest
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.infrastructure.Injection

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AirTravelRequestActivitySendAirTravelRequestClosure(
    private val activity: AirTravelRequestActivity,
    private val attachment: Attachment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The base64 file content is only loaded when the thumbnail layout is shown, meaning it
        // and all its ancestors are visible; otherwise the attachment keeps whatever fileStream it
        // already had.
        if (activity.findViewById<RelativeLayout>(R.id.thumbNailLayout).isShown) {
            attachment.fileStream = activity.getAttachmentBase64()
        }

        // The selected reservation types are kept in the view's tag. A null tag gives a null
        // reservationTypeId; otherwise the first entry's id is used.
        val list = activity.findViewById<MaterialTextView>(R.id.reservationTypeValue).tag as MutableList<NewLookup>?
        val purpose : String = activity.findViewById<EditText>(R.id.purposeOfReservationValue).text.toString()
        val mDecree : String = activity.findViewById<EditText>(R.id.ministerialDecreeValue).text.toString()
        val notes : String = activity.findViewById<AppCompatEditText>(R.id.notesValue).text.toString()
        // fromDate and toDate are lateinit; a date that was never picked is sent as 0
        val from = try {
            // Calendar milliseconds are cut down to whole epoch seconds by integer division, so
            // 1500 ms becomes 1.
            activity.fromDate.time.time / 1000
        } catch (e: UninitializedPropertyAccessException) {
            0L
        }
        val to = try {
            activity.toDate.time.time / 1000
        } catch (e: UninitializedPropertyAccessException) {
            0L
        }
        val reservationTypeId = list?.get(0)?.id

        val request =  AirTicketRequest(
            reservationTypeId,
            purpose,
            from,
            to,
            mDecree,
            notes,
            attachment)

        withContext(Dispatchers.Main) {

            request.attachment = attachment
            Injection.provideRequestsRepository().sendAirTicketRequest(
                request,object : RequestDataSource.SendRequestCallback {
                    override fun onRequestSent(reportResult: ReportResult?) {
                        activity.showProgress(false, false)
                        // reportResult is asserted non-null, and only status 1 counts as success.
                        if (reportResult!!.status == 1) {
                            activity.showSuccessDialog(
                                true,
                                activity.getString(R.string.your_request_is_being_processed),
                                activity.getString(R.string.thank_you))
                        } else {
                            Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                        }
                    }
                    override fun onRequestSendFailure(message: Message?) {
                        activity.showProgress(false, false)
                        Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
