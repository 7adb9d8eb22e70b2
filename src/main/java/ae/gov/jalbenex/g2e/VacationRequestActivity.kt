/*
 * Collects a vacation request: a request type and a vacation class from two lookups, a from date
 * and a to date from date pickers, a reason, and an optional photo. initializeViews fills the
 * header and starts both lookup loads. Each list, once loaded, enables its picker, and picks
 * return through onDialogClick. The date pickers write into the fromDate or toDate calendar, and
 * setDate turns the result into dd-MM-yyyy display strings. Those strings both gate submission and
 * feed it. sendVacationRequest checks every choice in turn, rejects a from date later than the to
 * date, encodes the photo only while its thumbnail shows, and sends the dates with slashes.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequest
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityVacationRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection
import android.app.Activity
import android.app.DatePickerDialog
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class VacationRequestActivity : ToolbarActivity(), LookUpDialogFragment.OnFragmentInteraction {

    lateinit var vacationRequestBinding: ActivityVacationRequestBinding
    /**
     * Initialized only by a successful request-type lookup; until then the request-type field
     * ignores taps.
     */
    lateinit var requestTypesList: List<VacationRequesttype>
    /**
     * Initialized only by a successful vacation-type lookup; until then the vacation-class field
     * ignores taps.
     */
    lateinit var vacationTypesList: List<VacationRequesttype>
    /**
     * Set only through onDialogClick. Submission checks isInitialized to tell whether a request
     * type was picked.
     */
    lateinit var requestType: VacationRequesttype
    lateinit var vacationType: VacationRequesttype
    /**
     * Replaced by a fresh Calendar on every tap of the from field, so the picker opens on the
     * current date rather than on the last pick.
     */
    lateinit var fromDate: Calendar
    lateinit var toDate: Calendar
    /**
     * Written only by setDate, in dd-MM-yyyy form. Whether it is initialized is what tells
     * submission that a from date was chosen.
     */
    lateinit var displayFromDate: String
    lateinit var displayToDate: String
    /**
     * Tags passed to showDatePicker and on to setDate; they choose which field a picked date
     * fills.
     */
    val FROM_DATE = 0
    val TO_DATE = 1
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
    lateinit var pictureUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turned on before super.onCreate so the flag is already in place while the base class
        // runs its own creation steps.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_vacation_request
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun initializeViews() {
        super.initializeViews()
        vacationRequestBinding = bindedView as ActivityVacationRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        // Both lookups start here, and their callbacks may arrive in either order.
        populateRequestTypes()
        initializeClickListeners()
    }

    override fun onDialogClick(vacationRequestType: VacationRequesttype, type: Int) {
        // Routes the pick by the lookup type the dialog was opened with, since the request-type
        // and vacation-class dialogs share this callback.
        if (type == LookUpDialogFragment.VACATION_REQUEST_TYPE_LOOK_UP) {
            findViewById<MaterialTextView>(R.id.requestTypeTextView).text = vacationRequestType.name
            requestType = vacationRequestType
        } else if (type == LookUpDialogFragment.VACATION_CLASS_TYPE_LOOK_UP) {
            findViewById<MaterialTextView>(R.id.vacationClassTxtView).text = vacationRequestType.name
            vacationType = vacationRequestType
        }
    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.requestTypeTextView).setOnClickListener {
            if (::requestTypesList.isInitialized) populateRequestTypeLookup()
        }
        findViewById<MaterialTextView>(R.id.vacationClassTxtView).setOnClickListener {
            if (::vacationTypesList.isInitialized) populateVacationTypeLookup()
        }
        findViewById<MaterialTextView>(R.id.from_date).setOnClickListener {
            // The same Calendar object goes to the picker. Its listener sets that object's time
            // before setDate reads fromDate.
            fromDate = Calendar.getInstance()
            showDatePicker(fromDate, FROM_DATE)
        }
        findViewById<MaterialTextView>(R.id.to_date).setOnClickListener {
            toDate = Calendar.getInstance()
            showDatePicker(toDate, TO_DATE)
        }
        findViewById<TextView>(R.id.takePhoto).setOnClickListener {
            showIntentChooser(pictureFile, _reqCodeImageCapture)
        }
        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener {
            // Hiding the thumbnail drops the attachment, because submission only encodes the image
            // while this layout is shown.
            findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            sendVacationRequest()
        }
    }

    private fun sendVacationRequest() {

        // The checks run in a fixed order: request type, vacation class, from date, to date, then
        // reason. The first missing choice shows its toast and stops.
        if (!::requestType.isInitialized) {
            showToast(getString(R.string.please_select_rqst_type))
            return
        }
        if (!::vacationType.isInitialized) {
            showToast(getString(R.string.please_select_vacation_type))
            return
        }
        if (!::displayFromDate.isInitialized) {
            showToast(getString(R.string.please_select_from_date))
            return
        }
        if (!::displayToDate.isInitialized) {
            showToast(getString(R.string.please_select_the_to_date))
            return
        }

        if (findViewById<AppCompatEditText>(R.id.reasonDescription).text!!.isEmpty()) {
            showToast(getString(R.string.please_enter_the_descp))
            return
        }

        // Parses the display strings back with the same dd-MM-yyyy pattern that setDate writes
        // them in.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val d1 = sdf.parse(displayFromDate)
        val d2 = sdf.parse(displayToDate)
        // Only a from date later than the to date is refused; equal dates pass.
        if (d1.compareTo(d2) > 0) {
            showToast(getString(R.string.date_compare_message))
            return
        }

        showProgress(true, true)

        val attachment = Attachment()
        // isShown is false once the remove button has hidden the layout, so the Attachment is then
        // sent without a fileStream.
        if (findViewById<RelativeLayout>(R.id.thumbNailLayout).isShown) {
            attachment.fileStream = getAttachmentBase64()
        }

        // Only the separators change: a display date of 05-01- followed by the year becomes 05/01/
        // followed by the year.
        val fromDate = displayFromDate.replace("-", "/")
        val toDate = displayToDate.replace("-", "/")
        // Both types are sent by their value, not their display name.
        val vacationRequest = VacationRequest(requestType.value, vacationType.value, fromDate, toDate,
            findViewById<AppCompatEditText>(R.id.reasonDescription).text.toString(), attachment)

        Injection.provideRequestsRepository().sendVacationRequest(vacationRequest, object : RequestDataSource.SendRequestCallback {
            override fun onRequestSent(reportResult: ReportResult?) {
                showProgress(false, false)
                // Any status other than 1 falls through to the failure toast.
                if (reportResult!!.status == 1) {
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you))
                } else {
                    Toast.makeText(this@VacationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRequestSendFailure(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@VacationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun populateRequestTypes() {
        showProgress(true, true)
        Injection.provideRequestsRepository().GetVacationRequestTypeLookUp(object : RequestDataSource.GetVacationRequestTypeLookUp {
            override fun onLookUpSuccess(vacationRequesttype: List<VacationRequesttype>) {
                showProgress(false, false)
                requestTypesList = vacationRequesttype
            }

            // A failed load leaves its list uninitialized, so that picker keeps ignoring taps.
            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@VacationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
        Injection.provideRequestsRepository().getVacationTypeLookups(object : RequestDataSource.GetVacationTypeLookUp {
            override fun onLookUpSuccess(vacationRequesttype: List<VacationRequesttype>) {
                showProgress(false, false)
                vacationTypesList = vacationRequesttype
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@VacationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun populateRequestTypeLookup() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        // The transaction is added to the back stack so back dismisses the dialog. The pick comes
        // back through onDialogClick tagged with this lookup type.
        fragTransaction.addToBackStack(null)
        LookUpDialogFragment.newInstance(requestTypesList, LookUpDialogFragment.VACATION_REQUEST_TYPE_LOOK_UP)
            .show(fragTransaction, "dialog")
    }

    private fun populateVacationTypeLookup() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.addToBackStack(null)
        LookUpDialogFragment.newInstance(vacationTypesList, LookUpDialogFragment.VACATION_CLASS_TYPE_LOOK_UP)
            .show(fragTransaction, "dialog")
    }

    private fun attachBindings() {
        vacationRequestBinding.title = username
        vacationRequestBinding.department = departmentName
        setScreenTitle(getString(R.string.vacation_request))
    }

    private fun getAttachmentBase64(): String {
        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(pictureUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == _reqCodeImageCapture) {
            findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.VISIBLE
            // A result carrying a uri is shown and kept as it is. Otherwise the image is read from
            // pictureFile, its orientation is corrected, and a FileProvider uri is stored. Either
            // way, pictureUri is set whenever the thumbnail becomes visible.
            if (data?.data != null) {
                pictureUri = data.data!!
                findViewById<ImageView>(R.id.thumbnailIv).setImageURI(pictureUri)
            } else {
                val imageBitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)
                findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(imageBitmap.correctOrientation(pictureFile))
                pictureUri = FileProvider.getUriForFile(this, "ae.gov.jalbenex.g2e.fileprovider", pictureFile)
            }
        }
    }

    /**
     * Opens a picker seeded from calendarToSet. The chosen date is written back into that same
     * object, which is fromDate or toDate, before setDate formats it.
     */
    private fun showDatePicker(calendarToSet: Calendar, dateType: Int) {
        val year = calendarToSet.get(Calendar.YEAR)
        val month = calendarToSet.get(Calendar.MONTH)
        val day = calendarToSet.get(Calendar.DAY_OF_MONTH)

        // The listener's year, month and dayOfMonth shadow the seed values above. Its month is
        // zero-based, so it is shifted up by one for the text.
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var date: Date? = null
            try {
                // Example: month 0 and day 5 give the year followed by -1-5, which the yyyy-MM-dd
                // pattern still reads as January 5 despite the single digits.
                date = sdf.parse("$year-${month + 1}-$dayOfMonth")
            } catch (e: ParseException) {
                // If parsing fails, the user sees an error toast and the screen finishes.
                Toast.makeText(this@VacationRequestActivity, resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                finish()
                e.printStackTrace()
            }
            calendarToSet.time = date
            setDate(dateType)
        }, year, month, day).show()
    }

    /**
     * Formats the picked calendar with an English locale so the text does not follow the device
     * locale. January 5 shows as 05-01- followed by the year.
     */
    private fun setDate(dateType: Int) {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if (dateType == FROM_DATE) {
            displayFromDate = dateFormat.format(fromDate.time)
            findViewById<MaterialTextView>(R.id.from_date).text = displayFromDate
        } else if (dateType == TO_DATE) {
            displayToDate = dateFormat.format(toDate.time)
            findViewById<MaterialTextView>(R.id.to_date).text = displayToDate
        }
    }
}
