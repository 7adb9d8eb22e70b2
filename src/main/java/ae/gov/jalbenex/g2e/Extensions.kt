/*
 * Extension helpers for inflating data-binding layouts and for taking or picking a photo.
 * createImageFile makes an empty JPEG file, showIntentChooser checks storage read permission,
 * wraps that file in a FileProvider content URI and launches the chooser built by
 * createIntentChooser. Once a bitmap has been decoded from the file, correctOrientation rotates it
 * by the file's EXIF orientation through exifToDegrees.
 */
package ae.gov.jalbenex.g2e

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Inflates without attaching to this parent, so the caller adds the view; the non-null assertion
 * throws if inflate returns null.
 */
fun <T : ViewDataBinding> ViewGroup.dataBind(@LayoutRes layoutRes: Int): T {
    val inflater = LayoutInflater.from(context)
    return DataBindingUtil.inflate(inflater, layoutRes, this, false)!!
}

fun <T : ViewDataBinding> ViewGroup.dataBind(@LayoutRes layoutRes: Int, viewType: Int): T {
    val inflater = LayoutInflater.from(context)
    return DataBindingUtil.inflate(inflater, layoutRes, this, false)!!
}

/**
 * Any IOException from createTempFile reaches the caller.
 */
@Throws(IOException::class)
fun AppCompatActivity.createImageFile(): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    // The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp; createTempFile adds random digits before
    // ".jpg", so two calls in the same second still get separate files.
    val imageFileName = "JPEG_" + timeStamp + "_"
    // Locale.ENGLISH above keeps the stamp in ASCII digits on any device locale; a null directory
    // here makes createTempFile use the default temp directory.
    val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir /* directory */
    )
}

fun AppCompatActivity.showIntentChooser(
    pictureFile: File,
    requestCodeImageCapture: Int
) {
    // next we camera based intents to be shared with user for image selection gallery or camera

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // Without the permission it only requests it with request code 1 and launches nothing, so
        // the caller must call again after it is granted.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            1
        )
    } else {

        // The authority must match a FileProvider declared in the app manifest, or getUriForFile
        // throws.
        val photoURI: Uri = FileProvider.getUriForFile(
            this, "ae.gov.jalbenex.g2e.fileprovider", pictureFile
        )
        // The result comes back in onActivityResult under requestCodeImageCapture.
        startActivityForResult(
            createIntentChooser(fileUri = photoURI),
            requestCodeImageCapture
        )
    }
}

fun AppCompatActivity.createIntentChooser(fileUri: Uri): Intent {

    val cameraIntents = mutableListOf<Parcelable>()
    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
    // One explicit copy of the capture intent is made per camera app found, each keeping
    // EXTRA_OUTPUT so the photo is written to fileUri.
    val listCam = packageManager.queryIntentActivities(captureIntent, 0)
    for (res in listCam) {
        val packageName = res.activityInfo.packageName
        val intent = Intent(captureIntent)
        intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
        intent.setPackage(packageName)
        cameraIntents.add(intent)

    }

    // The gallery pick is the chooser's main intent; the camera intents join it as initial intents
    // so both appear in one dialog.
    val galleryIntent = Intent()
    galleryIntent.type = "image/*"
    galleryIntent.action = Intent.ACTION_PICK
    galleryIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val intentChooser: Intent = Intent.createChooser(galleryIntent, "Select Source")
    intentChooser.putExtra(
        Intent.EXTRA_INITIAL_INTENTS,
        cameraIntents.toTypedArray()
    )
    return intentChooser
}

/**
 * Reads the orientation from the file, not the bitmap, so the bitmap must have been decoded from
 * pictureFile.
 */
fun Bitmap.correctOrientation(pictureFile: File): Bitmap {
    val ei = ExifInterface(pictureFile)
    val exifOrientation = ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )
    val degrees = exifToDegrees(exifOrientation)

    val matrix = Matrix()
    // With ORIENTATION_ROTATE_90 the matrix turns 90 degrees and a 4000x3000 bitmap comes back as
    // 3000x4000; the final true enables filtering while transforming.
    if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED)
        matrix.preRotate(degrees.toFloat())
    // Create a new bitmap from source with the matrix. Apply the rotation from here:
    return Bitmap.createBitmap(
        this,
        0,
        0,
        width,
        height,
        matrix,
        true
    )
}

/**
 * Any other value, including normal, undefined and mirrored orientations, maps to 0 degrees.
 */
private fun exifToDegrees(exifOrientation: Int): Int {
    return when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            90
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            180
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            270
        }
        else -> {
            0
        }
    }
}
