/*
 * Builds the maintenance-request screen: it loads the maintenance-type and building lookup lists
 * from the requests repository, lets the user pick from each in a single-select lookup dialog,
 * attaches a photo, and submits. Each picked list is kept in its text view's tag, and the next
 * dialog for that field opens with it as the current selection. The lookups load asynchronously,
 * so each dropdown ignores taps until its list has arrived. A photo result sets pictureUri, which
 * getAttachmentBase64 reads when the request is sent from an IO coroutine.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityMaintenanceWorkRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.textview.MaterialTextView
import java.io.File
import kotlinx.android.synthetic.main.activity_maintenance_work_request.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MaintenanceWorkRequestActivity : ToolbarActivity(), NewLookupDialog.OnFragmentInteraction {

    /**
     * onActivityResult matches this code to tell the photo result apart from other activity
     * results.
     */
    private val _reqCodeImageCapture = 112
    lateinit var buildings : MutableList<NewLookup>
    lateinit var maintenanceTypes : MutableList<NewLookup>
    lateinit var vacationClassTypeList : MutableList<VacationRequesttype>
    lateinit var requestType : VacationRequesttype
    lateinit var vacationType : VacationRequesttype
    lateinit var  maintenanceWorkRequestBinding : ActivityMaintenanceWorkRequestBinding
    lateinit var  pictureUri : Uri
    val TO_DATE=1
    var FROM_DATE=0
        private set

    /**
     * Created on first access, when takePhoto is first tapped, and reused for later captures;
     * onActivityResult decodes this same file when the result carries no data URI.
     */
    private val pictureFile: File by lazy { createImageFile() }


    val username: String
        get() {
            return currentUser.name
        }

    val departmentName: String
        get() {
            return this.currentUser.department
        }

    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_maintenance_work_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun initializeViews() {
        super.initializeViews()

        // The cast depends on binding having been enabled in onCreate; attachBindings uses this
        // field, so it must be assigned first.
        maintenanceWorkRequestBinding =   bindedView as ActivityMaintenanceWorkRequestBinding
        attachBindings()
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        populateLookups()
        initializeClickListeners()

    }

    private fun initializeClickListeners() {

        maintenanceTypeTv.setOnClickListener{
            // Taps before the lookup succeeds, or after it fails, do nothing instead of reading an
            // uninitialized lateinit list.
            if (::maintenanceTypes.isInitialized) populateDropDown(it, maintenanceTypes,NewLookupDialog.MAINTENANCE_TYPE_REQUEST)
        }
        buildingTv.setOnClickListener{
            if (::buildings.isInitialized) populateDropDown(it,buildings,NewLookupDialog.BUILDINGS_TYPE_REQUEST)
        }
        takePhoto.setOnClickListener{showIntentChooser(pictureFile,_reqCodeImageCapture)}
        // Only the thumbnail is hidden; pictureUri keeps the last captured value.
        remove_attachement_btn.setOnClickListener {
            thumbNailLayout.visibility= View.GONE
        }
        submitBtn.setOnClickListener {
            sendMaintenanceRequest()
        }
    }

    private fun sendMaintenanceRequest() {
        showProgress(true,true)
        val attachement= Attachment()

        // The block runs on the IO dispatcher in a scope of its own; the closure object is given
        // the activity and the new, empty Attachment.
        CoroutineScope(Dispatchers.IO + Job()).launch(
            block = MaintenanceWorkRequestActivitySendMaintenanceRequestClosure(this, attachement)
        )
    }

    fun getAttachmentBase64(): String? {
        // Precondition: a photo result must have set pictureUri first, or reading this lateinit
        // property throws.
        return ImageProcessor.getInstance(this).getBase64String(pictureUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == _reqCodeImageCapture) {
            this.thumbNailLayout.visibility= View.VISIBLE
            // There are two result shapes: an app that returns a content URI in data, or a camera
            // that wrote into pictureFile and returned no data URI.
            if (data?.data != null) {
                val imageUri: Uri? = data.data
                if (imageUri != null) {
                    this.thumbnailIv.setImageURI(imageUri)
                    pictureUri = imageUri
                }
            } else {
                // The file is decoded and rotated to match its recorded orientation for display,
                // and its upload URI comes from the FileProvider authority.
                val bitmap = BitmapFactory.decodeFile(pictureFile.absolutePath)
                val rotatedBitmap = bitmap.correctOrientation(pictureFile)
                this.thumbnailIv.setImageBitmap(rotatedBitmap)
                val imageUri =
                    FileProvider.getUriForFile(
                        this,
                        "ae.gov.jalbenex.g2e.fileprovider",
                        pictureFile
                    )
                pictureUri= imageUri
            }
        }
    }

    private fun attachBindings() {

        maintenanceWorkRequestBinding.setTitle(username)
        maintenanceWorkRequestBinding.setDepartment(departmentName)
        setScreenTitle(getString(R.string.maintenance_work_request))
    }
    private fun populateDropDown(targetView: View,data: List<NewLookup>,requestType:Int) {
        var currentSelected = mutableListOf<NewLookup>()
        // The tag holds the list stored by onDialogClick for this view; when it is null, on the
        // first open, the dialog starts with nothing selected.
        if(targetView.tag != null)
            currentSelected = targetView.tag as MutableList<NewLookup>
        NewLookupDialog().let { dialog ->
            dialog.show(supportFragmentManager, "lookup_dialog")
            Bundle().also { bundle ->
                bundle.putParcelableArrayList("lookups", ArrayList(data))
                bundle.putParcelableArrayList(
                    "selectedLookups",
                    ArrayList(currentSelected)
                )
                bundle.putBoolean("multiSelect", false)
                bundle.putInt("requestType",requestType)
                dialog.arguments = bundle
            }
        }
    }

    override fun onDialogClick(lookups: List<NewLookup>,type:Int) {
        // The type decides which view is updated, and other types are ignored. Picking one
        // building sets buildingTv's text to its name and its tag to a one-item list; with several
        // items, joinToString would separate the names with ", ".
        if(type == NewLookupDialog.MAINTENANCE_TYPE_REQUEST) {
            maintenanceTypeTv.text = lookups.joinToString { it.name }
            maintenanceTypeTv.tag = lookups
        }else if(type == NewLookupDialog.BUILDINGS_TYPE_REQUEST) {
            buildingTv.text = lookups.joinToString { it.name }
            buildingTv.tag = lookups
        }

    }


    private fun populateLookups() {
        showProgress(true,true)
         // The two lookups are started without waiting for each other. Each success hides the
         // progress indicator only when the other list is already set, so the later of the two
         // arrivals hides it. A failure hides it at once and shows a toast, and the failed list
         // stays unset.
         Injection.provideRequestsRepository().maintenanceTypeLookUp(object : RequestDataSource.GetNewLookups{
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                maintenanceTypes=lookups
                if (::buildings.isInitialized) showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@MaintenanceWorkRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        })
        Injection.provideRequestsRepository().buildingsLookUp(object : RequestDataSource.GetNewLookups{
            override fun onLookUpSuccess(lookups: MutableList<NewLookup>) {
                buildings= lookups
                if (::maintenanceTypes.isInitialized) showProgress(false, false)
            }

            override fun onLookupFailed(message: Message?) {
                showProgress(false, false)
                Toast.makeText(this@MaintenanceWorkRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        })
    }


}
