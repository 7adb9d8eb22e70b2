/*
 * Lets a signed-in user report an incident: choose a hardware or software category, type a
 * description, optionally attach a picture from a camera app or the gallery, and submit it through
 * the incidents repository. Attaching a picture is a chain of calls: the take-photo button checks
 * the storage-read permission, then a temp file and its FileProvider URI are stored in
 * currentPicture before a chooser opens. onActivityResult then either keeps that file (camera) or
 * swaps in the returned gallery URI, and shows a decoded thumbnail. At submit time the picture at
 * currentPicture's URI is encoded as Base64, while the submitting flag blocks repeat submits until
 * the repository callback clears it.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.AttachmentPicture;
import ae.gov.jalbenex.data.realm.Attachment;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;
import ae.gov.jalbenex.infrastructure.ImageProcessor;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds on ToolbarActivity, whose lifecycle hooks (initializeViews, loadData, populateScreen) are
 * overridden here and which supplies currentUser, showProgress and the onData* callbacks used
 * below.
 */
public class NewIncidentActivity extends ToolbarActivity {
    /**
     * Incremented when a submit starts and set back to 0 on every way a submit ends; nothing in
     * this class reads its value.
     */
    private int counter;


    private EditText descriptionET;

    /**
     * Bundle key shared by both onSaveInstanceState overloads and the restore paths, so the typed
     * description survives recreation.
     */
    private static final String DESCRIPTION_TXT_KEY = "textKey";



    private RadioButton hardwareRB;
    private RadioButton softwareRB;
    private TextView submitBtn;

    /**
     * Category identifiers sent with the incident; submit picks one from whichever radio button is
     * checked.
     */
    private static final String HARDWARE_ID = "b6363e4a-042b-4d5b-8ee4-379c1ca44cc2";
    private static final String SOFTWARE_ID = "2bced3b9-b5ca-448a-8b62-d20ff82eec44";

    private IncidentModel incidentModel;

    TextView designationTv;

    private View thumbNailLayout;

    private TextView takePictureIV;

    CircleImageView userImageCiv;
    TextView usernameTv;

    private ImageView thumbnailIv;
    /**
     * Longest thumbnail edge in pixels, read from a dimension resource in initializeViews and used
     * by getThumbnail to choose a sample size.
     */
    private int THUMBSIZE;

    /**
     * Request codes that route the permission callback and the activity result back to the picture
     * flow.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_ATTACHMENT_PICTURE_CAPTURE = 2566;

    /**
     * Set before the chooser opens so the camera result, which carries no data, can find its
     * target file; it is saved as a Parcelable so it survives recreation while another app is in
     * front.
     */
    private AttachmentPicture currentPicture = null;

    private final String CURRENT_PICTURE = "CURRENT_PICTURE";

    /**
     * Set only by populateGridWithPicture and cleared by removeAttachment; submit decides whether
     * to attach a picture from this flag alone, since currentPicture is not cleared on removal.
     */
    private boolean attachmentAdded = false;

    private ReportResult mReportResult;

    private View closeBtn;
    /**
     * True from the moment a submit request is sent until either callback runs; a tap in between
     * is ignored.
     */
    private boolean submitting = false;

