/*
 * Reads the transport request form's current values from the activity's views and builds one
 * TransportRequest from them. It then runs a follow-up step on the main dispatcher, passing it the
 * same activity and attachment plus the request. When the thumbnail layout is visible, the
 * attachment's fileStream is filled first with the activity's Base64 data. Instances are suspend
 * blocks with a CoroutineScope receiver, so they run inside a coroutine.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.TransportRequest
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend
 * CoroutineScope block is expected.
 */
internal class TransportationRequestActivitySendTransportRequestClosure(
    val activity: TransportationRequestActivity,
    val attachment: Attachment
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // isShown is true only when the layout and all its ancestors are visible and attached, so
        // a hidden thumbnail leaves fileStream unchanged.
        if(activity.findViewById<RelativeLayout>(R.id.thumbNailLayout).isShown)
            attachment.fileStream = activity.getAttachmentBase64()

        // Each selector's tag holds the list of chosen lookups, and only the first entry's id is
        // sent; a null tag gives a null id through the safe calls below.
        val transportationType =   activity.findViewById<MaterialTextView>(R.id.transportationTypeValue).tag as MutableList<NewLookup>?
        val fromMainOu =   activity.findViewById<MaterialTextView>(R.id.fromMainOuValue).tag as MutableList<NewLookup>?
        val fromOu =   activity.findViewById<MaterialTextView>(R.id.fromOuValue).tag as MutableList<NewLookup>?
        val fromSubOu =   activity.findViewById<MaterialTextView>(R.id.fromSubOuValue).tag as MutableList<NewLookup>?
        val toMainOu =   activity.findViewById<MaterialTextView>(R.id.toMainOuValue).tag as MutableList<NewLookup>?
        val toOu =  activity.findViewById<MaterialTextView>(R.id.toOuValue).tag as MutableList<NewLookup>?
        val toSubOu =  activity.findViewById<MaterialTextView>(R.id.toSubOuValue).tag as MutableList<NewLookup>?
        val otherLocation =    activity.findViewById<CheckBox>(R.id.otherLocationCheckbox).isChecked
        val location =    activity.findViewById<EditText>(R.id.locationValue).text.toString()
        val numberOfCars =   activity.findViewById<AppCompatEditText>(R.id.numberOfCarsValue).text.toString()
        val notes =   activity.findViewById<AppCompatEditText>(R.id.notesValue).text.toString()
        val timeBack =   activity.findViewById<MaterialTextView>(R.id.timeBackValue).tag as MutableList<NewLookup>?
        val checkOutTime = activity.dateTime1?.time?.div(1000) ?: 0L
        val checkInTime =  activity.dateTime2?.time?.div(1000) ?: 0L

        // The request goes into a holder, so the follow-up step gets a reference it can read or
        // replace.
        val request = AtomicReference<TransportRequest?>()
        request.set(TransportRequest(
            transportationType = transportationType?.get(0)?.id,
            fromMainOu = fromMainOu?.get(0)?.id,
            toMainOu = toMainOu?.get(0)?.id,
            fromOu = fromOu?.get(0)?.id,
            toOu = toOu?.get(0)?.id,
            fromSubOu = fromSubOu?.get(0)?.id,
            toSubOU = toSubOu?.get(0)?.id,
            otherLocation = otherLocation,
            location = location,
            dateandTime1 = checkOutTime,
            dateanTime2 = checkInTime,
            timeBack = timeBack?.get(0)?.id,
            numberofCars = numberOfCars,
            notes = notes,
        ))

        // withContext suspends until the follow-up block has finished on the main thread, so
        // invoke completes only after it.
        withContext(Dispatchers.Main, TransportationRequestActivitySendTransportRequestClosure1x1(activity, attachment, request))
    }
}
