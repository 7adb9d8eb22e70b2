/*
 * Screen for entering a hotel reservation. It shows the current user's name and department, loads
 * three lookup lists (booking types, booking purposes, emirates) through the requests repository,
 * and wires the on-screen fields. A lookup field opens NewLookupDialog with its list and the
 * field's current selection. The choice returns through onDialogClick, which writes the joined
 * names into the field and stores the list in the field's tag for the next opening. Date fields
 * keep the picked Calendar in fromDate or toDate and display it as dd-MM-yyyy. An image result is
 * shown as a thumbnail and kept in pictureUri, which getAttachmentBase64 encodes when the submit
 * closure runs on the IO dispatcher.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequest
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityHotelReservationBinding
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements NewLookupDialog.OnFragmentInteraction so the lookup dialog can hand its selection
 * back through onDialogClick.
 */
class HotelReservationActivity : ToolbarActivity(), NewLookupDialog.OnFragmentInteraction {

    lateinit var hotelReservationBinding: ActivityHotelReservationBinding
    /**
     * Both stay null until a date is picked; after that they refer to the same Calendar object the
     * picker wrote into, so a later pick updates it in place.
     */
    var fromDate: Calendar? = null
    var toDate: Calendar? = null
    lateinit var emirates : List<NewLookup>
    /**
     * FROM_DATE (0) and TO_DATE (1) tell showDatePicker and setDate which field and which Calendar
     * to update.
     */
    var FROM_DATE = 0
        private set
    val TO_DATE = 1
    /**
     * Assigned only in setDate, so they stay uninitialized until the user picks a date;
     * sendVacationRequest tests this with isInitialized.
     */
    lateinit var displayFromDate: String
    lateinit var displayToDate: String
    lateinit var requestType: VacationRequesttype
    lateinit var vacationType: VacationRequesttype
    /**
     * Filled asynchronously by the lookup callbacks in populateRequestTypes; the click listeners
     * check isInitialized, so a tap before a list arrives does nothing.
     */
    lateinit var reservationTypes: List<NewLookup>
    lateinit var reservationBookingPurposes: List<NewLookup>
    val username: String
        get() {
            return currentUser.name
        }
    val departmentName: String
        get() {
            return currentUser.department
        }
    /**
     * Created on first access, which is either the first tap on the photo button or the camera
     * branch of onActivityResult.
     */
    private val pictureFile: File by lazy { createImageFile() }
    /**
     * Matched in onActivityResult to recognise the image result.
     */
    private val _reqCodeImageCapture = 111
    /**
     * Set in onActivityResult; reading it through getAttachmentBase64 before any image result
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pictureUri: Uri


    override fun onCreate(savedInstanceState: Bundle?) {
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hotel_reservation
    }
    override fun initializeViews() {
        super.initializeViews()

        // The binding must be assigned before attachBindings, which writes the title and
        // department into it.
        hotelReservationBinding = bindedView as ActivityHotelReservationBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        // Starts three independent lookup requests whose callbacks may arrive in any order; each
        // callback clears the progress indicator.
        populateRequestTypes()
        initializeClickListeners()
    }

    /**
     * The previous selection comes from the view's tag, set by onDialogClick, and goes to the
     * dialog as selectedLookups. The dialog is single-select, and requestType is returned to
     * onDialogClick so it knows which field to fill.
     */
    private fun populateDropDown(targetView: View, data: List<NewLookup>, requestType: Int) {
        var list: List<NewLookup> = ArrayList()
        // On the first open the tag is null, so the dialog starts with an empty selection.
        if (targetView.tag != null) {
            list = targetView.tag!! as MutableList<NewLookup>
        }
        NewLookupDialog().apply {
            show(supportFragmentManager, "lookup_dialog")
            with(Bundle()) {
                putParcelableArrayList("lookups", ArrayList(data))
                putParcelableArrayList("selectedLookups", ArrayList(list))
                putBoolean("multiSelect", false)
                putInt("requestType", requestType)
                arguments = this
            }
        }
    }

