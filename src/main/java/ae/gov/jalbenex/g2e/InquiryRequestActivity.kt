/*
 * Collects an inquiry request and sends it through the requests repository. The request holds a
 * section type, an inquiry type that depends on that section, a free-text description and an
 * optional picture. Section types load once in initializeViews, while request types load on each
 * tap of the type field, filtered by the chosen section. Both lists are shown in a
 * LookUpDialogFragment, and the chosen entry comes back through onDialogClick. For pictures,
 * requestRead leads to launchPhotoCaptureActivity, which prepares a file-backed currentPicture;
 * onActivityResult then fills it from the camera or gallery and shows a thumbnail, and submit
 * encodes it only while attachmentAdded is set.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.internal.AttachmentPicture
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.InquiryRequest
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityInquiryRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.textview.MaterialTextView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class InquiryRequestActivity :
    ToolbarActivity(),
    LookUpDialogFragment.OnFragmentInteraction {

    /**
     * Filled by populateRequestTypes on each successful lookup, and read only afterwards by
     * populateInquiryRequestTypeLookup.
     */
    lateinit var inquiryRequestTypesList: List<VacationRequesttype>
    lateinit var inquiryRequestBinding: ActivityInquiryRequestBinding
    /**
     * Assigned asynchronously by populateSectionTypes; the section field's click listener tests
     * isInitialized, so taps before the lookup returns do nothing.
     */
    lateinit var inquirySectionTypesList: List<VacationRequesttype>
    /**
     * Request code passed with the storage permission prompt.
     */
    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE  = 1
    /**
     * One request code serves both the camera and the gallery, since both start from one chooser;
     * onActivityResult tells them apart by whether the result intent carries data.
     */
    private val REQUEST_ATTACHMENT_PICTURE_CAPTURE = 2566
    /**
     * Nullable so that choosing a new section can clear it; sendInquiryRequest rejects null.
     */
    var inquiryRequestType: VacationRequesttype? = null
    /**
     * Stays uninitialized until the first section pick, so the type field and sendInquiryRequest
     * test isInitialized rather than null.
     */
    lateinit var inquirySectionRequestType: VacationRequesttype
    /**
     * Target thumbnail edge in pixels, read from a dimension resource in initializeViews before
     * the click listeners are attached.
     */
    private var THUMBSIZE: Int = 0
    /**
     * Becomes true once a thumbnail is shown and false after removal; it decides whether submit
     * encodes currentPicture.
     */
    private var attachmentAdded: Boolean = false
    /**
     * Set by placePictureContainer before the chooser opens, so a camera result, which returns no
     * intent data, can reuse the pre-created Uri.
     */
    private lateinit var currentPicture: AttachmentPicture
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enabled before super.onCreate; initializeViews later casts bindedView to the binding
        // type.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResourceId(): Int = TODO("not implemented")
    override fun getScreenTitle(): String = TODO("not implemented")

    override fun onDialogClick(
        vacationRequestType: VacationRequesttype,
        type: Int
    ) {
        // Picking a section resets the inquiry type label and value, because request types are
        // fetched per section and an earlier pick may not belong to the new one.
        if(type==LookUpDialogFragment.INQUIRY_SECTION_REQUEST_LOOK_UP){
            val leaveTypeTextView = findViewById<MaterialTextView>(R.id.inquirySectionType)
            leaveTypeTextView.text=vacationRequestType.name
            inquirySectionRequestType=vacationRequestType
            val inquirySecType = findViewById<MaterialTextView>(R.id.inquiryType)
            inquirySecType.text=getString(R.string.select_inquiry_type)
            inquiryRequestType=null
        }else if(type==LookUpDialogFragment.INQUIRY_REQUEST_LOOK_UP){
            val leaveTypeTextView = findViewById<MaterialTextView>(R.id.inquiryType)
            leaveTypeTextView.text=vacationRequestType.name
            inquiryRequestType=vacationRequestType
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // The cast must match the layout from getLayoutResourceId, whose generated binding class
        // is ActivityInquiryRequestBinding.
        inquiryRequestBinding = bindedView as ActivityInquiryRequestBinding
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        THUMBSIZE = resources.getDimensionPixelSize(R.dimen.attachment_picture_size)
        attachBindings()
        initializeClickListeners()
        // Starts the section lookup in the background; until it returns, taps on the section field
        // are ignored.
        populateSectionTypes()
    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.inquirySectionType).setOnClickListener {
            if (::inquirySectionTypesList.isInitialized) populateSectionTypeLookup()
        }
        findViewById<MaterialTextView>(R.id.inquiryType).setOnClickListener {
            // a section type must be chosen before the request types can be loaded
            if (::inquirySectionRequestType.isInitialized) {
                populateRequestTypes()
            }else{
                Toast.makeText(
                    this,
                    getString(R.string.please_select_the_section_type), Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The photo button goes through the permission check first; when permission is already
        // granted, it opens the chooser directly.
        findViewById<TextView>(R.id.takePhoto).setOnClickListener {
            requestRead()
        }
        // Removal only hides the thumbnail and clears the flag; currentPicture and its file stay
        // until the next capture replaces them.
        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener {
            removeAttachment()
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            sendInquiryRequest()
         }
    }

    /**
     * Checks run in order: section, then inquiry type, then description. The first failure shows a
     * toast and returns before the progress indicator starts.
     */
    private fun sendInquiryRequest() {
        if(!::inquirySectionRequestType.isInitialized){
            showToast(getString(R.string.please_select_the_section_type))
            return
        }
        if(inquiryRequestType == null){
            showToast(getString(R.string.please_select_the_inquiry_type))
            return
        }

        // Only an empty description is rejected; whitespace-only text passes.
        if(this.findViewById<AppCompatEditText>(R.id.description).text!!.isEmpty()){
            showToast(getString(R.string.please_enter_the_descp))
            return
        }
        showProgress(true,true)
        // An Attachment is sent every time; without a picture its fileStream is left at whatever
        // default Attachment sets.
        val attachment = Attachment()
        if(attachmentAdded){
            attachment.fileStream= getAttachmentBase64()
        }
        // The request carries the value fields of both chosen lookups, not their display names.
        Injection.provideRequestsRepository().sendInquiryRequest(
            InquiryRequest(
                inquirySectionRequestType.value,
                inquiryRequestType!!.value,
                findViewById<AppCompatEditText>(R.id.description).text.toString(),
                attachment
            ), object: RequestDataSource.SendRequestCallback {
                override fun onRequestSent(reportResult: ReportResult?) {
                    showProgress(false,false)
                    // Only a status of 1 counts as success; every other status shows the generic
                    // failure toast.
                    if (reportResult!!.status == 1){
                                            showSuccessDialog(true,
                                                getString(R.string.your_request_is_being_processed),
                                                getString(R.string.thank_you)
                                            )
                    }else{
                        Toast.makeText(
                            this@InquiryRequestActivity,
                            this@InquiryRequestActivity.resources.getString(R.string.failed), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Shows the server message text, falling back to the failed string when the
                // message or its text is null.
                override fun onRequestSendFailure(message: Message?) {
                    showProgress(false,false)
                    Toast.makeText(
                        this@InquiryRequestActivity, message?.message ?: resources.getString(R.string.failed), Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fetched anew on each tap of the type field with the selected section's value, so the list
     * matches the current section; the dialog opens only after the results arrive.
     */
    private fun populateRequestTypes() {
        showProgress(true,true)
        Injection.provideRequestsRepository()
            .getInquiryRequestLookups(object : RequestDataSource.GetLookups {
                override fun onLookUpSuccess(inquiryRequestList: List<VacationRequesttype>) {
                    showProgress(false, false)
                    inquiryRequestTypesList = inquiryRequestList
                    populateInquiryRequestTypeLookup()
                }

                override fun onLookUpfailed(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(this@InquiryRequestActivity, message?.message ?: resources.getString(R.string.failed), Toast.LENGTH_SHORT)
                        .show()
                }
            }, inquirySectionRequestType.value)
    }
    /**
     * Only stores the list; the dialog opens later, when the section field is tapped.
     */
    private fun populateSectionTypes() {
        showProgress(true,true)
        Injection.provideRequestsRepository()
            .getInquirySectionLookups(object : RequestDataSource.GetLookups {
                override fun onLookUpSuccess(inquirySectionList: List<VacationRequesttype>) {
                    showProgress(false, false)
                    inquirySectionTypesList = inquirySectionList

                }

                override fun onLookUpfailed(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(this@InquiryRequestActivity, message?.message ?: resources.getString(R.string.failed), Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Encodes the picture behind currentPicture.pictureUri; the caller checks attachmentAdded
     * first, since currentPicture is lateinit.
     */
    private fun getAttachmentBase64(): String {
        return ImageProcessor.getInstance(this).getBase64String(this.currentPicture.pictureUri)
    }

    private fun removeAttachment() {
        this.attachmentAdded= false
        this.findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.INVISIBLE
    }


    /**
     * When permission is missing, the system prompt is shown and the chooser is not opened in this
     * call.
     */
    fun requestRead() {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
            )
        } else {
            launchPhotoCaptureActivity()
        }
    }

    /**
     * Creates an empty file and a content Uri for it before the chooser starts, so a camera app
     * can write straight into it.
     */
    private fun launchPhotoCaptureActivity() {
        val capturedPhoto = AttachmentPicture()
        var capturedPhotoFile: File? = null
        try {
            capturedPhotoFile = createImageFile(capturedPhoto)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Could not create an image file to capture the image into " + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }

        if (capturedPhotoFile != null) {
            capturedPhoto.pictureUri =
                FileProvider.getUriForFile(this, "ae.gov.jalbenex.g2e.fileprovider", capturedPhotoFile)
            // Stored now because the camera result comes back without a Uri.
            placePictureContainer(capturedPhoto)
            startActivityForResult(createIntentChooser(capturedPhoto), REQUEST_ATTACHMENT_PICTURE_CAPTURE)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(attachmentPicture: AttachmentPicture): File {
        // Timestamps have second precision; createTempFile adds its own random digits between
        // prefix and suffix, so two captures in the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        attachmentPicture.picturePath = image.absolutePath
        // Millisecond id assigned when the file is created; later gallery loads overwrite other
        // fields but keep it.
        attachmentPicture.id=System.currentTimeMillis()

        return image
    }

    /**
     * Uses the same naming as the overload above; copyImage calls it for local copies that need no
     * AttachmentPicture bookkeeping.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
    }

    fun placePictureContainer(attachmentPicture: AttachmentPicture) {
        this.currentPicture = attachmentPicture
    }


    /**
     * Builds one chooser that combines a gallery pick with every installed activity answering the
     * capture intent, each given the same EXTRA_OUTPUT Uri.
     */
    private fun createIntentChooser(capturedPhoto: AttachmentPicture): Intent {
        val targetShareIntents = ArrayList<Intent>()
        val shareIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        shareIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedPhoto.pictureUri)

        val resInfos = packageManager.queryIntentActivities(shareIntent, 0)

        for (resInfo in resInfos) {
            val packageName = resInfo.activityInfo.packageName
            // Each target is a copy with an explicit component, so it appears as its own entry in
            // the chooser.
            val targetShare = Intent(shareIntent)

            targetShare.component = ComponentName(
                resInfo.activityInfo.packageName,
                resInfo.activityInfo.name
            )
            targetShare.`package` = packageName
            targetShareIntents.add(targetShare)
        }
        val pickIntent = Intent()
        pickIntent.type = "image/*"
        pickIntent.action = Intent.ACTION_PICK
        pickIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // To combine default and gallery
        val chooserIntent = Intent.createChooser(pickIntent, "Select Source")
        // The capture intents become extra entries shown next to the gallery pick.
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            targetShareIntents.toTypedArray()
        )

        return chooserIntent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {


        // Cancelled or failed results are ignored, leaving attachmentAdded and the thumbnail
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {

                REQUEST_ATTACHMENT_PICTURE_CAPTURE -> {


                    // A gallery pick returns a Uri in data. A camera that wrote to EXTRA_OUTPUT
                    // returns none, so the pre-created currentPicture is shown as it is.
                    if (imageReturnedIntent?.data != null) {
                        val imageUri = imageReturnedIntent.data

                        if (imageUri != null) {
                            // Images from this provider authority are first copied to a local
                            // file; other content Uris are used directly with an empty path.
                            if (imageUri.authority == "com.google.android.apps.photos.contentprovider") {
                                handleGooglePhotoImage(imageUri)
                            }else {
                                loadPictureByGallery(imageUri,"",getFileName(imageUri))

                            }

                        }

                    } else {
                        loadPictureByCamera()

                    }

                }

            }
        }

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
    }

    private fun handleGooglePhotoImage(imageUri: Uri) {

        var imagePath: Uri? = null
        // The authority is checked again here; for any other Uri, imagePath stays null and nothing
        // loads.
        if (imageUri.authority == "com.google.android.apps.photos.contentprovider") {
            imagePath = copyImage(imageUri)
        }
        //if an image file has been succesfully copied - let's work from the physical file
        if (imagePath != null) {


            //Info of the loacl copy of the image
            val extractedFilePath = getFilePathForUri(imagePath)
            // getFilePathForUri returns the file's absolute path, so this branch only guards
            // against an empty result.
            if (extractedFilePath != "")
                loadPictureByGallery(imagePath, extractedFilePath, getFileName(imagePath))
            else {
                Toast.makeText(this, "Image file could not be loaded", Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }


    /**
     * Copies the image behind the given content Uri into a local file
     * and returns the Uri of that file, or null if the copy failed.
     */
    private fun copyImage(sourceuri: Uri): Uri? {

        val imagePath: Uri?

        try {
            // The copy goes into a file from the no-argument createImageFile and is tied to
            // currentPicture only later, in loadPictureByGallery.
            val file = createImageFile()

            //save
            val bitmap =
                MediaStore.Images.Media.getBitmap(contentResolver, sourceuri)
            // saveCopy compresses the bitmap as PNG into that file. IOExceptions from file
            // creation or getBitmap land in the catch below and yield null.
            saveCopy(file, bitmap)

            imagePath = Uri.fromFile(file)
            return imagePath
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null

    }

    @Throws(IOException::class)
    fun saveCopy(src: File?, bitmap: Bitmap) {

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(src)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream whether or not compress threw.
            try {
                fOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }


    private fun getFilePathForUri(fileUri: Uri): String {

        // Suits the file Uris made by copyImage, whose path is the file path itself.
        val file = File(fileUri.path)
        return file.absolutePath
    }


    fun getFileName(uri: Uri): String {
        var result = ""
        // For content Uris, the provider's display name is tried first. For other schemes, or when
        // no name is found, the last path segment is used: /a/b/img.jpg gives img.jpg.
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (result.isNullOrEmpty()) {
            result = uri.path.toString()
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }


        return result
    }


    /**
     * Overwrites the fields of the same currentPicture prepared before the chooser, so its id
     * stays.
     */
    fun loadPictureByGallery(pictureUri: Uri, picturePath: String, pictureName: String) {
        this.currentPicture.picturePath=picturePath
        this.currentPicture.pictureUri=(pictureUri)
        this.currentPicture.name=(pictureName)
        populateGridWithPicture(this.currentPicture)
    }


    fun loadPictureByCamera() {
        populateGridWithPicture(this.currentPicture)
    }


    fun populateGridWithPicture(attachmentPicture: AttachmentPicture) {
        val thumbnail = getThumbnail(attachmentPicture)
        attachmentPicture.thumbnail=thumbnail
        // Marks the attachment as present and shows the thumbnail layout that removeAttachment
        // hides.
        this.attachmentAdded= true
        findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(thumbnail)
        findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.VISIBLE
    }
    fun getThumbnail(picture: AttachmentPicture): Bitmap? {

        var bitmap: Bitmap? = null
        try {
            var input = contentResolver.openInputStream(picture.pictureUri)

            val onlyBoundsOptions = BitmapFactory.Options()
            // The first decode reads only the dimensions without allocating pixels; an unreadable
            // stream leaves them at -1, and the method returns null.
            onlyBoundsOptions.inJustDecodeBounds = true
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            input?.close()

            if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
                return null
            }

            val originalSize = if (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth)
                onlyBoundsOptions.outHeight
            else
                onlyBoundsOptions.outWidth

            var ratio = 1
            if (originalSize > this.THUMBSIZE) {
                // Uses integer division: a 3000x2000 image with THUMBSIZE 200 gives a ratio of
                // 3000/200 = 15.
                ratio = originalSize / this.THUMBSIZE
            }

            val bitmapOptions = BitmapFactory.Options()
            // For that ratio of 15, inSampleSize becomes 8, decoding at 375x250.
            bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio)
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional


            // A fresh stream is needed because the bounds pass consumed the first one.
            input = contentResolver.openInputStream(picture.pictureUri)
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions)
            input?.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    private fun getPowerOfTwoForSampleRatio(ratio: Int): Int {
        // Rounds down to a power of two, so 15 gives 8 and 16 gives 16. The ratio here is at least
        // 1; the zero check only matters for a ratio of 0.
        val k = Integer.highestOneBit(ratio)
        return if (k == 0) 1 else k
    }

    private fun attachBindings() {
        // Header fields come from currentUser through the username and departmentName getters.
        inquiryRequestBinding.title = username
        inquiryRequestBinding.department = departmentName
        val title = getString(R.string.inquiry_request)
        setScreenTitle(title)
    }

    val username: String
        get() = currentUser.name

    val departmentName: String
        get() = currentUser.department

    override fun getLayoutResourceId(): Int = R.layout.activity_inquiry_request

    private fun populateInquiryRequestTypeLookup() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Added to the back stack so Back dismisses the dialog; both lookups use the tag dialog.
        ft.addToBackStack(null)
        val newFragment = LookUpDialogFragment.newInstance(
            inquiryRequestTypesList,
            LookUpDialogFragment.INQUIRY_REQUEST_LOOK_UP
        )
        newFragment.show(ft, "dialog")
    }

    private fun populateSectionTypeLookup() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.addToBackStack(null)
        // Section choices return to onDialogClick with INQUIRY_SECTION_REQUEST_LOOK_UP, which also
        // clears the inquiry type.
        val newFragment = LookUpDialogFragment.newInstance(
            inquirySectionTypesList,
            LookUpDialogFragment.INQUIRY_SECTION_REQUEST_LOOK_UP
        )
        newFragment.show(ft, "dialog")
    }
}
