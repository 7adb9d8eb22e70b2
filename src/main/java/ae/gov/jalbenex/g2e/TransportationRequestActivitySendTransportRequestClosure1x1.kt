/*
 * Runs as a coroutine body that sends the activity's transport request with the given attachment
 * through the requests repository and then reports the outcome. Both the sent and the failed
 * callbacks call showProgress(false, false). Status 1 opens a success dialog, and any other result
 * shows a short failure toast.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.TransportRequest
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.infrastructure.Injection

import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.atomic.AtomicReference

internal class TransportationRequestActivitySendTransportRequestClosure1x1(
    private val activity: TransportationRequestActivity,
    private val attachment: Attachment?,
    private val transportRequest: AtomicReference<TransportRequest?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The attachment is set before sending so the sent request carries it, and a null
        // attachment clears any earlier one. The reference must hold a request here, because
        // get()!! throws on null.
        transportRequest.get()!!.attachment = attachment

        Injection.provideRequestsRepository()
            .sendTransportRequest(transportRequest.get()!!, object : RequestDataSource.SendRequestCallback {

                override fun onRequestSent(reportResult: ReportResult?) {
                    activity.showProgress(false, false)

                    // Only status 1 counts as success, so status 0 or 2 falls through to the
                    // failure toast. reportResult must not be null.
                    if (reportResult!!.status == 1) {
                        activity.showSuccessDialog(
                            true,
                            activity.getString(R.string.your_request_is_being_processed),
                            activity.getString(R.string.thank_you)
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onRequestSendFailure(msg: Message?) {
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
