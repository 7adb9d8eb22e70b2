/*
 * Runs a screen where the signed-in user files an other-allowance request: an allowance type
 * picked from a lookup list, a required description and an optional single image attachment. When
 * the views are set up, the allowance types are fetched from the requests repository, and the
 * lookup dialog reports the chosen type back through onDialogClick. The attachment comes from a
 * chooser that offers the gallery plus every camera app. The result returns to onActivityResult,
 * which fills currentPicture, shows a scaled thumbnail and sets attachmentAdded. On submit the
 * inputs are checked, the picture is Base64-encoded if attached, and the request is sent with a
 * callback that shows success or failure.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.internal.AttachmentPicture
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.OtherAllowanceRequest
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivityOtherAllowanceRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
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
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

class OtherAllowanceRequestActivity : ToolbarActivity(), LookUpDialogFragment.OnFragmentInteraction {
    /**
     * Largest edge in pixels for the attachment thumbnail, read from a dimension resource in
     * initializeViews, so it is zero until that runs.
     */
    private var THUMBSIZE: Int = 0
    /**
     * Set only by populateGridWithPicture and cleared by removeAttachment; submit sends the
     * picture's Base64 only while this is true.
     */
    private var attachmentAdded: Boolean = false
    private val REQUEST_ATTACHMENT_PICTURE_CAPTURE = 2566
    lateinit var otherAllowanceRequestBinding: ActivityOtherAllowanceRequestBinding
    /**
     * Allowance type chosen in the lookup dialog; it stays null until a choice is made, and submit
     * refuses to send while it is null.
     */
    internal var otherAllowanceType: VacationRequesttype? = null


    /**
     * Assigned only when the lookup call succeeds, so the type field's click handler checks
     * isInitialized before it opens the dialog.
     */
    lateinit var otherAllowanceTypesList: List<VacationRequesttype>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is enabled before super.onCreate runs.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }

    val username: String
        get() = currentUser.name

    val departmentName: String
        get() = currentUser.department

    override fun getScreenTitle(): String {
       throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getPageIconResourceId(): Int {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Reacts only to results tagged as the other-allowance lookup: it shows the chosen name and
     * keeps the type for submission.
     */
    override fun onDialogClick(vacationRequestType: VacationRequesttype, type: Int) {
        if (type == LookUpDialogFragment.OTHER_ALLOWANCE_LOOK_UP) {
            findViewById<MaterialTextView>(R.id.allowanceRequestType).text = vacationRequestType.name
           otherAllowanceType  = vacationRequestType

        }
    }

    /**
     * Order matters here: the binding cast must come before attachBindings writes the user's name
     * and department, and THUMBSIZE is set before any thumbnail can be decoded.
     */
    override fun initializeViews() {
        super.initializeViews()
        otherAllowanceRequestBinding = bindedView as ActivityOtherAllowanceRequestBinding
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        THUMBSIZE = resources.getDimensionPixelSize(R.dimen.attachment_picture_size)
        attachBindings()
        initializeClickListeners()
        populateRequestTypes()
    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.allowanceRequestType).setOnClickListener{
            if (::otherAllowanceTypesList.isInitialized) populateOtherAllowanceTypeLookup()
        }


        findViewById<TextView>(R.id.takePhoto).setOnClickListener { this@OtherAllowanceRequestActivity.requestRead() }
        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener{
            this@OtherAllowanceRequestActivity.removeAttachment()
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener{
            sendOtherAllowanceRequest()
        }
    }

    /**
     * Checks the type first and then the description, with a toast and an early return for each.
     * Progress is shown only after both checks pass and is hidden in both callbacks.
     */
    private fun sendOtherAllowanceRequest() {
        if(otherAllowanceType == null) {
            showToast(getString(R.string.please_select_the_allowance_type))
            return
        }
        if(findViewById<AppCompatEditText>(R.id.description).text!!.isEmpty()) {
            showToast(getString(R.string.please_enter_the_descp))
            return
        }
        showProgress(true, true)
        // With no attachment, an empty Attachment is still sent, so the request always carries an
        // attachment object.
        var attachment = Attachment()
        if (attachmentAdded) {
            attachment = Attachment().apply {
                fileStream = getAttachmentBase64()
            }
        }
        // The chosen type's value, not its display name, is what identifies the allowance in the
        // request.
        val otherAllowanceRequest = OtherAllowanceRequest(otherAllowanceType!!.value,
        findViewById<AppCompatEditText>(R.id.description).text.toString(),attachment)

        Injection.provideRequestsRepository().sendOtherAllowanceRequest(otherAllowanceRequest, object : RequestDataSource.SendRequestCallback{
            override fun onRequestSent(reportResult: ReportResult?) {
                showProgress(false, false)
                // A status of 1 counts as success; any other status shows the generic failed
                // toast.
                if (reportResult!!.status == 1) {
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you))
                } else {
                    Toast.makeText(this@OtherAllowanceRequestActivity, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRequestSendFailure(message: Message?) {
                showProgress(false, false)
                // Uses the server's message when one is present, otherwise the generic failed
                // text.
                Toast.makeText(this@OtherAllowanceRequestActivity, message?.message ?: resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Called once from initializeViews. On failure the list stays uninitialized and tapping the
     * type field does nothing.
     */
    private fun populateRequestTypes() {
        showProgress(true, true)
       Injection.provideRequestsRepository().getOtherAllowanceLookups(object : RequestDataSource.GetLookups{
           override fun onLookUpSuccess(flexibleHoursList: MutableList<VacationRequesttype>) {
               showProgress(false, false)
               otherAllowanceTypesList = flexibleHoursList
           }

           override fun onLookUpfailed(message: Message?) {
               showProgress(false, false)
               Toast.makeText(this@OtherAllowanceRequestActivity, message?.message ?: resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
           }
       })
    }

    /**
     * Encodes whatever URI currentPicture holds, which is either the camera output file or the
     * picked gallery image.
     */
    private fun getAttachmentBase64(): String {
        val imageProcessor = ImageProcessor.getInstance(this)
        return imageProcessor.getBase64String(currentPicture.pictureUri)
    }

    /**
     * Only hides the thumbnail and clears the flag. currentPicture keeps its values but is no
     * longer sent.
     */
    private fun removeAttachment() {
        attachmentAdded = false
        val layout = findViewById<RelativeLayout>(R.id.thumbNailLayout)
        layout.visibility = View.INVISIBLE
    }

    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1


    /**
     * With the permission missing, this only asks for it and does not open the picker in the same
     * call. The user taps again after granting it.
     */
    fun requestRead() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)

                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)
        } else {

            launchPhotoCaptureActivity()
        }
    }

    /**
     * Makes an empty temp file first so a camera app has somewhere to write. Its content URI is
     * stored in currentPicture before the chooser starts, because a camera result comes back with
     * no data and relies on that stored URI.
     */
    private fun launchPhotoCaptureActivity() {

        val pictureImagePath = AttachmentPicture()
        var photoFile: File? = null
        try {
            photoFile = createImageFile(pictureImagePath)
        } catch (e: Exception) {
            Toast.makeText(this, "Could not create an image file to capture the image into " + e.message, Toast.LENGTH_SHORT).show()
        }

        if (photoFile != null) {
            // The file is exposed through this FileProvider authority so other apps can write to
            // it.
            pictureImagePath.pictureUri = FileProvider.getUriForFile(this, "ae.gov.jalbenex.g2e.fileprovider", photoFile)
            placePictureContainer(pictureImagePath)
            startActivityForResult(createIntentChooser(pictureImagePath), REQUEST_ATTACHMENT_PICTURE_CAPTURE)
        }
    }

    /**
     * Creates a uniquely named .jpg in the app's external pictures directory, for example
     * JPEG_<date>_<time>_<random>.jpg. It records the absolute path and the current millisecond
     * time as the picture's id.
     */
    @Throws(IOException::class)
    private fun createImageFile(attachmentPicture: AttachmentPicture): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )

        attachmentPicture.picturePath = image.absolutePath
        attachmentPicture.id = System.currentTimeMillis()

        return image

    }


    lateinit private var currentPicture: AttachmentPicture

    /**
     * Same naming as the other overload but records nothing; it is used only to hold a local copy
     * of a Google Photos image.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )
    }

    /**
     * Must run before the chooser opens, since loadPictureByCamera and loadPictureByGallery both
     * use currentPicture, which is lateinit.
     */
    fun placePictureContainer(attachmentPicture: AttachmentPicture) {
        currentPicture = attachmentPicture
    }

    /**
     * The gallery pick is the chooser's main intent. Each camera activity found gets an explicit
     * copy of the capture intent, carrying the same EXTRA_OUTPUT URI, added as an extra initial
     * option so the user sees both sources in one list.
     */
    private fun createIntentChooser(capturedPhoto: AttachmentPicture): Intent {
        var cameraPackage: String
        val cameraIntents = ArrayList<Intent>()

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedPhoto.pictureUri)

        // Find supported camera apps
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)

        // Set intents
        for (app in listCam) {
            cameraPackage = app.activityInfo.packageName
            val intent = Intent(captureIntent)
            intent.component = ComponentName(app.activityInfo.packageName, app.activityInfo.name)
            intent.setPackage(cameraPackage)
            cameraIntents.add(intent)
        }

        // Retrieve an image from the gallery
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_PICK
        galleryIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI


        val chooserIntent = Intent.createChooser(galleryIntent, "Select Source")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray<Parcelable>())

        return chooserIntent
    }

    /**
     * A null data URI means a camera app wrote into the prepared file. A non-null URI is a gallery
     * pick, and Google Photos content is copied locally before use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ATTACHMENT_PICTURE_CAPTURE) {
            if (data?.data == null) {
                loadPictureByCamera()
            } else {

                var selectedImage: Uri? = data.data
                if (selectedImage != null) {
                    val providerPackage = selectedImage.authority
                    if (providerPackage == "com.google.android.apps.photos.contentprovider") {
                        handleGooglePhotoImage(selectedImage)
                    } else {
                        // Gallery picks from other providers keep an empty file path; only the URI
                        // and display name are stored.
                        loadPictureByGallery(selectedImage, "",
                                getFileName(selectedImage))
                    }
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns without any message if the copy fails. A toast appears only when the copy succeeded
     * but its path came back empty.
     */
    private fun handleGooglePhotoImage(contentUri: Uri) {
        var authority: String? = contentUri.authority
        var cacheFileUrl: Uri? = null
        if (authority == "com.google.android.apps.photos.contentprovider") {
            cacheFileUrl = copyImage(contentUri)
        }
        if (cacheFileUrl != null) {
            val filePath = getFilePathForUri(cacheFileUrl)
            if (filePath != "") {
                loadPictureByGallery(cacheFileUrl,
                        filePath, getFileName(cacheFileUrl))
            } else {
                Toast.makeText(this, "Image file could not be loaded", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Decodes the full image into a Bitmap and writes it into a new temp file, returning a file
     * URI for it. An IOException is printed and gives null.
     */
    private fun copyImage(contentUri: Uri): Uri? {

        try {
            val cacheImagePathName = createImageFile()
            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, contentUri)

            saveCopy(cacheImagePathName, bitmap)

            return Uri.fromFile(cacheImagePathName)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    @Throws(IOException::class)
    fun saveCopy(src: File?, bitmap: Bitmap) {
        var out: FileOutputStream? = null

        try {
            out = FileOutputStream(src)
            // PNG is a lossless format, the compression factor (100) is ignored
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (out != null) {
                    out.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Takes the URI's path component as a file path; for the file URIs from copyImage this is the
     * cached file's absolute path.
     */
    private fun getFilePathForUri(fileUri: Uri): String {
        val file = File(fileUri.path)
        return file.absolutePath
    }

    /**
     * For content URIs, the provider's display name is used. Otherwise, or if the name is missing,
     * it takes the text after the last slash, so /storage/pics/IMG_1.jpg gives IMG_1.jpg and a
     * path without a slash is returned whole.
     */
    fun getFileName(uri: Uri): String {
        var result: String? = null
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
        if (result == null) {
            // Fall back to the last path segment
            result = uri.path.toString()
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }


    /**
     * Overwrites the URI that launchPhotoCaptureActivity stored, so the unused empty camera file
     * is left behind and the picked image is what gets encoded.
     */
    fun loadPictureByGallery(pictureUri: Uri, filePath: String, fileName: String) {

        currentPicture!!.picturePath = filePath
        currentPicture!!.pictureUri = pictureUri
        currentPicture!!.name = fileName
        populateGridWithPicture(currentPicture)
    }

    /**
     * The camera already wrote into currentPicture's URI, so only the thumbnail step is needed.
     */
    fun loadPictureByCamera() {

        populateGridWithPicture(currentPicture)
    }

    /**
     * Marks the attachment as added even when decoding fails and the thumbnail is null, in which
     * case the image view is simply cleared.
     */
    fun populateGridWithPicture(attachmentPicture: AttachmentPicture) {
        val thumbnail = getThumbnail(attachmentPicture)
        attachmentPicture!!.thumbnail = thumbnail
        attachmentAdded = true

        findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(thumbnail)
        findViewById<RelativeLayout>(R.id.thumbNailLayout).visibility = View.VISIBLE
    }

    /**
     * Decodes twice: first only the bounds, then a subsampled bitmap. Any exception is printed and
     * returns null.
     */
    fun getThumbnail(picture: AttachmentPicture): Bitmap? {
        var input: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            input = contentResolver.openInputStream(picture!!.pictureUri!!)

            val onlyBoundsOptions = BitmapFactory.Options()
            onlyBoundsOptions.inJustDecodeBounds = true
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            if (input != null) {
                input.close()
            }

            // A bounds value of -1 means the stream could not be decoded as an image.
            if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
                return null
            }

            val originalSize = if (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth)
                onlyBoundsOptions.outHeight
            else
                onlyBoundsOptions.outWidth

            // Uses integer division on the longest edge, for example 4000x3000 with THUMBSIZE 200
            // gives 4000 / 200 = 20.
            val ratio = if (originalSize > THUMBSIZE) originalSize / THUMBSIZE else 1

            val bitmapOptions = BitmapFactory.Options()
            //putting the power of 2
            bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio)
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
            input = contentResolver.openInputStream(picture.pictureUri!!)
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions)!!
            if (input != null) {
                input.close()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        return bitmap
    }

    /**
     * highestOneBit keeps only the top set bit: 20 gives 16 and 7 gives 4. A ratio of 0 gives 0,
     * which is replaced by 1 because a sample size must be at least 1.
     */
    private fun getPowerOfTwoForSampleRatio(ratio: Int): Int {
        val k = Integer.highestOneBit(ratio)
        return if (k == 0) 1 else k
    }

    private fun attachBindings() {
        otherAllowanceRequestBinding.title = username
        otherAllowanceRequestBinding.department = departmentName
        val title = getString(R.string.other_allowance)
        setScreenTitle(title)
    }

    /**
     * Added to the back stack so Back closes the dialog first; the list is passed with the
     * other-allowance tag that onDialogClick filters on.
     */
    private fun populateOtherAllowanceTypeLookup() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.addToBackStack(null)
        val newFragment = LookUpDialogFragment.newInstance(otherAllowanceTypesList, LookUpDialogFragment.OTHER_ALLOWANCE_LOOK_UP)
        newFragment.show(ft, "dialog")

    }


    override fun getLayoutResourceId(): Int {
        return R.layout.activity_other_allowance_request
    }
}
