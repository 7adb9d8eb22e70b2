/*
 * Collects an air travel reservation request. Booking-type lookups are loaded from the requests
 * repository and shown in a single-select lookup dialog; the choice comes back through
 * onDialogClick and is kept in the field's tag, where validate and later dialog openings read it.
 * From and to dates come from date picker dialogs that write into the fromDate/toDate calendars,
 * which setDate then formats for display. A photo is taken or picked through a chooser whose
 * result fills pictureUri, and submitting launches the send closure on an IO coroutine.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityAirTravelRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import kotlinx.android.synthetic.main.activity_air_travel_request.*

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

class AirTravelRequestActivity : ToolbarActivity(), NewLookupDialog.OnFragmentInteraction {

    /**
     * The same request code launches the image chooser and identifies its result in
     * onActivityResult.
     */
    private val reqCodeImageCapture = 109

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_air_travel_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is enabled before super.onCreate, so the flag is set before any base-class setup
        // runs.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    lateinit var airTravelRequestBinding: ActivityAirTravelRequestBinding
    lateinit var reservationTypes: List<NewLookup>
    lateinit var vacationType: VacationRequesttype
    lateinit var requestType: VacationRequesttype
    lateinit var fromDate: Calendar
    lateinit var toDate: Calendar
    lateinit var displayToDate: String
    lateinit var displayFromDate: String
    /**
     * FROM_DATE (0) and TO_DATE (1) tell showDatePicker and setDate which calendar and label to
     * update.
     */
    var FROM_DATE = 0
        private set
    val TO_DATE = 1
    /**
     * The file is created on first access and then reused for every later capture, and
     * onActivityResult decodes the capture from it.
     */
    private val pictureFile: File by lazy { createImageFile() }
    lateinit var pictureUri: Uri

    override fun initializeViews() {
        super.initializeViews()
        airTravelRequestBinding = bindedView as ActivityAirTravelRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow) )
        populateRequestTypes()
        initializeClickListeners()
    }

    private fun initializeClickListeners(){
        // Taps do nothing until populateRequestTypes succeeds and sets reservationTypes, because
        // reading an unset lateinit would throw.
        reservationTypeValue.setOnClickListener { if (::reservationTypes.isInitialized) populateDropDown(it, reservationTypes, NewLookupDialog.BOOKING_TYPES_REQUEST) }
        from_date.setOnClickListener {
            // A new Calendar is made on each tap, so the picker always opens on today rather than
            // on the previous choice.
            fromDate = Calendar.getInstance()
            showDatePicker( fromDate, FROM_DATE)
        }
        to_date.setOnClickListener {
            toDate = Calendar.getInstance()
            showDatePicker(toDate, TO_DATE)
        }
        takePhoto.setOnClickListener{
            showIntentChooser(pictureFile, reqCodeImageCapture )
        }

        // This only hides the thumbnail; pictureUri keeps its last value.
        remove_attachement_btn.setOnClickListener {
            thumbNailLayout.visibility= View.GONE
        }
        submitBtn.setOnClickListener{
            if (validate()) sendAirTravelRequest() else displayLog("Reservation Type is mandatory")
        }
    }

    private fun validate(): Boolean{
        // The tag stays null until onDialogClick stores a list, and null becomes an empty list, so
        // validate is false until a type is chosen.
        val type: MutableList<NewLookup> = reservationTypeValue.tag?.let { it as MutableList<NewLookup> } ?: mutableListOf()
        return type.isNotEmpty()
    }

    private fun populateDropDown(v: View, data: List<NewLookup>, requestType: Int){
        var mSelectedItems: MutableList<NewLookup> = mutableListOf()
        // The current selection is passed to the dialog so it can show what is already chosen.
        if (v.tag != null) mSelectedItems = v.tag!! as MutableList<NewLookup>  // Where we track the selected items

        val dialog = NewLookupDialog()
        dialog.show(supportFragmentManager, "lookup_dialog")
        val arg = Bundle()
        // requestType tells onDialogClick which field the returned lookups belong to.
        arg.putParcelableArrayList("lookups", ArrayList(data))
        arg.putParcelableArrayList("selectedLookups", ArrayList(mSelectedItems))
        arg.putBoolean("multiSelect", false)
        arg.putInt("requestType", requestType)
        dialog.arguments = arg
    }
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == reqCodeImageCapture) {
            thumbNailLayout.visibility=View.VISIBLE
            // A gallery pick returns a content Uri in data, but a camera capture writes into
            // pictureFile instead.
            if (data?.data != null) {
                // image is uploaded from gallery, get path from intent data
                data.data?.let {
                    thumbnailIv.setImageURI(it)
                    pictureUri = it
                }


            } else {
                // image is captured, get it from 'picture' file
                val bitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)

                // The orientation is corrected using pictureFile itself before the bitmap is
                // shown.
                val rotatedBitmap = bitmap.correctOrientation(pictureFile)
                thumbnailIv.setImageBitmap(rotatedBitmap)
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                pictureUri = FileProvider.getUriForFile(
                    this,
                    "ae.gov.jalbenex.g2e.fileprovider",
                    pictureFile
                )
            }
        }
    }
    /**
     * This needs pictureUri to be set by a successful onActivityResult, or the lateinit access
     * throws.
     */
    internal fun getAttachmentBase64():String{

        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(pictureUri)
    }
    private fun sendAirTravelRequest(){
        showProgress(true,true)
        val attachment = Attachment()
        // Each send gets a new scope with its own Job on the IO dispatcher, and the closure
        // receives this activity and a new Attachment.
        CoroutineScope(Dispatchers.IO + Job()).launch(block = AirTravelRequestActivitySendAirTravelRequestClosure(this, attachment))
    }


    private fun attachBindings(){
        airTravelRequestBinding.title = username
        airTravelRequestBinding.department = departmentName
        screenTitle = getString(R.string.air_travel_request)
    }

    val username: String
        get() = currentUser.name

    val departmentName: String
        get() = currentUser.department


    private fun populateRequestTypes(){
        Injection.provideRequestsRepository().bookingTypesLookUp(object :
            RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                // Storing the lookups here is what makes the reservation type field respond to
                // taps.
                reservationTypes = lookups
                showProgress(false,false)
            }

            override fun onLookupFailed(errorMessage: Message) {
                showProgress(false, false)
                Toast.makeText(this@AirTravelRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onDialogClick(lookups: List<NewLookup>, type: Int) {

        if(type== NewLookupDialog.BOOKING_TYPES_REQUEST) {
            // With single select there is normally one item, so [A] becomes "A"; several items
            // would be joined as "A, B".
            val s: String = lookups.joinToString { it.name }
            reservationTypeValue.text = s
            // The list in the tag is what validate and populateDropDown read back.
            reservationTypeValue.tag = lookups;
        }
    }
    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker(calendarToSet: Calendar, dateType: Int){
        val y = calendarToSet.get(Calendar.YEAR)
        val m = calendarToSet.get(Calendar.MONTH)
        val d = calendarToSet.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, object: DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // The picker's month is zero-based, so month 2 and day 5 give "Y-3-5";
                // SimpleDateFormat still parses the single-digit fields.
                val dateString = "$year-${month + 1}-$dayOfMonth"
                var date: Date?=null
                try {
                   date = sdf.parse(dateString)
                    println(date)
                } catch (e: ParseException) {
                    Toast.makeText(this@AirTravelRequestActivity, resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    finish()
                    e.printStackTrace()
                }

                // The date is written into the same Calendar that fromDate or toDate refers to,
                // which is where setDate reads it.
                calendarToSet.setTime(date);

                setDate(dateType)


            }
        }, y,m,d).show()

    }
    @SuppressLint("SimpleDateFormat")
    private fun setDate(dateType: Int){
        // Display uses day-first order, unlike the year-first parse format, so day 5 of month 3
        // shows as "05-03-Y".
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        if (dateType==FROM_DATE){
            displayFromDate=sdf.format(fromDate.getTime())
            from_date.text=displayFromDate

        }
        else if (dateType==TO_DATE){
            displayToDate=sdf.format(toDate.getTime())
            to_date.text=displayToDate

        }


    }


}