    private fun initializeClickListeners(){
        val reservationTypeTv = findViewById<MaterialTextView>(R.id.reservationTypeTv)
        reservationTypeTv.setOnClickListener {
            if (::reservationTypes.isInitialized) populateDropDown(it, reservationTypes, NewLookupDialog.BOOKING_TYPES_REQUEST)
        }
        val bookingPurposeTv = findViewById<MaterialTextView>(R.id.bookingPurposeTv)
        bookingPurposeTv.setOnClickListener {
            if (::reservationBookingPurposes.isInitialized) populateDropDown(it, reservationBookingPurposes, NewLookupDialog.BOOKING_PURPOSES_REQUEST)
        }
        val topMgmEmirateTv = findViewById<MaterialTextView>(R.id.topMgmEmirateTv)
        topMgmEmirateTv.setOnClickListener {
            if (::emirates.isInitialized) populateDropDown(it, emirates, NewLookupDialog.EMIRATES_REQUEST)
        }

        val fromDate = findViewById<MaterialTextView>(R.id.from_date)
        fromDate.setOnClickListener {
            // The picker opens on the previously chosen from-date, or on today when none is chosen
            // yet.
            showDatePicker(this.fromDate ?: Calendar.getInstance(), FROM_DATE)
        }
        val toDate = findViewById<MaterialTextView>(R.id.to_date)
        toDate.setOnClickListener {
            showDatePicker(this.toDate ?: Calendar.getInstance(), TO_DATE)
        }
        val takePhotoBtn = findViewById<TextView>(R.id.takePhoto)
        takePhotoBtn.setOnClickListener {
            // The first tap here is what creates pictureFile through the lazy delegate.
            showIntentChooser(pictureFile, _reqCodeImageCapture)
        }
        val removeAttachment = findViewById<ImageView>(R.id.remove_attachement_btn)
        removeAttachment.setOnClickListener {
            // Only hides the thumbnail; pictureUri keeps its last value.
            val attachment = findViewById<RelativeLayout>(R.id.thumbNailLayout)
            attachment.visibility  = View.GONE
        }
        val submitBtn = findViewById<TextView>(R.id.submitBtn)
        submitBtn.setOnClickListener {
            sendHotelReservationRequest()
        }
    }

    /**
     * Shows a blocking progress indicator and passes this activity and a new empty Attachment to
     * the closure. The closure runs in a fresh scope with its own Job, so nothing in this class
     * cancels it.
     */
    private fun sendHotelReservationRequest(){
        showProgress(true, true)
        val attach = Attachment()
        // The request is sent off the main thread
        CoroutineScope(Dispatchers.IO + Job()).launch(block = HotelReservationActivitySendHotelReservationRequestClosure(this, attach))
    }

