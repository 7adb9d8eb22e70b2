/*
 * Lets a user file an HR support request: pick a support type from a lookup list, type a
 * description, and optionally attach one picture taken with a camera app or picked from the
 * gallery. initializeViews fills the header, wires the click listeners and starts loading the
 * lookup list. The picture flow runs from requestRead through launchPhotoCaptureActivity and the
 * chooser to onActivityResult, which builds a thumbnail. currentPicture and attachmentAdded carry
 * the chosen picture from that flow to sendSupportRequest. There, the picture is sent as Base64
 * only while attachmentAdded is true.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.internal.AttachmentPicture
import ae.gov.jalbenex.data.realm.Attachment
import ae.gov.jalbenex.data.realm.HrSupportRequest
import ae.gov.jalbenex.data.realm.ReportResult
import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.data.source.datasource.RequestDataSource
import ae.gov.jalbenex.g2e.databinding.ActivitySupportRequestBinding
import ae.gov.jalbenex.infrastructure.ImageProcessor
import ae.gov.jalbenex.infrastructure.Injection

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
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
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

class SupportRequestActivity : ToolbarActivity(), LookUpDialogFragment.OnFragmentInteraction {

    lateinit var supportRequestBinding: ActivitySupportRequestBinding
    /**
     * Assigned only when the lookup request succeeds, so the support-type click handler checks
     * isInitialized before opening the dialog.
     */
    lateinit var supportRequestTypesList: List<VacationRequesttype>
    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1
    /**
     * Thumbnail edge length in pixels, read from a dimension resource in initializeViews; it stays
     * 0 until then.
     */
    private var THUMBSIZE: Int = 0
    private val REQUEST_ATTACHMENT_PICTURE_CAPTURE = 2566

    /**
     * Set by populateGridWithPicture and cleared by removeAttachment; decides whether
     * sendSupportRequest reads currentPicture at all.
     */
    private var attachmentAdded: Boolean = false

    /**
     * Set in launchPhotoCaptureActivity before the chooser starts, so onActivityResult can fill in
     * or read it for either a camera or a gallery result.
     */
    private lateinit var currentPicture: AttachmentPicture
    /**
     * Set only through onDialogClick; sendSupportRequest refuses to submit while it is
     * uninitialized.
     */
    lateinit var supportType: VacationRequesttype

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

    override fun onDialogClick(vacationRequestType: VacationRequesttype, type: Int) {
        // The shared lookup dialog reports a type code; only the HR support code updates the label
        // and the selected type.
        if (type == LookUpDialogFragment.HR_SUPPORT_LOOK_UP) {
            findViewById<MaterialTextView>(R.id.support_type).text = vacationRequestType.name
            supportType = vacationRequestType
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // The binding is cast first because attachBindings writes to it right after.
        supportRequestBinding = bindedView as ActivitySupportRequestBinding
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow))
        // Must be read before any thumbnail is built, because getThumbnail divides by it; a zero
        // value would throw and getThumbnail would return null.
        THUMBSIZE = resources.getDimensionPixelSize(R.dimen.attachment_picture_size)
        attachBindings()
        initializeClickListeners()
        // Runs last and asynchronously, so the support-type button does nothing until
        // onLookUpSuccess stores the list.
        populateRequestTypes()

    }

    private fun initializeClickListeners() {
        findViewById<MaterialTextView>(R.id.support_type).setOnClickListener {
            if (::supportRequestTypesList.isInitialized) populateSupportTypeLookup()
        }

        findViewById<TextView>(R.id.takePhoto).setOnClickListener {
            requestRead()
        }

        findViewById<ImageView>(R.id.remove_attachement_btn).setOnClickListener {
            removeAttachment()
        }

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            sendSupportRequest()
        }
    }

    /**
     * Validates in order, type and then description, and shows a toast and stops at the first
     * missing one.
     */
    private fun sendSupportRequest() {
        if (!::supportType.isInitialized) {
            showToast(getString(R.string.please_select_the_support_request))
            return
        }

        if ((findViewById<AppCompatEditText>(R.id.description)).text!!.isEmpty()) {
            showToast(getString(R.string.please_enter_the_descp))
            return
        }

        showProgress(true, true)

        // An Attachment is always sent; its fileStream is only filled when a picture is currently
        // attached.
        var attachment = Attachment()

        if (attachmentAdded) {
            attachment.fileStream = getAttachmentBase64()
        }

        val request = HrSupportRequest(
            supportType.value,
            (findViewById<AppCompatEditText>(R.id.description)).text.toString(),
            attachment
        )

        Injection.provideRequestsRepository()
            .sendSupportRequest(request, object : RequestDataSource.SendRequestCallback {
                override fun onRequestSent(reportResult: ReportResult?) {
                    showProgress(false, false)
                    // The code treats a status of 1 as success and any other status as a failure
                    // toast.
                    if (reportResult!!.status == 1) {

                        showSuccessDialog(
                            true,
                            getString(R.string.your_request_is_being_processed),
                            getString(R.string.thank_you)
                        )

                    } else {
                        Toast.makeText(
                            this@SupportRequestActivity,
                            resources.getString(R.string.failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onRequestSendFailure(message: Message?) {

                    showProgress(false, false)
                    Toast.makeText(
                        this@SupportRequestActivity,
                        resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Shows a blocking progress indicator until either callback hides it; on failure the list
     * stays uninitialized, so the type picker stays inert.
     */
    private fun populateRequestTypes() {
        showProgress(true, true)
        Injection.provideRequestsRepository()
            .getHrSupportLookups(object : RequestDataSource.GetLookups {
                override fun onLookUpSuccess(supportRequestList: List<VacationRequesttype>) {
                    showProgress(false, false)
                    this@SupportRequestActivity.supportRequestTypesList = supportRequestList
                }

                override fun onLookUpfailed(message: Message?) {
                    showProgress(false, false)
                    Toast.makeText(
                        this@SupportRequestActivity,
                        resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun getAttachmentBase64(): String {
        val imageProcessor = ImageProcessor.getInstance(this)
        // Encodes whatever the URI in currentPicture points to: the camera output file, the picked
        // gallery item, or the local copy made for the photos provider.
        return imageProcessor.getBase64String(currentPicture.pictureUri)
    }

    private fun removeAttachment() {
        attachmentAdded = false
        val relativeLayout = findViewById<RelativeLayout>(R.id.thumbNailLayout)
        // INVISIBLE keeps the layout's space; currentPicture is left as is but is ignored at
        // submit time because the flag is false.
        relativeLayout.visibility = View.INVISIBLE
    }


    fun requestRead() {

        // The chooser opens only if read permission is already granted; otherwise this method only
        // requests it, using request code 1.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
            )


        } else {
            launchPhotoCaptureActivity()
        }
    }

    private fun launchPhotoCaptureActivity() {

        val photoFile: AttachmentPicture = AttachmentPicture()
        var imageFile: File? = null
        try {
            // Fills in picturePath and id on photoFile; on an IOException a toast is shown,
            // imageFile stays null and no chooser is started.
            imageFile = createImageFile(photoFile)

        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Could not create an image file to capture the image into " + e.message,
                Toast.LENGTH_SHORT
            ).show()

        }

        if (imageFile != null) {
            // A content URI from the FileProvider under this authority is handed to the camera app
            // instead of a raw file path.
            photoFile.pictureUri = FileProvider.getUriForFile(
                this,
                "ae.gov.jalbenex.g2e.fileprovider",
                imageFile
            )

            // Stored before the chooser launches so the result handler knows where the camera
            // wrote its output.
            placePictureContainer(photoFile)

            startActivityForResult(
                createIntentChooser(photoFile),
                REQUEST_ATTACHMENT_PICTURE_CAPTURE
            )
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(capturedPhoto: AttachmentPicture): File {
        // The timestamp prefix plus the random part that createTempFile adds keeps names unique;
        // for example the result looks like JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg in the app's
        // external Pictures folder.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = "JPEG_" + timeStamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image: File = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        // Records the path and a millisecond id on the given picture; the overload below does
        // neither and is used only for the photos-provider copy.
        capturedPhoto.picturePath = image.absolutePath
        capturedPhoto.id = System.currentTimeMillis()

        return image
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = "JPEG_" + timeStamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image: File = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        return image
    }


    fun placePictureContainer(attachmentPicture: AttachmentPicture) {
        currentPicture = attachmentPicture
    }

    /**
     * Builds a chooser whose main entry is a gallery pick, with one explicit camera intent per
     * installed camera activity added as extra entries.
     */
    private fun createIntentChooser(capturedPhoto: AttachmentPicture): Intent? {
        val list: MutableList<Intent> = ArrayList<Intent>()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val uri = capturedPhoto.pictureUri
        // With EXTRA_OUTPUT set, the camera writes the full image to this URI and normally returns
        // no data URI, which is how onActivityResult tells camera results from gallery results.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        val packageManager: PackageManager = packageManager
        val resolveInfoList: List<ResolveInfo> =
            packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfoList) {
            val packageNam: String = resolveInfo.activityInfo.packageName
            val intent2 = Intent(intent)
            // An explicit component per resolved activity makes each camera app show up as its own
            // chooser entry.
            intent2.component = ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            intent2.setPackage(packageNam)
            list.add(intent2)
        }
        val intent1 = Intent()
        intent1.type = "image/*"
        intent1.action = Intent.ACTION_PICK
        intent1.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val chooserIntent =
            Intent.createChooser(intent1, "Select Source")
        // Returns a non-null chooser even if no camera app resolves; then only the gallery pick is
        // offered.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toTypedArray())
        return chooserIntent
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        /*
         * Called after returning from the camera activity or from picking an image in the
         * gallery. Images coming from Google Photos are copied to a local file before they are read.
         */
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ATTACHMENT_PICTURE_CAPTURE) {

                // A gallery pick returns the picked item's URI in data; a camera capture does not,
                // so the else branch reads the prepared output URI.
                if (data?.data != null) {//The photo was selected from gallery

                    val photoUri = data.data
                    if (photoUri != null) {

                        //Google Photos content has to be copied first
                        if (photoUri.authority == "com.google.android.apps.photos.contentprovider") {
                            handleGooglePhotoImage(photoUri)
                        } else {
                            // Passes an empty file path, as gallery content is read through its
                            // URI only.
                            loadPictureByGallery(photoUri, "", getFileName(photoUri))
                        }

                    }
                } else {
                    loadPictureByCamera()
                }
            }
        }
        // The base class is called for every result, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleGooglePhotoImage(data: Uri) {
        var newUri: Uri? = null
        //check if a copy of the image is needed
        if (data.authority == "com.google.android.apps.photos.contentprovider") {
            newUri = copyImage(data)
        }

        if (newUri != null) {
            // newUri is a file URI, so its path is a real local path; an empty result aborts with
            // a toast.
            val photoPath: String? = getFilePathForUri(newUri)
            val picturePath: String?
            if (photoPath != null && photoPath != "") {
                picturePath = photoPath
            } else { //There was problem getting a full path after the copying
                val msg = "Image file could not be loaded"
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                return
            }

            loadPictureByGallery(newUri, picturePath, getFileName(newUri))
        }
    }

    private fun copyImage(contentUri: Uri): Uri? {
        try {
            val localFile = createImageFile()
            // Decodes the whole image into memory; only IOException is caught, and then null is
            // returned.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, contentUri)
            saveCopy(localFile, bitmap)

            return Uri.fromFile(localFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(IOException::class)
    fun saveCopy(src: File?, bitmap: Bitmap) {
        try {
            val fileOutputStream = FileOutputStream(src)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Closed in finally so the stream is released even when compress throws.
                    fileOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFilePathForUri(fileUri: Uri): String {
        // Only meaningful for file URIs such as those from Uri.fromFile; the path is turned into
        // an absolute path.
        return File(fileUri.path).absolutePath
    }

    /**
     * Prefers the content provider's display name and falls back to the last path segment; for
     * example a path /images/abc.jpg with no display name gives abc.jpg.
     */
    fun getFileName(uri: Uri): String? {
        var result = ""
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex yields -1 when the column is missing, in which case getString
                    // throws.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                // The cursor is closed in finally even if reading the column throws.
                cursor?.close()
            }
        }
        if (result.isEmpty()) {
            // For a URI with no path this becomes the string "null", which has no slash and is
            // returned as is.
            result = uri.path.toString()
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    fun loadPictureByGallery(pictureUri: Uri?, filePath: String?, fileName: String?) {
        // Changes the object that launchPhotoCaptureActivity stored, replacing the prepared camera
        // file's URI with the picked one.
        currentPicture.picturePath = filePath
        currentPicture.pictureUri = pictureUri
        currentPicture.name = fileName
        populateGridWithPicture(currentPicture)
    }

    fun loadPictureByCamera() {
        // The camera already wrote into currentPicture's URI, so no fields need updating.
        populateGridWithPicture(this.currentPicture)
    }

    fun populateGridWithPicture(attachmentPicture: AttachmentPicture) {
        //get the thumbnail
        val thumbnail: Bitmap? = getThumbnail(attachmentPicture)

        attachmentPicture.thumbnail = (thumbnail)
        attachmentAdded = true
        findViewById<ImageView>(R.id.thumbnailIv).setImageBitmap(thumbnail)
        val relativeLayout = findViewById<RelativeLayout>(R.id.thumbNailLayout)
        relativeLayout.visibility = View.VISIBLE
    }

    /**
     * Decodes twice: first only the bounds to learn the size, then a downsampled bitmap, so the
     * full image is never loaded into memory.
     */
    fun getThumbnail(picture: AttachmentPicture): Bitmap? {
        var bitmap: Bitmap?
        var inSampleSize: Int
        try {
            var input: InputStream? = contentResolver.openInputStream(picture.pictureUri)
            val onlyBoundsOptions: BitmapFactory.Options = BitmapFactory.Options()
            onlyBoundsOptions.inJustDecodeBounds = true
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            // With inJustDecodeBounds no pixels are allocated; outWidth and outHeight are -1 if
            // the stream could not be decoded.
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            input?.close()
            if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
                return null
            }
            // The longer side drives the scale; for example 1000x3000 with THUMBSIZE 200 gives
            // 3000 / 200 = 15, rounded down to 8, decoding to 125x375.
            val originalSize = if ((onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth)) {
                onlyBoundsOptions.outHeight
            } else {
                onlyBoundsOptions.outWidth
            }
            inSampleSize = if (originalSize > THUMBSIZE) {
                (originalSize / THUMBSIZE)
            } else {
                1
            }
            val bitmapOptions: BitmapFactory.Options = BitmapFactory.Options()
            bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(inSampleSize)
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            // Reopened because the first decode consumed the stream.
            input =
                contentResolver.openInputStream(picture.pictureUri)
            // A failed decode throws on the null check and is caught below, returning null.
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions)!!
            if (input != null) {
                try {
                    input.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    private fun getPowerOfTwoForSampleRatio(ratio: Int): Int {
        // Rounds down to a power of two, since the decoder rounds inSampleSize that way; for
        // example 15 becomes 8, and 0 becomes 1.
        val k = Integer.highestOneBit(ratio)
        return if (k == 0) {
            1
        } else k
    }

    private fun attachBindings() {
        // Fills the layout's title and department variables from the signed-in user held by the
        // base class.
        supportRequestBinding.title = getUsername()
        supportRequestBinding.department = getDepartmentName()
        setScreenTitle(getString(R.string.support_rqst))
    }

    fun getUsername(): String {
        return currentUser.name
    }

    fun getDepartmentName(): String {
        return currentUser.department
    }

    private fun populateSupportTypeLookup() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        // Adding to the back stack lets Back dismiss the dialog as a normal back-stack entry.
        fragTransaction.addToBackStack(null)

        val dialogFragment = LookUpDialogFragment.newInstance(
            supportRequestTypesList,
            LookUpDialogFragment.HR_SUPPORT_LOOK_UP
        )
        dialogFragment.show(fragTransaction, "dialog")
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_support_request
    }
}
