/*
 * Screen for filling in and submitting a transport request. It loads four lookup lists from the
 * requests repository and opens a lookup dialog when a field is tapped. The chosen values come
 * back through onDialogClick, which writes their names into the field and keeps the list in the
 * view's tag. A photo attachment is taken through an intent chooser, shown as a thumbnail, and its
 * URI is kept for getAttachmentBase64. Submitting runs a closure on an IO coroutine after showing
 * progress; binding is enabled before super.onCreate, and initializeViews assigns the binding
 * before anything reads it.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityTransportRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.textview.MaterialTextView
import com.garbevan.customdatetimepicker.CustomDateTimePicker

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
 * Receives lookup selections as NewLookupDialog.OnFragmentInteraction and is typed as a
 * CustomDateTimePicker.ICustomDateTimeListener.
 */
class TransportationRequestActivity : ToolbarActivity(),
        NewLookupDialog.OnFragmentInteraction, CustomDateTimePicker.ICustomDateTimeListener {

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_transport_request
    }

    /**
     * Assigned in initializeViews by casting bindedView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transportRequestBinding: ActivityTransportRequestBinding
    /**
     * Computed on every read from currentUser, so it always reflects the current user object
     * rather than a copy taken at creation.
     */
    val username: String
        get() = currentUser.name


    val departmentName: String
        get() = currentUser.department

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // creation step.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun initializeViews() {
        super.initializeViews()
        // The cast throws ClassCastException if bindedView is not the binding generated for
        // activity_transport_request.
        transportRequestBinding = bindedView as ActivityTransportRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        // Starts the four lookup requests; the lookup lists stay uninitialized until their success
        // callbacks run.
        populateRequestTypes()
        initializeClickListeners()

    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.dateTime2Value).setOnClickListener(TransportationDateTime2ClickListener(this))
        findViewById<MaterialTextView>(R.id.dateTime1Value).setOnClickListener(TransportationDateTime1ClickListener(this))
        findViewById<MaterialTextView>(R.id.transportationTypeValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The isInitialized guard makes taps do nothing until the lookup has arrived, and
                // after a failed fetch the list is never set, so the field stays inert.
                if (::transportationTypes.isInitialized) populateDropDown(view, transportationTypes, NewLookupDialog.TRANSPORTATION_TYPES)
            }
        })

        findViewById<MaterialTextView>(R.id.fromMainOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::mainOus.isInitialized) populateDropDown(view, mainOus, NewLookupDialog.MAIN_OU)
            }
        })

        findViewById<MaterialTextView>(R.id.fromOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // OU and sub-OU fields share the oUs list; only the request type code differs, and
                // that code is what routes the result to the right field in onDialogClick.
                if (::oUs.isInitialized) populateDropDown(view, oUs, NewLookupDialog.OU)
            }
        })
        findViewById<MaterialTextView>(R.id.fromSubOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::oUs.isInitialized) populateDropDown(view, oUs, NewLookupDialog.FROM_SUB_OU)
            }
        })
        findViewById<MaterialTextView>(R.id.toMainOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::mainOus.isInitialized) populateDropDown(view, mainOus, NewLookupDialog.MAIN_OU_TO)
            }
        })
        findViewById<MaterialTextView>(R.id.toOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::oUs.isInitialized) populateDropDown(view, oUs, NewLookupDialog.OU_TO)
            }
        })
        findViewById<MaterialTextView>(R.id.toSubOuValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::oUs.isInitialized) populateDropDown(view, oUs, NewLookupDialog.TO_SUB_OU)
            }
        })
        findViewById<MaterialTextView>(R.id.timeBackValue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (::timebacks.isInitialized) populateDropDown(view, timebacks, NewLookupDialog.TIMEBACKS)
            }
        })
        findViewById<TextView>(R.id.takePhoto).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reading pictureFile here creates the file on the first tap; later taps reuse the
                // same file.
                showIntentChooser(pictureFile, REQ_CODE_IMAGE_CAPTURE)
            }
        })
        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val layout: RelativeLayout = findViewById<RelativeLayout>(R.id.thumbNailLayout)
                layout.visibility = View.GONE
            }
        })

        findViewById<TextView>(R.id.submitBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Submission only starts when validate returns true.
                if (validate()) {
                    sendTransportRequest()

                }
            }
        })
    }

    /**
     * Opens a single-select lookup dialog for one field. It passes the full list, the field's
     * current selection and the field's type code under the bundle keys lookups, selectedLookups,
     * multiSelect and requestType. A field that has never been chosen has a null tag, so the
     * selection passed is an empty list.
     */
    private fun populateDropDown(targetView: View, data: List<NewLookup>, requestType: Int) {
        var list: List<NewLookup> = mutableListOf<NewLookup>()
        if (targetView.tag != null) {
            // The tag is written by onDialogClick with the list the dialog returned, which is why
            // it is read back as a list of NewLookup.
            list = targetView.tag as MutableList<NewLookup>
        }
        val dialog = NewLookupDialog()
        dialog.show(supportFragmentManager, "lookup_dialog")
        val bundle = Bundle()
        bundle.putParcelableArrayList("lookups", ArrayList(data))
        bundle.putParcelableArrayList("selectedLookups", ArrayList(list))
        bundle.putBoolean("multiSelect", false)
        bundle.putInt("requestType", requestType)
        dialog.arguments = bundle
    }

    /**
     * Lazily created so no file exists until a photo is requested; the same file then backs every
     * capture for this activity instance.
     */
    private val pictureFile: File by lazy {
        createImageFile()
    }

    lateinit var pictureUri: Uri

    /**
     * Reads pictureUri, which is only assigned in onActivityResult; calling this before a photo
     * result arrives throws UninitializedPropertyAccessException.
     */
    fun getAttachmentBase64(): String? {
        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(pictureUri)
    }


    /**
     * Sent with the chooser intent and matched in onActivityResult to recognise the photo result.
     */
    private val REQ_CODE_IMAGE_CAPTURE = 110

    /**
     * Shows progress, then hands this activity and a new empty Attachment to the send closure. The
     * closure runs on Dispatchers.IO in a new scope with its own Job, not one owned by the
     * activity.
     */
    private fun sendTransportRequest() {
        showProgress(true, true)

        var attachment: Attachment = Attachment()
        CoroutineScope(Dispatchers.IO + Job()).launch(block = TransportationRequestActivitySendTransportRequestClosure(this, attachment))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled result leaves the thumbnail and pictureUri
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_IMAGE_CAPTURE) {
            val layout: RelativeLayout = findViewById<RelativeLayout>(R.id.thumbNailLayout)
            layout.visibility = View.VISIBLE

            // A result that carries a URI is shown directly. A result without data is taken to
            // mean the image was written to pictureFile, so the else branch reads it from there.
            if (data?.data != null) {
                val uri = data.data
                if (uri != null) {
                    findViewById<ImageView>(R.id.thumbnailIv).setImageURI(uri)
                    pictureUri = uri
                }
            } else {
               // The decoded bitmap is passed through correctOrientation with the same file before
               // display.
               var  bitmap: Bitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)
                bitmap = bitmap.correctOrientation(pictureFile)
                findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(bitmap)
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                pictureUri = FileProvider.getUriForFile(this, "ae.gov.jalbenex.g2e.fileprovider", pictureFile)
            }
        }
    }

    /**
     * FROM_DATE (0) and TO_DATE (1) are the codes setDate uses to choose between fromDate and
     * toDate.
     */
    var FROM_DATE = 0
        private set
    val TO_DATE = 1

    private fun attachBindings() {
        transportRequestBinding.title = username
        transportRequestBinding.department = departmentName;
        val pageTitle = getString(R.string.transportation_request)
        screenTitle = pageTitle
    }

    /**
     * Fires four independent lookup requests, each filling one list on success. A failure shows a
     * short toast and leaves that list uninitialized, so the fields that depend on it ignore taps.
     */
    private fun populateRequestTypes() {
        showProgress(true, true)
        Injection.provideRequestsRepository().timeBackLookups(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                timebacks = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@TransportationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        });
        Injection.provideRequestsRepository().transportationTypesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                transportationTypes = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@TransportationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        });


        Injection.provideRequestsRepository().mainOusTypesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                mainOus = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@TransportationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }


        });

        // This response fills oUs, the list behind the from/to OU and from/to sub-OU fields.
        Injection.provideRequestsRepository().mainOus1TypesLookUp(object : RequestDataSource.GetNewLookups {
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                oUs = lookups
                showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@TransportationRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        });

    }

    /**
     * The lookup lists are filled by the callbacks in populateRequestTypes and are checked with
     * isInitialized before use.
     */
    lateinit var transportationTypes: List<NewLookup>
    lateinit var timebacks: List<NewLookup>
    lateinit var oUs: List<NewLookup>
    lateinit var mainOus: List<NewLookup>
    lateinit var requestType: VacationRequesttype
    lateinit var vacationType: VacationRequesttype
    lateinit var fromDate: Calendar
    lateinit var toDate: Calendar
    /**
     * Internal so other classes in the module can read and write them.
     */
    internal var dateTime1: Date? = null
    internal var dateTime2: Date? = null

    /**
     * Uses the type code to pick the target field, shows the chosen names joined with the default
     * ", " separator, and stores the list in the field's tag. For example, two lookups whose
     * transform gives A and B display as "A, B". An unrecognised type code changes nothing.
     */
    override fun onDialogClick(lookups: List<NewLookup>, type: Int) {
        if (type == NewLookupDialog.TRANSPORTATION_TYPES) {
            var textStringValue = lookups.joinToString(transform = TransportationTypeLookupName)
            findViewById<MaterialTextView>(R.id.transportationTypeValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.transportationTypeValue).tag = lookups
        } else if (type == NewLookupDialog.MAIN_OU) {
            var textStringValue = lookups.joinToString(transform = TransportationFromMainOuLookupName)
            findViewById<MaterialTextView>(R.id.fromMainOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.fromMainOuValue).tag = lookups
        } else if (type == NewLookupDialog.OU) {
            var textStringValue = lookups.joinToString(transform = TransportationFromOuLookupName)
            findViewById<MaterialTextView>(R.id.fromOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.fromOuValue).tag = lookups
        } else if (type == NewLookupDialog.MAIN_OU_TO) {
            var textStringValue = lookups.joinToString(transform = TransportationToMainOuLookupName)
            findViewById<MaterialTextView>(R.id.toMainOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.toMainOuValue).tag = lookups
        } else if (type == NewLookupDialog.OU_TO) {
            var textStringValue = lookups.joinToString(transform = TransportationToOuLookupName)
            findViewById<MaterialTextView>(R.id.toOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.toOuValue).tag = lookups
        } else if (type == NewLookupDialog.FROM_SUB_OU) {
            var textStringValue = lookups.joinToString(transform = TransportationFromSubOuLookupName)
            findViewById<MaterialTextView>(R.id.fromSubOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.fromSubOuValue).tag = lookups
        } else if (type == NewLookupDialog.TO_SUB_OU) {
            var textStringValue = lookups.joinToString(transform = TransportationToSubOuLookupName)
            findViewById<MaterialTextView>(R.id.toSubOuValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.toSubOuValue).tag = lookups
        } else if (type == NewLookupDialog.TIMEBACKS) {
            var textStringValue = lookups.joinToString(transform = TransportationTimeBackLookupName)
            findViewById<MaterialTextView>(R.id.timeBackValue).text = textStringValue
            findViewById<MaterialTextView>(R.id.timeBackValue).tag = lookups
        }

    }

    /**
     * Opens a date picker seeded from the given calendar. On confirm it writes the picked day into
     * that same calendar object and refreshes the matching label through setDate. Because the
     * calendar is mutated in place, passing fromDate or toDate updates that field directly.
     */
    private fun showDatePicker(calendarToSet: Calendar, dateType: Int) {

        val year = calendarToSet.get(Calendar.YEAR)
        val month = calendarToSet.get(Calendar.MONTH)
        val day = calendarToSet.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog: DatePickerDialog
        datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int,
                                   dayOfMonth: Int) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                var formatedDate: Date? = null
                try {
                    // monthOfYear is zero-based, so a picked value of 0 becomes month 1.
                    // Single-digit months and days are accepted by the numeric MM and dd fields
                    // when parsing.
                    formatedDate = dateFormat.parse(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                    println(formatedDate)
                } catch (e: ParseException) {
                    // A parse failure shows an error toast and finishes the activity.
                    Toast.makeText(this@TransportationRequestActivity, this@TransportationRequestActivity.resources.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                    this@TransportationRequestActivity.finish()
                    e.printStackTrace()
                }

                calendarToSet.time = formatedDate
                setDate(dateType)

            }
        }, year, month, day)
        datePickerDialog.show()
    }

    lateinit var displayFromDate: String
    lateinit var displayToDate: String

    /**
     * Formats fromDate or toDate as dd-MM-yyyy, keeps the string in displayFromDate or
     * displayToDate, and shows it in the matching label. The chosen calendar must already be
     * initialized. Any dateType other than FROM_DATE or TO_DATE does nothing.
     */
    private fun setDate(dateType: Int) {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if (dateType == FROM_DATE) {
            displayFromDate = dateFormat.format(fromDate.time)
            this.findViewById<MaterialTextView>(R.id.from_date).text = displayFromDate

        } else if (dateType == TO_DATE) {
            displayToDate = dateFormat.format(toDate.time)
            this.findViewById<MaterialTextView>(R.id.to_date).text = displayToDate
        }
    }

    private fun populateRequestTypeLookup() {}

    private fun populateVacationTypeLookup() {}

    private fun validate(): Boolean {
        return true
    }

    override fun onCancel() {
        TODO("Not yet implemented")
    }

    override fun onSet(dialog: Dialog, calendarSelected: Calendar, dateSelected: Date, year: Int, monthFullName: String, monthShortName: String, monthNumber: Int, day: Int, weekDayFullName: String, weekDayShortName: String, hour24: Int, hour12: Int, min: Int, sec: Int, AM_PM: String) {
        TODO("Not yet implemented")
    }


}