    @Override
    public void onClick(View view) {
        // Handles the submit, remove-attachment and take-photo buttons; any other view goes to the
        // base class.
        switch (view.getId()) {
            default: {
                super.onClick(view);
                break;
            }
            case ae.gov.mohre.g2e.R.id.submitBtn: {
                submit();
                break;
            }
            case ae.gov.mohre.g2e.R.id.remove_attachement_btn: {
                removeAttachment();
                break;
            }
            case ae.gov.mohre.g2e.R.id.takePhoto: {
                takePicture();
                break;
            }
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts back the description typed before the activity was recreated.
        if(savedInstanceState != null)
            descriptionET.setText(savedInstanceState.getString(DESCRIPTION_TXT_KEY));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No fetch happens here: populateScreen reports the data as loaded at once.
        populateScreen();
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        onDataLoaded();
    }

    private void submit() {
        // An empty description is rejected with a toast and nothing is sent.
        if (descriptionET.getText().toString().length() > 0) {
            // Guards against a second request while the first is still pending.
            if(submitting)
                return;

                showProgress(true,true);
                counter++;
                submitting = true;

            // A fresh model on each attempt, so an attachment from an earlier attempt is never
            // carried over.
            incidentModel = new IncidentModel();
            if (hardwareRB.isChecked()) {
                incidentModel.setCategory(HARDWARE_ID);
            } else if (softwareRB.isChecked()) {
                incidentModel.setCategory(SOFTWARE_ID);
            }else {
                    // Neither category is checked: undo the in-progress state set just above and
                    // return without sending or showing any message.
                    submitting = false;
                    submitBtn.setOnClickListener(this);
                    counter = 0;
                    showProgress(false,false);
                return;
            }
            incidentModel.setDescription(descriptionET.getText().toString());
            // The picture is read and encoded only now, from the URI held in currentPicture.
            if(attachmentAdded)
            {
                Attachment attachment = new Attachment();
                attachment.setFileStream(getAttachmentBase64());
                incidentModel.setAttachment(attachment);
            }
            // Both callbacks clear submitting, reset counter, hide progress and call
            // onDataChanged; only a status of 1 counts as success and closes the screen.
            Injection.provideIncidentsRepository().reportIncident(incidentModel, new IncidentDataSource.ReportIncidentCallback() {
                @Override
                public void onIncidentReportSent(ReportResult result) {
                    mReportResult = result;
                    submitting = false;
                    submitBtn.setOnClickListener(NewIncidentActivity.this);
                    counter = 0;
                    showProgress(false,false);
                    if (result.getStatus() == 1) {
                        Toast.makeText(NewIncidentActivity.this, getResources().getString(R.string.incident_added_successfully), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(NewIncidentActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                    }
                    onDataChanged();
                }

                @Override
                public void onIncidentReportFailed(Message msg) {
                    // The unauthorized service-desk code is handed to the base class's
                    // onDataLoadFailed with true; any other error shows the generic failure toast.
                    if(msg.getCode() == ErrorMessage.UNAUTHORIZED_SERVICE_DESK)
                        onDataLoadFailed(msg,true);
                    else
                        Toast.makeText(NewIncidentActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                    submitting = false;
                    submitBtn.setOnClickListener(NewIncidentActivity.this);
                    counter = 0;
                    showProgress(false,false);
                    onDataChanged();
                }
            });

        }else
        {
            Toast.makeText(this, getResources().getString(R.string.please_enter_problem_desc), Toast.LENGTH_SHORT).show();
        }

    }

    private String getAttachmentBase64()
    {
        // currentPicture is non-null whenever attachmentAdded is true, because
        // populateGridWithPicture is only reached through a non-null currentPicture.
        return ImageProcessor.getInstance(this).getBase64String(currentPicture.getPictureUri());
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putString(DESCRIPTION_TXT_KEY,descriptionET.getText().toString());
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        if(savedInstanceState != null)
            descriptionET.setText(savedInstanceState.getString(DESCRIPTION_TXT_KEY));
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    private void removeAttachment() {
        attachmentAdded = false;
        // INVISIBLE keeps the thumbnail area's space in the layout; the picture itself stays in
        // currentPicture but will not be sent.
        thumbNailLayout.setVisibility(View.INVISIBLE);
    }

    private void launchTalabatiForm() {
        Intent intent = new Intent(this, TalabatiFormActivity.class);
        startActivity(intent);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.talabati_text);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_new_incident;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }



    @Override
    protected void initializeViews() {
        super.initializeViews();
        hardwareRB = findViewById(R.id.hardware_rb);
        softwareRB = findViewById(R.id.software_rb);
        submitBtn = findViewById(ae.gov.mohre.g2e.R.id.submitBtn);
        submitBtn.setOnClickListener(this);

        // Pixel size of the thumbnail limit, resolved for the current screen density.
        THUMBSIZE =  getResources().getDimensionPixelSize(R.dimen.attachment_picture_size);


        takePictureIV = findViewById(ae.gov.mohre.g2e.R.id.takePhoto);
        takePictureIV.setOnClickListener(this);
        descriptionET = findViewById(R.id.descriptionEt);
        thumbNailLayout = findViewById(R.id.thumbnail_layout);
        closeBtn = findViewById(ae.gov.mohre.g2e.R.id.remove_attachement_btn);
        closeBtn.setOnClickListener(this);
        userImageCiv = findViewById(R.id.userLogoCiv);
        usernameTv = findViewById(R.id.usernameTv);
        designationTv = findViewById(R.id.designationTv);
        thumbnailIv = findViewById(R.id.thumbnail_iv);

        // Fills the header from currentUser, which, together with its photo, must be non-null by
        // this point.
        usernameTv.setText(currentUser.getName());
        designationTv.setText(currentUser.getDepartment());
        Helpers.loadImage(userImageCiv,currentUser.getPhoto().getImageUrl(),true,R.drawable.avatar_male);

        this.setScreenTitle(getString(R.string.add_new_inicdents));
        this.setScreenIcon(ContextCompat.getDrawable(this,R.drawable.ic_screen_back_arrow));

    }

    private void takePicture() {
        requestRead();
    }



    /**
     * When the permission is missing the request result arrives in onRequestPermissionsResult,
     * which calls readFile on grant; when it is already granted the capture flow starts right
     * away.
     */
    public void requestRead() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        } else {
            readFile();
        }
    }

    public void readFile() {
        launchPhotoCaptureActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // An empty grantResults array, as on a cancelled request, is treated the same as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readFile();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void launchPhotoCaptureActivity() {
        // The output file is created first so the camera app has somewhere to write; if creation
        // throws, a toast is shown and no chooser is launched.
        AttachmentPicture pictureContainer = new AttachmentPicture();
        File photoFile = null;
        try {
            photoFile = createImageFile(pictureContainer);
        } catch (Exception ex) {
            Toast.makeText(this,
                    "Could not create an image file to capture the image into " + ex.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        if (photoFile != null) {
            Uri uri = FileProvider.getUriForFile(this,
                    "ae.gov.jalbenex.g2e.fileprovider",
                    photoFile);
            // The URI is placed in currentPicture before starting the chooser because
            // loadPictureByCamera later reads it from there.
            pictureContainer.setPictureUri(uri);
            placePictureContainer(pictureContainer);
            startActivityForResult(createIntentChooser(pictureContainer),
                    REQUEST_ATTACHMENT_PICTURE_CAPTURE);
        }
    }



    /**
     * One explicit capture intent is built per camera activity found, each with EXTRA_OUTPUT set
     * to the file's URI; the gallery pick intent is the chooser's main entry and the camera
     * intents go in as EXTRA_INITIAL_INTENTS, so both kinds appear in one list.
     */
    private Intent createIntentChooser(AttachmentPicture container) {
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, container.getPictureUri());

        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            cameraIntents.add(intent);
        }

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);
        galleryIntent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        return chooserIntent;
    }

    private File createImageFile(AttachmentPicture container) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random digits after this prefix, giving names like
        // JPEG_<timestamp>_<digits>.jpg, so two pictures taken in the same second still get
        // distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder on external storage; the FileProvider URI above is built
        // for files in it.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        container.setPicturePath(image.getAbsolutePath());
        // The container's id is the creation time in milliseconds.
        container.setId(System.currentTimeMillis());
        return image;
    }