    /**
     * Internal so the submit closure can read the image; ImageProcessor turns the content at
     * pictureUri into a Base64 string.
     */
    internal fun getAttachmentBase64(): String{
        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(pictureUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the thumbnail and pictureUri unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == _reqCodeImageCapture ) {
            val attachment = findViewById<RelativeLayout>(R.id.thumbNailLayout)
            attachment.visibility = View.VISIBLE
            // When the result carries a Uri it is used directly; otherwise the image is read from
            // pictureFile.
            if(data?.data != null){
                data.data?.let {
                    findViewById<ImageView>(R.id.thumbnailIv).setImageURI(it)
                    pictureUri = it
                }
            }
            else {
                // The image is decoded from pictureFile and passed through correctOrientation with
                // the same file before it is shown.
                val imageBitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)
                val rotatedBitmap = imageBitmap.correctOrientation(pictureFile)
                findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(rotatedBitmap)
                // The file is exposed as a content Uri via FileProvider; the authority string must
                // match the provider declared in the manifest or getUriForFile throws.
                pictureUri = FileProvider.getUriForFile(
                    this,
                    "ae.gov.jalbenex.g2e.fileprovider",
                    pictureFile
                )
            }
        }
    }

    /**
     * The checks run in order, and the first missing value shows its toast and stops. Dates are
     * then parsed as dd-MM-yyyy; a from-day later than the to-day is rejected, while equal days
     * pass.
     */
    private fun sendVacationRequest() {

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

        val sdf =  SimpleDateFormat("dd-MM-yyyy")


        val d1 = sdf.parse(displayFromDate)

        val d2 = sdf.parse(displayToDate)

        if (d1.compareTo(d2) > 0) {
            println("earlier")
            showToast(getString(R.string.date_compare_message))
            return
        }


        showProgress(true, true)


        // Dashes become slashes, so dd-MM-yyyy is sent as dd/MM/yyyy.
        val fromDate = displayFromDate.replace("-", "/")
        val toDate = displayToDate.replace("-", "/")
        val type = requestType.value
        val vType = vacationType.value

        val vacationRequest = VacationRequest(type, vType, fromDate, toDate,
            findViewById<AppCompatEditText>(R.id.reasonDescription).text.toString())

        val imageBase64 = findViewById<AppCompatEditText>(R.id.reasonDescription).text

        // A status of 1 shows the success dialog. Any other status, or a failure callback, hides
        // progress and shows the "failed" toast; reportResult is asserted non-null.
        Injection.provideRequestsRepository().sendVacationRequest(vacationRequest, object : RequestDataSource.SendRequestCallback {
            override fun onRequestSent(reportResult: ReportResult?) {
                showProgress(false, false)
                if(reportResult!!.status == 1 ){
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you))
                }else{
                    Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()

                }

            }

            override fun onRequestSendFailure(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()

            }

        })
    }

    override fun getScreenTitle(): String {

        TODO("not implemented")
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }
    /**
     * Fills the binding from currentUser and sets the screen title.
     */
    private fun attachBindings() {
        hotelReservationBinding.title = username
        hotelReservationBinding.department = departmentName
        val title = getString(R.string.hotel_reservation)
        setScreenTitle(title)
    }
    private fun populateRequestTypeLookup(){
    }

    private fun populateVacationTypeLookup(){
    }

    /**
     * Each success stores its list in the matching field, which enables the matching dropdown. A
     * failure leaves that list uninitialized, so its field stays inert.
     */
    private fun populateRequestTypes(){
        Injection.provideRequestsRepository().bookingTypesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                reservationTypes = lookups
                showProgress(false, false)

            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().bookingPurposesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                reservationBookingPurposes = lookups
                showProgress(false, false)

            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().emiratesTypeLookUp( object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                emirates = lookups
                showProgress(false, false)

            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The request type sent by populateDropDown selects the field. The text is the lookups joined
     * with the default ", " separator through the matching name transform, and the list is stored
     * in the tag for the next dialog opening.
     */
    override fun onDialogClick(lookups: List<NewLookup>, type: Int) {
        if (type == NewLookupDialog.BOOKING_TYPES_REQUEST){
            findViewById<MaterialTextView>(R.id.reservationTypeTv).text = lookups.joinToString(transform = HotelReservationTypeLookupName)

            findViewById<MaterialTextView>(R.id.reservationTypeTv).tag = lookups
        }else if (type == NewLookupDialog.BOOKING_PURPOSES_REQUEST){
            findViewById<MaterialTextView>(R.id.bookingPurposeTv).text = lookups.joinToString(transform = HotelBookingPurposeLookupName)

            findViewById<MaterialTextView>(R.id.bookingPurposeTv).tag = lookups
        }else if (type == NewLookupDialog.EMIRATES_REQUEST){
            findViewById<MaterialTextView>(R.id.topMgmEmirateTv).text = lookups.joinToString(transform = HotelEmirateLookupName)

            findViewById<MaterialTextView>(R.id.topMgmEmirateTv).tag = lookups
        }
    }

    /**
     * The dialog opens on calendarToSet's day. Its month is zero-based, so month + 1 is used when
     * rebuilding the date; for example, picker month 0 becomes "1", which the yyyy-MM-dd pattern
     * parses as January.
     */
    private fun showDatePicker(calendarToSet: Calendar, dateType: Int) {
        val year = calendarToSet.get(Calendar.YEAR)
        val month = calendarToSet.get(Calendar.MONTH)
        val day = calendarToSet.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var date: Date? = null
            try {
                date = sdf.parse("$year-${month + 1}-$dayOfMonth")
                println(date)
            }
            catch (e: ParseException) {
                Toast.makeText(this@HotelReservationActivity, resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                finish()
                e.printStackTrace()
            }
            // The passed-in Calendar is then stored as fromDate or toDate, so the first pick
            // replaces the null with the Calendar created for the picker.
            calendarToSet.time = date
            if (dateType == FROM_DATE) fromDate = calendarToSet else toDate = calendarToSet
            setDate(dateType)
        }, year, month, day).show()
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII; day 7 of month index 2 is shown as "07-03-" followed
     * by the year. This string is also what sendVacationRequest parses back.
     */
    private fun setDate(dateType: Int) {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        if (dateType == FROM_DATE) {
            displayFromDate = dateFormat.format(fromDate!!.time)

            findViewById<MaterialTextView>(R.id.from_date).text = displayFromDate

        } else if (dateType == TO_DATE) {
            displayToDate = dateFormat.format(toDate!!.time)
            findViewById<MaterialTextView>(R.id.to_date).text = displayToDate
        }
    }
}
