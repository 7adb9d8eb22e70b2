/*
 * Runs a hall reservation form. Once the views are set up, it shows the user's name and department
 * and starts seven independent lookup loads from the requests repository. Each dropdown opens a
 * NewLookupDialog, and the choice comes back through onDialogClick. That method writes the chosen
 * names as the field's text and stores the chosen NewLookup list in the view's tag.
 * sendHallRequest later reads those tags, the two date Calendars and the edit texts back into one
 * HallRequest: single-choice fields send their first lookup's id, and multi-choice fields become
 * booleans by matching names.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.GovEmployee
import ae.gov.jalbenex.data.realm.HallRequest
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityHallReservationRequestBinding
import ae.gov.jalbenex.infrastructure.Injection
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements NewLookupDialog.OnFragmentInteraction so that choices made in the lookup dialog reach
 * onDialogClick.
 */
class HallReservationRequestActivity : ToolbarActivity(),
    NewLookupDialog.OnFragmentInteraction {

    /**
     * Set only by the date picker callback, so both stay uninitialized until the user picks a
     * date. Every reader checks isInitialized first and falls back to today or to 0.
     */
    lateinit var fromDate: Calendar
    lateinit var toDate: Calendar
    /**
     * Hold the chosen dates in dd-MM-yyyy form, exactly as shown in the date views; they are
     * written only by setDate.
     */
    lateinit var displayFromDate: String
    lateinit var displayToDate: String
    lateinit var requestType: VacationRequesttype
    lateinit var vacationType: VacationRequesttype
    lateinit var hallReservationBinding: ActivityHallReservationRequestBinding
    /**
     * Each list is filled by its own repository callback in populateRequestTypes. Reading one
     * before its callback fires would throw, which is why the click listeners check isInitialized
     * before opening a dropdown.
     */
    lateinit var hallTypes: List<NewLookup>
    lateinit var hallShapes: List<NewLookup>
    lateinit var bookingPurposes: List<NewLookup>
    lateinit var mealTypes: List<NewLookup>
    lateinit var audioVisualSystems: List<NewLookup>
    lateinit var ballroomPackages: List<NewLookup>
    lateinit var emirates: List<NewLookup>

    /**
     * FROM_DATE (0) and TO_DATE (1) tell showDatePicker, onDateSet and setDate which of the two
     * date fields a pick belongs to.
     */
    var FROM_DATE = 0
        private set
    val TO_DATE = 1
    private val _reqCodeHallType = 500

    /**
     * These strings are compared with NewLookup.name, not id, with exact case-sensitive equality.
     * They must match the names the audio-visual lookup returns, or the matching flag in the
     * request stays false.
     */
    val stageWithMicrophoneId = "Stagewithmicrophone"
    val screenId = "Screen"
    val LCDProjectorId = "LCDProjector"
    val portableScreenId = "PortableScreen"
    val wirelessMicrophoneId = "WirelessMicrophone"
    val labelClipMicrophoneId = "LabelClipMicrophone"
    val laserPointerId = "LaserPointer"
    val wirelessMouseId = "WirelessMouse"
    val flipchartId = "Flipchart"
    val whiteBoarId = "WhiteBoard"
    val videoTelephoneConferencingId = "VideoTelephoneConferencing"

    /**
     * Matched against the names of the selected ballroom package lookups in the same way as the
     * audio-visual strings above.
     */
    val coffeeBreakMorningId = "CoffeeBreakMorning"
    val coffeeBreakAfternoonId = "CoffeeBreakAfternoon"
    val lunchBuffetId = "LunchBuffet"
    val technicalSupportId = "TechnicalSupport"
    val wifiConnectionId = "WifiConnection"
    val complimentaryValetParkingId = "ComplimentaryValetParking"



    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hall_reservation_request
    }

    /**
     * isBindingEnabled(true) runs before super.onCreate, so the flag is already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    /**
     * Order matters here: the binding must be assigned before attachBindings writes to it. The
     * lookups start loading before the listeners are attached, and the listeners stay inert until
     * each list arrives.
     */
    override fun initializeViews() {
        super.initializeViews()

        // Casts the base class's bound view to this layout's generated binding type.
        hallReservationBinding = bindedView as ActivityHallReservationRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        populateRequestTypes()
        initializeClickListeners()
    }

    /**
     * Returns true only when the hall type view's tag holds a non-empty list, which onDialogClick
     * stores after a hall type is chosen. With no tag, the fresh empty ArrayList makes the result
     * false.
     */
    private fun validate(): Boolean {
        val hallTypeValue: MaterialTextView = findViewById(R.id.hallTypeValue)
        // The tag is cast without a check to a list of NewLookup, the type onDialogClick stores in
        // it.
        hallTypeValue.tag?.let {
            return (it as MutableList<NewLookup>).isNotEmpty()
        }
        return ArrayList<NewLookup>().isNotEmpty()
    }

    private fun initializeClickListeners() {
        val hallTypeValue: MaterialTextView = findViewById(R.id.hallTypeValue)
        hallTypeValue.setOnClickListener {
            // A tap before the hall type lookup has loaded does nothing; there is no message and
            // no retry.
            if (::hallTypes.isInitialized) populateDropDown(it, hallTypes, NewLookupDialog.HALL_TYPES_REQUEST)
        }

        val hallShapeValue: MaterialTextView = findViewById(R.id.hallShapeValue)
        hallShapeValue.setOnClickListener {
            if (::hallShapes.isInitialized) populateDropDown(it, hallShapes, NewLookupDialog.HALL_SHAPES_REQUEST)
        }

        val bookingPurposeValue: MaterialTextView = findViewById(R.id.bookingPurposeValue)
        bookingPurposeValue.setOnClickListener {
            if (::bookingPurposes.isInitialized) populateDropDown(it, bookingPurposes, NewLookupDialog.BOOKING_PURPOSES_REQUEST)
        }

        val audioVisualSystemValue: MaterialTextView = findViewById(R.id.audioVisualSystemValue)
        audioVisualSystemValue.setOnClickListener {
            // Audio-visual systems and ballroom packages are the only dropdowns opened with
            // multiSelect true. The others allow one pick, and only the first element of their
            // lists is ever sent.
            if (::audioVisualSystems.isInitialized) populateDropDown(it, audioVisualSystems, NewLookupDialog.AUDIO_VISUAL_SYSTEM, true)
        }

        val ballroomPackagesValue: MaterialTextView = findViewById(R.id.ballroomPackagesValue)
        ballroomPackagesValue.setOnClickListener {
            if (::ballroomPackages.isInitialized) populateDropDown(it, ballroomPackages, NewLookupDialog.BALLROOM_PACKAGES, true)
        }

        val topMgmEmirateValue: MaterialTextView = findViewById(R.id.topMgmEmirateValue)
        topMgmEmirateValue.setOnClickListener {
            if (::emirates.isInitialized) populateDropDown(it, emirates, NewLookupDialog.EMIRATES_REQUEST)
        }

        val fromDateView: MaterialTextView = findViewById(R.id.from_date)
        fromDateView.setOnClickListener {
            // Seeds the picker with the previously chosen Calendar, or today if none has been
            // chosen yet. The same Calendar instance is then changed in place by onDateSet.
            showDatePicker(if (::fromDate.isInitialized) fromDate else Calendar.getInstance(), FROM_DATE)
        }

        val toDateView: MaterialTextView = findViewById(R.id.to_date)
        toDateView.setOnClickListener {
            showDatePicker(if (::toDate.isInitialized) toDate else Calendar.getInstance(), TO_DATE)
        }

        val submitBtnValue: TextView = findViewById(R.id.submitBtn)
        submitBtnValue.setOnClickListener {
            // An empty hall type blocks submission and only logs a message through displayLog;
            // nothing is sent.
            if (validate()) {
                sendHallRequest()
            } else {
                displayLog("Hall Type is mandatory")
            }
        }
    }

    /**
     * Opens the lookup dialog for one field. The field's tag supplies the current selection so the
     * dialog can show it, or an empty list if nothing was chosen yet. requestType is the same
     * constant that onDialogClick compares to pick which field to update.
     */
    private fun populateDropDown(
        targetView: View,
        data: List<NewLookup>,
        requestType: Int,
        multiSelect: Boolean = false
    ) {
        var selectedLookups: MutableList<NewLookup> = ArrayList()
        if (targetView.tag != null) {
            selectedLookups = targetView.tag!! as MutableList<NewLookup>
        }

        val newLookupDialog = NewLookupDialog()
        newLookupDialog.show(supportFragmentManager, "lookup_dialog")
        val arguments = Bundle()
        // putParcelableArrayList needs an ArrayList, so the lookup list and the selection are each
        // wrapped in a new ArrayList.
        arguments.putParcelableArrayList("lookups", ArrayList(data))
        arguments.putParcelableArrayList("selectedLookups", ArrayList(selectedLookups))
        arguments.putBoolean("multiSelect", multiSelect)
        arguments.putInt("requestType", requestType)
        newLookupDialog.arguments = arguments
    }

    /**
     * Builds a HallRequest from the current state of the form and sends it. Fields never chosen
     * give null tags, which become null ids through the safe calls. Empty edit texts are sent as
     * empty strings.
     */
    private fun sendHallRequest() {
        val hallType: List<NewLookup>? = findViewById<MaterialTextView>(R.id.hallTypeValue).tag as MutableList<NewLookup>?
        val hallPlace: String = findViewById<AppCompatEditText>(R.id.hallPlaceValue).text.toString()
        val hallShape: List<NewLookup>? = findViewById<MaterialTextView>(R.id.hallShapeValue).tag as MutableList<NewLookup>?
        val bookingPurpose: List<NewLookup>? = findViewById<MaterialTextView>(R.id.bookingPurposeValue).tag as MutableList<NewLookup>?
        val bookingPurposeDetails: String = findViewById<AppCompatEditText>(R.id.bookingPurposeDetailsValue).text.toString()
        val attendanceNumber: String = findViewById<AppCompatEditText>(R.id.attendanceNumberValue).text.toString()
        // Converts milliseconds to whole seconds since the epoch; for example, 1_700_000_000_500
        // ms becomes 1_700_000_000. An unpicked date is sent as 0.
        val fromDate: Long = if (this::fromDate.isInitialized) this.fromDate.time.time / 1000 else 0
        val toDate: Long = if (this::toDate.isInitialized) this.toDate.time.time / 1000 else 0
        val bookingAddressDetails: String = findViewById<AppCompatEditText>(R.id.bookingAddressDetailsValue).text.toString()
        val emirate: List<NewLookup>? = findViewById<MaterialTextView>(R.id.topMgmEmirateValue).tag as MutableList<NewLookup>?
        val audioVisualSystem: List<NewLookup>? =
            findViewById<MaterialTextView>(R.id.audioVisualSystemValue).tag as MutableList<NewLookup>?
        val hasStageWithMicrophone: Boolean = audioVisualSystem?.firstOrNull{ it.name == stageWithMicrophoneId } != null
        val hasScreen: Boolean = audioVisualSystem?.firstOrNull{ it.name == screenId } != null
        val hasLCDProjector: Boolean = audioVisualSystem?.firstOrNull{ it.name == LCDProjectorId } != null
        val hasPortableScreen: Boolean = audioVisualSystem?.firstOrNull{ it.name == portableScreenId } != null
        val hasWirelessMicrophone: Boolean = audioVisualSystem?.firstOrNull{ it.name == wirelessMicrophoneId} != null
        val hasLabelClipMicrophone: Boolean = audioVisualSystem?.firstOrNull{ it.name == labelClipMicrophoneId } != null
        val hasLaserPointer: Boolean = audioVisualSystem?.firstOrNull{ it.name == laserPointerId } != null
        val hasWirelessMouse: Boolean = audioVisualSystem?.firstOrNull{ it.name == wirelessMouseId } != null
        val hasFlipchart: Boolean = audioVisualSystem?.firstOrNull{ it.name == flipchartId } != null
        val hasWhiteBoar: Boolean = audioVisualSystem?.firstOrNull{ it.name == whiteBoarId } != null
        val hasVideoTelephoneConferencing: Boolean = audioVisualSystem?.firstOrNull { it.name == videoTelephoneConferencingId }  != null
        val ballroomPackage: List<NewLookup>? =
            findViewById<MaterialTextView>(R.id.ballroomPackagesValue).tag as MutableList<NewLookup>?
        val hasCoffeeBreakMorning: Boolean = ballroomPackage?.firstOrNull{ it.name == coffeeBreakMorningId } != null
        val hasCoffeeBreakAfternoon: Boolean = ballroomPackage?.firstOrNull{ it.name == coffeeBreakAfternoonId } != null
        val hasLunchBuffet: Boolean =  ballroomPackage?.firstOrNull{ it.name == lunchBuffetId } != null
        val hasTechnicalSupport: Boolean = ballroomPackage?.firstOrNull{ it.name == technicalSupportId } != null
        val hasWifiConnection: Boolean = ballroomPackage?.firstOrNull{ it.name == wifiConnectionId } != null
        val hasComplimentaryValetParking: Boolean = ballroomPackage?.firstOrNull{ it.name == complimentaryValetParkingId } != null
        val hallOwnerAddressDetails: String = ""
        val hallOwnerAddress: String = ""
        // The representative's name and mobile come from the gentleman and contact number fields.
        // nameOnLicense is read from the notes field.
        val representativeName: String = findViewById<AppCompatEditText>(R.id.gentlemanValue).text.toString()
        val representativeMobile: String = findViewById<AppCompatEditText>(R.id.contactNumberValue).text.toString()
        val nameOnLicense: String = findViewById<AppCompatEditText>(R.id.notesValue).text.toString()

        // The arguments are positional, so their order must match the HallRequest constructor.
        // Single-choice fields pass the id of element 0 of their tag list.
        val request =
            HallRequest(
                hallType?.get(0)?.id,
                hallPlace,
                hallShape?.get(0)?.id,
                bookingPurpose?.get(0)?.id,
                bookingPurposeDetails,
                attendanceNumber,
                fromDate,
                toDate,
                bookingAddressDetails,
                emirate?.get(0)?.id,
                hallOwnerAddressDetails,
                hallOwnerAddress,
                hasStageWithMicrophone,
                hasScreen,
                hasLCDProjector,
                hasPortableScreen,
                hasWirelessMicrophone,
                hasLabelClipMicrophone,
                hasLaserPointer,
                hasWirelessMouse,
                hasFlipchart,
                hasWhiteBoar,
                hasVideoTelephoneConferencing,
                hasCoffeeBreakMorning,
                hasCoffeeBreakAfternoon,
                hasLunchBuffet,
                hasTechnicalSupport,
                hasWifiConnection,
                hasComplimentaryValetParking,
                representativeName,
                representativeMobile,
                nameOnLicense
            )

        // The callbacks both hide the progress indicator, then report the outcome: a success
        // dialog or a short "failed" toast.
        Injection.provideRequestsRepository()
            .sendHallRequest(request, object : RequestDataSource.SendRequestCallback {
                override fun onRequestSent(reportResult: ReportResult?) {
                    showProgress(false, false)
                    // Only status 1 counts as success; any other status shows the same toast as a
                    // transport failure.
                    if (reportResult!!.status == 1) {
                        showSuccessDialog(
                            true,
                            getString(R.string.your_request_is_being_processed),
                            getString(R.string.thank_you)
                        )
                    } else {
                        Toast.makeText(
                            this@HallReservationRequestActivity,
                            resources.getString(R.string.failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onRequestSendFailure(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(
                        this@HallReservationRequestActivity,
                        resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun populateRequestTypeLookup() {}

    private fun populateVacationTypeLookup() {}

    /**
     * Fills the binding's title and department from the currentUser getters at the bottom of the
     * class, and sets the screen title string.
     */
    private fun attachBindings() {
        hallReservationBinding.title = username
        hallReservationBinding.department = departmentName
        screenTitle = getString(R.string.hall_reservation_request)
    }

    /**
     * Shows the progress indicator once, then starts seven lookups whose callbacks can arrive in
     * any order. The first callback to arrive, whether success or failure, hides the indicator,
     * even if the others are still pending. Each success stores its list and enables the matching
     * dropdown. Each failure only shows a toast, so that dropdown stays inert for the rest of the
     * screen's life.
     */
    private fun populateRequestTypes() {
        showProgress(true, true)

        Injection.provideRequestsRepository().emiratesTypeLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                emirates = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().hallTypesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                hallTypes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().hallShapesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                hallShapes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().bookingPurposesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                bookingPurposes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository().mealTypesLookup(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: List<NewLookup>) {
                mealTypes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        })

        Injection.provideRequestsRepository()
            .audioVisualSystemsLookup(object : RequestDataSource.GetNewLookups {
                override fun onLookUpSuccess(lookups: List<NewLookup>) {
                    audioVisualSystems = lookups
                    showProgress(false, false)
                }

                override fun onLookupFailed(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
            })

        Injection.provideRequestsRepository()
            .ballRoomPackagesLookup(object : RequestDataSource.GetNewLookups {
                override fun onLookUpSuccess(lookups: List<NewLookup>) {
                    ballroomPackages = lookups
                    showProgress(false, false)
                }

                override fun onLookupFailed(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Called by NewLookupDialog with the chosen lookups and the requestType passed in
     * populateDropDown. The field shows the names joined with ", ", so picks named A and B display
     * as "A, B". The list itself replaces the field's tag, which is what validate and
     * sendHallRequest read. A type matching no branch changes nothing.
     */
    override fun onDialogClick(lookups: List<NewLookup>, type: Int) {
        if (type == NewLookupDialog.HALL_TYPES_REQUEST) {
            val lookupTypes = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.hallTypeValue).text = lookupTypes
            findViewById<MaterialTextView>(R.id.hallTypeValue).tag = lookups
        } else if (type == NewLookupDialog.HALL_SHAPES_REQUEST) {
            val shapeTypes = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.hallShapeValue).text = shapeTypes
            findViewById<MaterialTextView>(R.id.hallShapeValue).tag = lookups
        } else if (type == NewLookupDialog.BOOKING_PURPOSES_REQUEST) {
            val booking = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.bookingPurposeValue).text = booking
            findViewById<MaterialTextView>(R.id.bookingPurposeValue).tag = lookups
        } else if (type == NewLookupDialog.AUDIO_VISUAL_SYSTEM) {
            val audioSystem = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.audioVisualSystemValue).text = audioSystem
            findViewById<MaterialTextView>(R.id.audioVisualSystemValue).tag = lookups
        } else if (type == NewLookupDialog.BALLROOM_PACKAGES) {
            val packages = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.ballroomPackagesValue).text = packages
            findViewById<MaterialTextView>(R.id.ballroomPackagesValue).tag = lookups
        } else if (type == NewLookupDialog.EMIRATES_REQUEST) {
            val emirate = lookups.joinToString(transform = {it.name})
            findViewById<MaterialTextView>(R.id.topMgmEmirateValue).text = emirate
            findViewById<MaterialTextView>(R.id.topMgmEmirateValue).tag = lookups
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Opens a DatePickerDialog on the year, month and day of calendarToSet. The month is
     * zero-based, as both Calendar and the picker use it.
     */
    private fun showDatePicker(calendarToSet: Calendar, dateType:Int) {

        val mYear = calendarToSet.get(Calendar.YEAR)
        val mMonth = calendarToSet.get(Calendar.MONTH)
        val mDay = calendarToSet.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            this,
            object : DatePickerDialog.OnDateSetListener {

                override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                    var date: Date? = null
                    // Picker months run 0 to 11, so monthOfYear + 1 turns a 0 into 1 before
                    // parsing. Parsing yyyy-MM-dd gives midnight of that day in the default time
                    // zone, which discards any earlier time of day.
                    val f = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    try {
                        date = f.parse("$year-${monthOfYear+1}-$dayOfMonth")
                        println(date)
                    } catch (e: ParseException) {
                        // On a parse error the user sees an error toast and the activity is closed
                        // with finish().
                        Toast.makeText(this@HallReservationRequestActivity, resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                        finish()
                        e.printStackTrace()
                    }
                    // Writes into the same Calendar that was passed in; after the first pick that
                    // instance is fromDate or toDate itself. The assignment on the next line then
                    // makes sure the field refers to it.
                    calendarToSet.time = date
                    if (dateType == FROM_DATE) fromDate = calendarToSet else toDate = calendarToSet
                    setDate(dateType)
                }
            },
            mYear,
            mMonth,
            mDay
        )

        dialog.show()
    }

    /**
     * Formats the stored Calendar as dd-MM-yyyy, keeps the string in displayFromDate or
     * displayToDate, and shows it in the matching view. A dateType that is neither FROM_DATE nor
     * TO_DATE changes nothing.
     */
    private fun setDate(dateType: Int) {
        val f = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if (dateType == FROM_DATE) {
            displayFromDate = f.format(fromDate.time)
            findViewById<MaterialTextView>(R.id.from_date).text = displayFromDate
        } else if (dateType == TO_DATE) {
            displayToDate = f.format(toDate.time)
            findViewById<MaterialTextView>(R.id.to_date).text = displayToDate
        }
    }

    /**
     * Recomputed from currentUser on every read; attachBindings uses it for the binding's title.
     */
    val username: String
        get() {
            val user: GovEmployee = currentUser
            return user.name
        }

    /**
     * Like username, read fresh from currentUser each time; it fills the binding's department.
     */
    val departmentName: String
        get() {
            val user: GovEmployee = currentUser
            return user.department
        }


}