    public void placePictureContainer(AttachmentPicture pictureContainer) {
        currentPicture = pictureContainer;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps the capture target if the activity is destroyed while the camera or gallery app is
        // in front.
        savedInstanceState.putParcelable(CURRENT_PICTURE, currentPicture);
        savedInstanceState.putString(DESCRIPTION_TXT_KEY,descriptionET.getText().toString());

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        currentPicture = savedInstanceState.getParcelable(CURRENT_PICTURE);
        descriptionET.setText(savedInstanceState.getString(DESCRIPTION_TXT_KEY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave currentPicture and the thumbnail as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ATTACHMENT_PICTURE_CAPTURE: {
                    // A returned data URI means a gallery pick; no data means a camera app wrote
                    // into the EXTRA_OUTPUT file.
                    if(data != null && data.getData() != null)
                    {
                        Uri pictureUri = data.getData();
                        if (pictureUri != null) {
                            String requestedService = pictureUri.getAuthority();
                            // URIs from this photos provider authority are first copied to a local
                            // file; any other URI is used directly with an empty path and its
                            // display name.
                            if (requestedService.equals("com.google.android.apps.photos.contentprovider")) {
                                handleGooglePhotoImage(pictureUri);
                            } else {
                                loadPictureByGallery(pictureUri, "",getFileName(pictureUri));
                            }
                        }
                    }
                    else
                    {
                        loadPictureByCamera();
                    }

                    break;
                }

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void loadPictureByCamera() {
        // The camera has already written into the file whose URI is in currentPicture, so only the
        // thumbnail needs building.
        if(currentPicture != null)
            populateGridWithPicture(currentPicture);
    }

    /**
     * Replaces the URI of the container placed for the camera, leaving that temp file unused; the
     * thumbnail and the submitted attachment then read the gallery URI.
     */
    public void loadPictureByGallery(Uri pictureUri, String picturePath, String fileName) {
        if(currentPicture != null)
        {
            currentPicture.setPicturePath(picturePath);
            currentPicture.setPictureUri(pictureUri);
            currentPicture.setName(fileName);
            populateGridWithPicture(currentPicture);
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees, for example ORIENTATION_ROTATE_90 gives 90; the
     * URI's path is used as a file path for the EXIF read. When that read fails or reports no
     * rotation, the angle stays 0 and the media store ORIENTATION column is tried instead.
     */
    public static int DetermineOrientation(final Activity activity, Uri photoUri) {
        final String ROTATION_ATTR = ExifInterface.TAG_ORIENTATION;
        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(photoUri.getPath());
            int tempOrientation = exif.getAttributeInt(ROTATION_ATTR, ExifInterface.ORIENTATION_NORMAL);
            switch (tempOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        // Fall back to the media store orientation column when EXIF gives no rotation
        if(rotationAngle == 0)
        {
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        // managedQuery leaves the cursor's lifecycle to the activity, which is why it is not
        // closed here.
        Cursor cur = activity.managedQuery(photoUri, orientationColumn, null, null, null);

        int orientation;
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        } else
            orientation = -1;
        // A value of -1 means no row was found, so the angle stays 0.
        if (orientation != -1)
            rotationAngle = orientation;
        }
        return rotationAngle;
    }

    /**
     * attachmentAdded is set even when getThumbnail returned null, in which case the image view is
     * left empty.
     */
    public void populateGridWithPicture(AttachmentPicture pictureContainer) {
        Bitmap bitmap = getThumbnail(pictureContainer);
        pictureContainer.setThumbnail(bitmap);
        attachmentAdded = true;
        thumbnailIv.setImageBitmap(bitmap);
        thumbNailLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Decodes twice: a bounds-only pass to read the size, then a downsampled decode. For a 4000 by
     * 3000 image with THUMBSIZE 200, originalSize is 4000, 4000 / 200 gives 20, the sample size is
     * 16, and the bitmap comes out at about 250 by 187.
     */
    public Bitmap getThumbnail(AttachmentPicture imageContainer) {
        Bitmap bitmap = null;
        try {
            InputStream input = this.getContentResolver().openInputStream(imageContainer.getPictureUri());
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            input.close();
            // Sizes of -1 mean the bounds pass could not decode the stream, so no thumbnail is
            // returned.
            if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
                return null;

            int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight
                    : onlyBoundsOptions.outWidth;

            // Both operands are ints, so the quotient is truncated before widening: 3900 / 200
            // gives 19, not 19.5. Images no larger than THUMBSIZE keep a ratio of 1.0.
            double ratio = (originalSize > THUMBSIZE) ? (originalSize / THUMBSIZE) : 1.0;

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            input = this.getContentResolver().openInputStream(imageContainer.getPictureUri());
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Rounds the ratio down to a power of two for inSampleSize: 20 gives 16, 15 gives 8, 1 gives
     * 1. A ratio below 1 floors to 0, whose highest bit is 0, so 1 is returned, meaning no
     * downsampling.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0)
            return 1;
        else
            return k;
    }

    /**
     * For content URIs the provider's DISPLAY_NAME is used; otherwise, or when no row comes back,
     * the last path segment is used, so a path ending in /photos/img.png yields img.png.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * The picture is copied to a local file first and loaded from the copy; if the copy fails,
     * nothing happens and no message is shown.
     */
    private void handleGooglePhotoImage(Uri pictureUri) {
        Uri copyUri = null;
        String requestService = pictureUri.getAuthority();
        if (requestService.equals("com.google.android.apps.photos.contentprovider"))
            copyUri = copyImage(pictureUri);
        if (copyUri != null) {
            String pictureFilePath = getFilePathForUri(copyUri);
            if (pictureFilePath == null || (pictureFilePath.equals(""))) {
                Toast.makeText(this, "Image file could not be loaded",
                        Toast.LENGTH_SHORT).show();
            } else {
                loadPictureByGallery(copyUri, pictureFilePath,getFileName(copyUri));
            }
        }

    }

    /**
     * Intended for the file URIs made by Uri.fromFile, whose path is the file-system path of the
     * copy.
     */
    private String getFilePathForUri(Uri uri) {
        File file = new File(uri.getPath());
        return file.getAbsolutePath();
    }

    /**
     * Decodes the full image into a bitmap and writes it to a new temp file; returns that file's
     * URI, or null when an IOException is thrown.
     */
    private Uri copyImage(Uri uri) {
        try {
            File picture = createImageFile();
            saveCopy(picture, MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            return Uri.fromFile(picture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same naming and folder as the overload above, but without recording anything in a picture
     * container.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Writes PNG data even though the file name ends in .jpg; the stream is closed in finally
     * whether or not compress succeeds.
     */
    public void saveCopy(final File file, final Bitmap bitmap)
            throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
