/*
 * Runs a hospitality request form: on view setup it binds the user's name and department, asks the
 * requests repository for emirate and meal-type lookup lists, then wires the field listeners.
 * Lookup fields open a NewLookupDialog whose result comes back through onDialogClick, which stores
 * the chosen lists in each text view's tag. populateDropDown reads that tag to preselect entries,
 * and sendHospitalityRequest reads it to build the request. Picked dates live in the fromDate and
 * toDate calendars, and every reader checks isInitialized first, because they and the lookup lists
 * stay unset until a picker or lookup callback fills them.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.HospitalityRequest
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityHospitalityRequestBinding
import ae.gov.jalbenex.infrastructure.Injection

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HospitalityRequestServiceActivity : ToolbarActivity(), NewLookupDialog.OnFragmentInteraction {
    lateinit var hospitalityRequestBinding: ActivityHospitalityRequestBinding
    /**
     * Selector values that tell showDatePicker and setDate which calendar and which text view to
     * update.
     */
    val FROM_DATE = 0
    val TO_DATE = 1

    val breakfastId: String = "Breakfast"
    val dinnerId: String = "Dinner"
    val lunchId: String = "Lunch"
    val drinksId: String = "Drinks"
    val otherId: String = "Others"

    /**
     * Set only inside the date picker callback; while unset, the request sends 0 for that date.
     */
    lateinit var fromDate: Calendar
    lateinit var toDate: Calendar
    /**
     * Hold the dd-MM-yyyy text last written into the from and to date views.
     */
    lateinit var displayFromDate: String
    lateinit var displayToDate: String

    /**
     * Filled only by the lookup success callbacks, so after a failed lookup these stay unset and
     * taps on the matching field do nothing.
     */
    lateinit var emirates: List<NewLookup>
    lateinit var mealtypes: List<NewLookup>

    lateinit var requestType: VacationRequesttype
    lateinit var vacationType: VacationRequesttype

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the flag is already set when the base class's onCreate
        // runs.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hospitality_request
    }

    override fun initializeViews() {
        super.initializeViews()
        // Must run before attachBindings, which writes title and department into this binding.
        hospitalityRequestBinding = bindedView as ActivityHospitalityRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        populateRequestTypes()
        initializeClickListeners()
    }

    private fun initializeClickListeners() {
        // Until the lookup callback has assigned the list, a tap here does nothing rather than
        // opening an empty dialog.
        findViewById<MaterialTextView>(R.id.emiratesValue).setOnClickListener { view ->
            if (::emirates.isInitialized) populateDropDown(view, emirates, NewLookupDialog.EMIRATES_REQUEST)
        }
        findViewById<MaterialTextView>(R.id.mealsTypeValue).setOnClickListener { view ->
            if (::mealtypes.isInitialized) populateDropDown(view, mealtypes, NewLookupDialog.MEAL_TYPES, true)
        }
        // The first tap opens the picker on a fresh Calendar; later taps pass the stored calendar,
        // so the picker reopens on the last picked day.
        findViewById<MaterialTextView>(R.id.from_date).setOnClickListener {
            showDatePicker(if (::fromDate.isInitialized) fromDate else Calendar.getInstance(), FROM_DATE)
        }
        findViewById<MaterialTextView>(R.id.to_date).setOnClickListener {
            showDatePicker(if (::toDate.isInitialized) toDate else Calendar.getInstance(), TO_DATE)
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            sendHospitalityRequest()
        }
    }

    private fun populateDropDown(
        targetView: View,
        data: List<NewLookup>,
        requestType: Int,
        multiSelect: Boolean = false
    ) {
        // The tag holds the list saved by onDialogClick and is passed as the preselected entries;
        // a null tag means nothing was chosen yet.
        val list: MutableList<NewLookup> =  if(targetView.tag != null) (targetView.tag as MutableList<NewLookup>) else ArrayList<NewLookup>()
        val dialog = NewLookupDialog()
        // The bundle carries the full list, the current selection, the multi-select flag and a
        // request type; onDialogClick branches on the same EMIRATES_REQUEST and MEAL_TYPES
        // constants.
        dialog.show(supportFragmentManager, "lookup_dialog")
        val bundle = Bundle()
        bundle.putParcelableArrayList("lookups", ArrayList<Parcelable>(data))
        bundle.putParcelableArrayList("selectedLookups", ArrayList<Parcelable>(list))
        bundle.putBoolean("multiSelect", multiSelect)
        bundle.putInt("requestType", requestType)
        dialog.setArguments(bundle)

    }

    private fun sendHospitalityRequest() {

        // These tags are null when the field was never picked, which the safe calls below turn
        // into a null emirate and all-false meal flags.
        val emiratesList: MutableList<NewLookup>? = findViewById<MaterialTextView>(R.id.emiratesValue).tag as MutableList<NewLookup>?
        val mealsList: MutableList<NewLookup>? = findViewById<MaterialTextView>(R.id.mealsTypeValue).tag as MutableList<NewLookup>?

        // Dates are sent as epoch seconds, 0 when not picked
        var fromDateRequestValue : Long = 0
        if(::fromDate.isInitialized) {
            // Milliseconds are divided down to seconds and the remainder is dropped, e.g.
            // 1,700,000,000,123 ms becomes 1,700,000,000.
            fromDateRequestValue = fromDate.time.time / 1000

        }

        var toDateRequestValue : Long = 0
        if(::toDate.isInitialized) {
            toDateRequestValue = toDate.time.time / 1000

        }

        // Both repository callbacks below hide this progress indicator again.
        showProgress(true, true)
        // Only the first selected emirate's id is sent. Each meal flag is true when any selected
        // lookup's name equals that exact literal, so "Breakfast" and "Lunch" picked give
        // breakfast and lunch true and the rest false.
        val hospitalityRequest = HospitalityRequest(
                hospitalityType = findViewById<AppCompatEditText>(R.id.hospitalityTypeValue).text?.toString(),
                individualNumber = findViewById<AppCompatEditText>(R.id.individualNumberValue).text?.toString(),
                emirate = emiratesList?.get(0)?.id,
                location = findViewById<AppCompatEditText>(R.id.locationValue).text?.toString(),
                dateFrom = fromDateRequestValue,
                dateTo = toDateRequestValue,
                purpose = findViewById<AppCompatEditText>(R.id.purposeOfHospitalityValue).text.toString(),
                outside = findViewById<MaterialCheckBox>(R.id.outsideChkbox).isChecked,
                inside = findViewById<MaterialCheckBox>(R.id.insideCheckbox).isChecked,
                breakfast = mealsList?.any { it.name.equals("Breakfast") } ?: false,
                lunch = mealsList?.any { it.name.equals("Lunch") } ?: false,
                dinner = mealsList?.any { it.name.equals("Dinner") } ?: false,
                drinks = mealsList?.any { it.name.equals("Drinks") } ?: false,
                other = mealsList?.any { it.name.equals("Others") } ?: false,
                otherDescription = findViewById<AppCompatEditText>(R.id.otherDescriptionValue).text?.toString(),
                contactNumber = findViewById<AppCompatEditText>(R.id.responsibleContactValue).text?.toString(),
                restaurant = findViewById<AppCompatEditText>(R.id.restaurantValue).text?.toString()
        )

        Injection.provideRequestsRepository().sendHospitalityRequest(hospitalityRequest, object : RequestDataSource.SendRequestCallback{
            override fun onRequestSent(reportResult: ReportResult?) {
                showProgress(false,false)
                // Only a status of 1 counts as success; any other status gets the same failure
                // toast as a transport failure.
                if(reportResult!!.status == 1){
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you))
                }
                else {
                    Toast.makeText(this@HospitalityRequestServiceActivity, resources.getString(R.string.failed),Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRequestSendFailure(message: Message?) {
                showProgress(false,false)
                Toast.makeText(this@HospitalityRequestServiceActivity, resources.getString(R.string.failed),Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun attachBindings() {
        // Name and department both come from currentUser.
        hospitalityRequestBinding.title = getUsername()
        hospitalityRequestBinding.department = getDepartmentName()
        val string = getString(R.string.hospitality_service_request)
        setScreenTitle(string)
    }

    fun getUsername(): String {
        return currentUser.name
    }

    fun getDepartmentName(): String {
        return currentUser.department
    }

    private fun populateRequestTypes() {
        // Both lookups share one progress indicator, and each callback hides it, so it is hidden
        // by whichever lookup finishes first.
        showProgress(true, true)
        Injection.provideRequestsRepository().emiratesTypeLookUp(object: RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                emirates = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HospitalityRequestServiceActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
        Injection.provideRequestsRepository().mealTypesLookup(object: RequestDataSource.GetNewLookups{
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                mealtypes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HospitalityRequestServiceActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The picker opens on the calendar's current year, month and day; the lambda's own year
     * parameter shadows the local one.
     */
    private fun showDatePicker(calendarToSet: Calendar, dateType: Int) {
        val year = calendarToSet.get(Calendar.YEAR)
        val month = calendarToSet.get(Calendar.MONTH)
        val day = calendarToSet.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
            var date: Date? = null
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                // The picker's month is zero-based, hence the +1. For example, year Y, monthOfYear
                // 0 and day 9 give "Y-1-9", which parses to midnight local time on the ninth of
                // January.
                date = format.parse(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                println(date)
            } catch (e: ParseException) {
                Toast.makeText(this, resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                // If parsing fails, the user sees an error toast and the whole activity is closed.
                finish()
                e.printStackTrace()
            }
            // The passed Calendar is changed in place and then stored, so a fresh instance from
            // the first tap becomes the field kept for later taps.
            calendarToSet.time = date
            if (dateType == FROM_DATE) fromDate = calendarToSet else toDate = calendarToSet
            setDate(dateType)
        }, year, month, day).show()
    }

    private fun setDate(dateType: Int) {
        // Shown as day-month-year, the reverse of the order used when parsing the picked date.
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if (dateType == FROM_DATE) {
            displayFromDate = format.format(fromDate.time)
            val text = findViewById<MaterialTextView>(R.id.from_date)
            text.text = displayFromDate
        } else if (dateType == TO_DATE) {
            displayToDate = format.format(toDate.time)
            val text = findViewById<MaterialTextView>(R.id.to_date)
            text.text = displayToDate
        }
    }

    /**
     * The type decides which field and which tag receive the dialog's selection.
     */
    override fun onDialogClick(lookups: List<NewLookup>, type: Int) {
        if (type == NewLookupDialog.EMIRATES_REQUEST) {
            // Entries with a null or empty id add an empty name to the text. The tag still keeps
            // the whole list, so the request uses the first entry's id even if it is empty.
            val selectedLookups = lookups.joinToString(separator = ", ") {
                if(it.id?.isNotEmpty() == true) {
                    val id = it.id?.toInt()
                    it.name ?: ""
                }
                else {
                    ""
                }
            }
            val emiratesView: MaterialTextView = findViewById<MaterialTextView>(R.id.emiratesValue)
            emiratesView.text = selectedLookups
            emiratesView.tag = lookups
        } else if (type == NewLookupDialog.MEAL_TYPES) {
            // Meal names are joined with ", ", and a null name becomes an empty string.
            val selectedLookups = lookups.joinToString(separator = ", ") { it.name ?: "" }
            val mealsTypeView: MaterialTextView = findViewById<MaterialTextView>(R.id.mealsTypeValue)
            mealsTypeView.text = selectedLookups
            mealsTypeView.tag = lookups
        }
    }
}
