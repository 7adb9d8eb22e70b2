/*
 * Collects a flexible-hours request. The user picks a type from a lookup loaded at start, writes a
 * description, may attach a photo, and submits. initializeViews fills the header from currentUser,
 * wires the taps and starts the lookup load; the loaded list is what enables the type picker. The
 * picked type comes back through onDialogClick into flexibleHourType. A photo result arrives in
 * onActivityResult, which shows the thumbnail and sets pictureUri. On submit, the thumbnail's
 * visibility decides whether the image is base64-encoded into the request, and the ReportResult
 * status chooses between a success dialog and a failure toast.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.FlexibleBusinessHourRequest
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityFlexibleHoursRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.textview.MaterialTextView
import java.io.File

class FlexibleHoursRequestActivity : ToolbarActivity(), LookUpDialogFragment.OnFragmentInteraction {

    lateinit var flexibleHoursRequestBinding: ActivityFlexibleHoursRequestBinding
    /**
     * Stays uninitialized until the lookup load succeeds. The type field's tap handler checks it
     * before opening the picker, so taps do nothing before a load or after a failed one.
     */
    lateinit var flexibleHourTypesList: List<VacationRequesttype>
    /**
     * Null until a type is picked in the lookup dialog; submission is refused while it is null.
     */
    internal var flexibleHourType: VacationRequesttype? = null
    val username: String
        get() = currentUser.name
    val departmentName: String
        get() = currentUser.department
    /**
     * Created on first access, which is the first photo tap. The same file is decoded in
     * onActivityResult when the result carries no uri.
     */
    private val pictureFile: File by lazy { createImageFile() }
    private val _reqCodeImageCapture = 111
    /**
     * Assigned only in onActivityResult, in the same step that makes the thumbnail visible. So
     * whenever the thumbnail shows, this is set by the time getAttachmentBase64 reads it.
     */
    lateinit var pictureUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turned on before super.onCreate so the flag is already in place while the base class
        // runs its own creation steps.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_flexible_hours_request
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun onDialogClick(vacationRequestType: VacationRequesttype, type: Int) {
        // The dialog reports the lookup type it was opened with, and only the flexible-hour type
        // updates this screen.
        if (type == LookUpDialogFragment.FLEXIBLE_HOUR_LOOK_UP) {
            findViewById<MaterialTextView>(R.id.flexibleHourTypeRequest).text = vacationRequestType.name
            flexibleHourType = vacationRequestType
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // The binding must be read before attachBindings, which writes the user's name and
        // department into it.
        flexibleHoursRequestBinding = bindedView as ActivityFlexibleHoursRequestBinding
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        attachBindings()
        initializeClickListeners()
        populateRequestTypes()
    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.flexibleHourTypeRequest).setOnClickListener {
            if (::flexibleHourTypesList.isInitialized) populateFlexibleHourTypeLookup()
        }
        findViewById<TextView>(R.id.takePhoto).setOnClickListener {
            showIntentChooser(pictureFile, _reqCodeImageCapture)
        }
        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener {
            // Hiding the thumbnail is what drops the attachment, because submission only encodes
            // the image while this layout is shown. pictureUri keeps its old value.
            findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            sendFlexibleHoursRequest()
        }
    }

    private fun sendFlexibleHoursRequest() {
        // The checks run in order, type first and then description. Each failure shows its own
        // toast and stops before any network call.
        if (flexibleHourType == null) {
            showToast(getString(R.string.please_select_rqst_type))
            return
        }
        if (findViewById<AppCompatEditText>(R.id.description).text!!.isEmpty()) {
            showToast(getString(R.string.please_enter_the_descp))
            return
        }
        showProgress(true, true)
        val attachment = Attachment()
        // isShown is false after the remove button hides the layout, so the Attachment is then
        // sent without a fileStream.
        if (findViewById<RelativeLayout>(R.id.thumbNailLayout).isShown) {
            attachment.fileStream = getAttachmentBase64()
        }
        // The request carries the picked type's value, not its display name.
        val request = FlexibleBusinessHourRequest(flexibleHourType!!.value,
            findViewById<AppCompatEditText>(R.id.description).text.toString(), attachment)

        Injection.provideRequestsRepository().sendFlexibleBusinessHoursRequest(request, object : RequestDataSource.SendRequestCallback {
            override fun onRequestSent(reportResult: ReportResult?) {
                showProgress(false, false)
                // Any status other than 1 falls through to the failure toast.
                if (reportResult!!.status == 1) {
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you))
                } else {
                    Toast.makeText(this@FlexibleHoursRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRequestSendFailure(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@FlexibleHoursRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun populateRequestTypes() {
        showProgress(true, true)
        Injection.provideRequestsRepository().getFlexibleBusinessLookups(object : RequestDataSource.GetLookups {
            override fun onLookUpSuccess(flexibleHoursList: List<VacationRequesttype>) {
                showProgress(false, false)
                flexibleHourTypesList = flexibleHoursList
            }

            override fun onLookUpfailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@FlexibleHoursRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun populateFlexibleHourTypeLookup() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        // The transaction is added to the back stack so the back key dismisses the dialog. The
        // pick comes back through onDialogClick.
        fragTransaction.addToBackStack(null)
        LookUpDialogFragment.newInstance(flexibleHourTypesList, LookUpDialogFragment.FLEXIBLE_HOUR_LOOK_UP)
            .show(fragTransaction, "dialog")
    }

    private fun attachBindings() {
        flexibleHoursRequestBinding.title = username
        flexibleHoursRequestBinding.department = departmentName
        setScreenTitle(getString(R.string.flexible_hours_request))
    }

    private fun getAttachmentBase64(): String {
        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(pictureUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == _reqCodeImageCapture) {
            findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.VISIBLE
            if (data?.data != null) {
                pictureUri = data.data!!
                findViewById<ImageView>(R.id.thumbnailIv).setImageURI(pictureUri)
            } else {
                // When the result carries no uri, the image is read from pictureFile and its
                // orientation is corrected before it is shown.
                val imageBitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)
                findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(imageBitmap.correctOrientation(pictureFile))
                // The file is exposed through the app's FileProvider authority, so both branches
                // leave pictureUri holding a uri for getAttachmentBase64.
                pictureUri = FileProvider.getUriForFile(this, "ae.gov.jalbenex.g2e.fileprovider", pictureFile)
            }
        }
    }
}
