/*
 * Collects the maintenance form's inputs from the activity and submits them as a maintenance
 * request. It is a suspend function object that receives the launching CoroutineScope. It reads
 * the attachment and the selected lookups from the views first, then switches to the main
 * dispatcher to validate, send through the requests repository and report the outcome in the UI.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.MaintenanceRequest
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

/**
 * Holds the activity whose views are read and whose UI helpers are called, and the attachment that
 * is changed and sent.
 */
internal class MaintenanceWorkRequestActivitySendMaintenanceRequestClosure(
    private val activity: MaintenanceWorkRequestActivity,
    private val attachment: Attachment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; UI work runs on Dispatchers.Main through withContext.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // set base64 encoding to the attachment object
        if (activity.findViewById<RelativeLayout>(R.id.thumbNailLayout).isShown) {
            // When the thumbnail layout is hidden, fileStream keeps whatever value it had, and the
            // attachment is still sent.
            attachment.fileStream = activity.getAttachmentBase64()
        }

        // check for maintenance type is present in order to send request
        val selectedMaintenanceType =
            activity.findViewById<MaterialTextView>(R.id.maintenanceTypeTv).tag as MutableList<NewLookup>?

        // get selected building type to be sent
        val selectedBuildingType =
            activity.findViewById<MaterialTextView>(R.id.buildingTv).tag as MutableList<NewLookup>?

        withContext(Dispatchers.Main) {

            // A null tag and an empty list both count as no selection. Progress is switched off
            // here because no repository callback will run.
            if (selectedMaintenanceType == null || selectedMaintenanceType.isEmpty()) {
                Toast.makeText(activity, "Maintenance Type is mandatory", Toast.LENGTH_LONG)
                    .show()
                activity.showProgress(false, false)
            } else {
                // Only the first selected lookup's id is sent; for a tag of [id 5, id 8], 5 is
                // sent. The building id is null when the building tag is null.
                val selectedMaintenanceTypeId = selectedMaintenanceType?.get(0)?.id
                val selectedBuildingTypeId = selectedBuildingType?.get(0)?.id
                val detailsOfRequest = activity.findViewById<AppCompatEditText>(R.id.noteTv).text.toString()

                val maintenanceRequest = MaintenanceRequest(
                    selectedMaintenanceTypeId, selectedBuildingTypeId,
                    detailsOfRequest, attachment
                )

                // send object to repository
                Injection.provideRequestsRepository()
                    .sendMaintenanceRequest(maintenanceRequest, object : RequestDataSource.SendRequestCallback {
                        // Progress is hidden in every outcome. Only a status of 1 shows the
                        // success dialog; any other status shows the generic failure toast.
                        override fun onRequestSent(reportResult: ReportResult?) {
                            activity.showProgress(false, false)
                            if (reportResult!!.status == 1) {
                                activity.showSuccessDialog(
                                    true,
                                    activity.getString(R.string.your_request_is_being_processed),
                                    activity.getString(R.string.thank_you)
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    activity.resources.getString(R.string.failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        // The message is not used; the user sees the same failure toast as for a
                        // non-success status.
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
