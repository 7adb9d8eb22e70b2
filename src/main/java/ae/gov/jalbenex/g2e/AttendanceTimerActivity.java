/*
 * Runs a press-and-hold attendance screen where the employee checks in or out against the device's
 * current position. Holding a card starts a 10 ms tick counter, and reaching
 * PROGRESS_LOADER_STATUS ticks starts a chain: GPS check, permission request, a one-shot fused
 * location fix, then a post to the employees repository. The shared mode field records which card
 * was pressed, so the later callbacks know which action to send. A successful post updates the
 * shown times, restarts the remaining-time countdown, schedules or cancels the checkout
 * notification, and sets the activity result for the caller. Touch input on the window is blocked
 * from the location request until the post answers or a mock location is rejected.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.CheckoutNotificationWorker;
import ae.gov.jalbenex.communication.RuntimePermissionsActivity;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.CheckInResponse;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.SavedLocations;
import ae.gov.jalbenex.data.source.datasource.GovEmployeeDataSource;
import ae.gov.jalbenex.helpers.LanguageContextWrapper;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.location.LocationHandler;
import ae.gov.jalbenex.util.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Needs the "current.user.extras" parcelable in its launch intent, because initializeViews reads
 * the user's times from it straight away.
 */
public class AttendanceTimerActivity extends RuntimePermissionsActivity {
    private TextView remainingTimeTv, expectedCheckOut, punchInTime, punchOutTime, currentDay, keepHoldingTextView;
    private ImageView remainingImageLoader, punchArrow, backButton;
    /**
     * remainingTime comes from the intent extras; completeDate and counterTime are written by
     * getCurrentDate and its countdown, and counterTime also keeps the last text shown when the
     * countdown finishes.
     */
    private String remainingTime, completeDate, counterTime;
    private GovEmployee currentUser;
    /**
     * Drives the once-per-second remaining-time text; it is a separate timer from the
     * hold-progress timer below, and both are cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private MaterialCardView checkInView;
    private ConstraintLayout checkOutView, disabledCheckIn;
    private View blurView;
    private ProgressBar progressBar;
    /**
     * Hold-progress timer, replaced on each press and cancelled on release, on a blur tap, or in
     * onDestroy.
     */
    private CountDownTimer timer;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set by createLocationRequest and then read by startLocationUpdates, so it must be created
     * before updates start.
     */
    LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Request code for the system location-settings dialog; onActivityResult matches on it to
     * continue the flow.
     */
    private static final int REQUEST_CHECK_SETTINGS = 9090;
    /**
     * Counts 10 ms ticks since the current press began; it is reset to 0 on release and on a blur
     * tap, so each hold starts again from empty.
     */
    int progressCount = 0;
    /**
     * Extra keys in the result intent built by viewStatusUpdate; the caller reads the new times
     * back under these names.
     */
    public static String CHECK_IN_TIME = "check.in.time", CHECK_OUT_TIME = "check.out.time",
            EXPECTED_CHECK_OUT = "expected.check.out";

    /**
     * Set on ACTION_DOWN to CHECK_IN or CHECK_OUT and read later in onPermissionsGranted; it stays
     * 0 until the first press, and in that state no location request is made.
     */
    private int mode;
    /**
     * Holds the check-in time already turned into 12-hour text, so the disabled check-in overlay
     * can repeat it in its dialog.
     */
    private String checkInTime = "";

    /**
     * A full hold is 150 ticks of 10 ms, about 1.5 seconds before the action fires.
     */
    private int PROGRESS_LOADER_STATUS = 150;

    /**
     * Parses only hours and minutes; DateFormat.parse reads from the start of the text, so a
     * trailing ":ss" on the input is ignored.
     */
    DateFormat timeFormatter24h = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

    private List<SavedLocations> savedLocations = new ArrayList<>();
    private int LOCATION_BUFFER_TO_VERIFY = 200;

    /**
     * These values also go into CheckInPost as the action sent to the server.
     */
    int CHECK_IN = 1, CHECK_OUT = 2;

    //Utilities
    private void modifyCheckOutElevations() {
        // Flattens the check-out card while check-in is being held; resetElevations puts it back
        // to 3.
        checkOutView.setElevation(0f);
    }

    private void modifyCheckInElevations() {
        checkInView.setElevation(0f);
    }

    private void resetElevations() {
        checkInView.setElevation(3f);
        checkOutView.setElevation(3f);
    }

    /**
     * Both cards return true on ACTION_DOWN so that they receive the ACTION_UP or ACTION_CANCEL
     * that follows. A release before the hold completes zeroes the progress and stops the tick
     * timer. The overlay stays visible until the blur view is tapped.
     */
    private void initiateLongClicks() {
        checkInView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent gestureEvent) {
                int action = gestureEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //Switch Mode to Checkin
                        mode = CHECK_IN;
                        startCheckInFlow();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        progressBar.setProgress(0);
                        progressCount = 0;
                        if (timer != null)
                            timer.cancel();
                        //CancelProgress
                        return true;
                }

                return false;
            }
        });

        checkOutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent gestureEvent) {
                int action = gestureEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mode = CHECK_OUT;
                        startCheckOutFlow();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        progressBar.setProgress(0);
                        progressCount = 0;
                        if (timer != null)
                            timer.cancel();
                        return true;
                }

                return false;
            }
        });

    }

    /**
     * Turns the remaining time until expected checkout into seconds for the notification worker.
     * For example, "02:30" gives 2*3600 + 30*60 = 9000 seconds. A third part, if present, adds
     * seconds. Parse errors are swallowed and leave the count as it stood. A total of 0 means
     * nothing is scheduled and any existing notification is left as it is.
     */
    private void scheduleCheckoutNotification() {
        if (currentUser == null) return;

        int seconds = 0;
        try {
            String remainingHours = getRemainingTimeText(currentUser.getExpectedCheckOut(), currentUser.getCheckInTime());
            String[] remainingStrings = remainingHours.split(":");
            seconds += Integer.parseInt(remainingStrings[0]) * 60 * 60;
            seconds += Integer.parseInt(remainingStrings[1]) * 60;
            if (remainingStrings.length > 2) {
                seconds += Integer.parseInt(remainingStrings[2]);
            }

        } catch (Exception ignored) {
        }

        if (seconds != 0) {
            // Cancels first, so a new check-in replaces the earlier notification and does not add
            // a second one.
            CheckoutNotificationWorker.cancelNotification();
            CheckoutNotificationWorker.scheduleNotification(seconds);
        }
    }

    /**
     * Gives a 150 ms buzz at the start of a hold and again when it completes; API 26 and later
     * need VibrationEffect, and older versions use the millisecond overload.
     */
    private void vibrateInitiating() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(150);
        }
    }

    /**
     * Picks the green or red progress drawable and the matching hint text; any other mode leaves
     * both as they were.
     */
    private void setProgressLoaderColor(int mode) {
        if (mode == CHECK_IN) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.progress_green_check_in));
            keepHoldingTextView.setText(getString(R.string.keep_holding_to_check_in));
        } else if (mode == CHECK_OUT) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.progress_red_check_out));
            keepHoldingTextView.setText(getString(R.string.keep_holding_to_check_out));
        }
    }

    /**
     * Ticks every 10 ms for up to 500 s. The equality test fires the completion steps exactly
     * once, at tick 150, even though the timer keeps counting past it until the finger is lifted.
     * onFinish only runs if the hold outlasts the whole 500 s.
     */
    private void startCheckInProgressLoading() {
        progressBar.setMax(PROGRESS_LOADER_STATUS);
        timer = new CountDownTimer(500000, 10) {

            public void onTick(long millisUntilFinished) {
                progressCount++;
                progressBar.setProgress(progressCount);
                if (progressCount == PROGRESS_LOADER_STATUS) {
                    //Vibrate & complete
                    vibrateInitiating();
                    // Starts the GPS, permission and location chain; cancelViewModifications then
                    // hides the overlay and progress bar while the timer may still be ticking.
                    checkLocationPermission();
                    cancelViewModifications();
                    resetElevations();
                }
            }

            public void onFinish() {
                progressBar.setProgress(0);
            }

        }.start();
    }

    /**
     * Same as the check-in loader; the action to send is decided by the mode field, which
     * checkLocationPermission's chain reads later.
     */
    private void startCheckOutProgressLoading() {
        progressBar.setMax(PROGRESS_LOADER_STATUS);
        timer = new CountDownTimer(500000, 10) {

            public void onTick(long millisUntilFinished) {
                progressCount++;
                progressBar.setProgress(progressCount);
                if (progressCount == PROGRESS_LOADER_STATUS) {
                    //Vibrate & complete
                    vibrateInitiating();
                    checkLocationPermission();
                    cancelViewModifications();
                    resetElevations();
                }
            }

            public void onFinish() {
                progressBar.setProgress(0);
            }

        }.start();
    }

    //Present Status
    private void currentStatusPosted(int mode, Location location) {
        String deviceID = Helpers.getAndroidId(this);
        CheckInPost checkInPost = new CheckInPost(mode, location.getLatitude(), location.getLongitude(), deviceID);

        Injection.provideEmployeesRepository().postCheckInTime(new GovEmployeeDataSource.GetCheckInCallback() {
            @Override
            public void onCheckInSubmitted(CheckInResponse checkInResponse) {
                // The user's times must be updated before scheduleCheckoutNotification, because it
                // reads them from currentUser.
                if (mode == CHECK_IN) {
                    currentUser.setCheckInTime(checkInResponse.getCheckInTime());
                    currentUser.setExpectedCheckOut(checkInResponse.getExpectedCheckOut());
                    scheduleCheckoutNotification();
                    showSuccessDialog(false, getResources().getString(R.string.checked_in_success) + DashboardActivity.convertTo12HrString(checkInResponse.getCheckInTime()),
                            getString(R.string.thank_you));
                } else if (mode == CHECK_OUT) {
                    // A check-out drops any pending checkout reminder.
                    CheckoutNotificationWorker.cancelNotification();
                    showSuccessDialog(false, getResources().getString(R.string.checked_out_success) + DashboardActivity.convertTo12HrString(checkInResponse.getCheckoutTime()),
                            getString(R.string.thank_you));
                }
                //Check In & Check Out Time & Date should be updated
                viewStatusUpdate(checkInResponse.getCheckInTime(), checkInResponse.getCheckoutTime(), checkInResponse.getExpectedCheckOut());
                // Re-enables touches on the window, which were blocked by startLocationUpdates.
                disableProgressBar();
            }

            @Override
            public void onCheckInFailed(Message errorDetails) {
                // Touch blocking is lifted before any message is chosen, so the screen becomes
                // usable again on every failure path.
                disableProgressBar();
                if (errorDetails.getEntityErrors() != null && !errorDetails.getEntityErrors().isEmpty()) {
                    // An error numbered "11" on the first entity error gets the far-from-office
                    // text, and any other entity error gets the generic text.
                    if ("11".equals(errorDetails.getEntityErrors().get(0).getErrorNumber()) &&
                            new Message(ErrorMessage.THIS_USER_IS_NOT_ALLOWED_TO_CHECKIN_OR_CHECKOUT_FROM_THIS_LOCATION)
                                    .getCode() == ErrorMessage.THIS_USER_IS_NOT_ALLOWED_TO_CHECKIN_OR_CHECKOUT_FROM_THIS_LOCATION) {
                        Toast.makeText(AttendanceTimerActivity.this, getResources()
                                .getString(R.string.you_are_far_from_office), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AttendanceTimerActivity.this,
                                getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without entity errors, only CANNOT_REACH_SERVER gets its own message.
                    if (errorDetails.getCode() == ErrorMessage.CANNOT_REACH_SERVER) {
                        Toast.makeText(AttendanceTimerActivity.this,
                              getString(R.string.error_internal_server), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AttendanceTimerActivity.this,
                                getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, checkInPost);
    }


    /**
     * Refreshes the screen and stores the three times as the activity result. Later calls replace
     * earlier ones, so the caller sees the most recent post when this screen finishes.
     */
    private void viewStatusUpdate(String checkInTime, String checkOutTime, String expectedCheckOutTime) {
        updatingViews(checkInTime, checkOutTime, expectedCheckOutTime);
        Intent intent = new Intent();
        intent.putExtra(CHECK_IN_TIME, checkInTime);
        intent.putExtra(CHECK_OUT_TIME, checkOutTime);
        intent.putExtra(EXPECTED_CHECK_OUT, expectedCheckOutTime);
        setResult(RESULT_OK, intent);
    }


    //View Modifications
    private void cancelViewModifications() {
        blurView.setVisibility(View.GONE);
        keepHoldingTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        disabledCheckIn.setElevation(3f);
    }

    /**
     * Shows the dimming overlay, hint and progress bar, and lowers the disabled check-in panel to
     * 0 while a hold is running.
     */
    private void viewCheckInModifications() {
        blurView.setVisibility(View.VISIBLE);
        keepHoldingTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        disabledCheckIn.setElevation(0f);
    }

    /**
     * Asks Play services whether the high-accuracy settings, with BLE needed, are met. If they
     * are, the task succeeds and nothing more happens here, so the user must hold again.
     * RESOLUTION_REQUIRED opens the system dialog, and its answer arrives in onActivityResult.
     * SETTINGS_CHANGE_UNAVAILABLE shows an app dialog that links to the location settings screen.
     * Other status codes are not handled.
     */
    private void turnGPSOn() {
        //show only if gps is off
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setNeedBle(true);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {

                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // The result comes back through onActivityResult with
                                // REQUEST_CHECK_SETTINGS; only RESULT_OK there moves on to the
                                // permission request.
                                resolvable.startResolutionForResult(
                                        AttendanceTimerActivity.this,
                                        REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            } catch (ClassCastException e) {
                                // Ignore, should be an impossible error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AttendanceTimerActivity.this);
                            alertDialogBuilder.setMessage(getString(R.string.gps_disabled_message))
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.yes),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    // After the settings screen there is no callback
                                                    // into the flow, so the user has to hold the card
                                                    // again.
                                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                                }
                                            }).setNegativeButton(getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = alertDialogBuilder.create();
                            alert.show();
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        super.requestAppPermissions(new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION},
                                R.string.runtime_permissions_txt, 20);

                        Toast.makeText(this, getString(R.string.gps_enabled), Toast.LENGTH_LONG).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        //Failed
                        Toast.makeText(this, getString(R.string.gps_location_message), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    //Location
    private void checkLocationPermission() {
        if (!LocationHandler.getInstance(this).isGpsEnabled()) {
            turnGPSOn();
        } else {
            super.requestAppPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    R.string.runtime_permissions_txt, 20);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        Log.d("", "onPermissionsGranted: ");
        if (mode == CHECK_IN) {
            createLocationRequest(CHECK_IN);
        } else if (mode == CHECK_OUT) {
            createLocationRequest(CHECK_OUT);
        }
    }

    @Override
    public void onPermissionsNotGranted() {
        Log.d("", "onPermissionsNotGranted: ");
    }

    //Helpers
    private void startCheckInFlow() {
        //Modify Properties to Check In
        setProgressLoaderColor(CHECK_IN);
        modifyCheckOutElevations();
        startCheckInProgressLoading();
        viewCheckInModifications();
        vibrateInitiating();
    }

    private void startCheckOutFlow() {
        setProgressLoaderColor(CHECK_OUT);
        modifyCheckInElevations();
        startCheckOutProgressLoading();
        viewCheckInModifications();
        vibrateInitiating();
    }

    /**
     * Adds a fixed list of named coordinates to savedLocations. A new Location object is made for
     * each entry, so no two entries share one instance. It appends every time it runs and is
     * called once from initializeViews.
     */
    private void populateLocations() {
        Location location = new Location("");
        location.setLatitude(25.287948);
        location.setLongitude(55.365315);
        savedLocations.add(new SavedLocations("Mai Tower", location));
        location = new Location("");
        location.setLatitude(25.288878);
        location.setLongitude(55.384868);
        savedLocations.add(new SavedLocations("MOHRE Store", location));
        location = new Location("");
        location.setLatitude(25.279845);
        location.setLongitude(55.378667);
        savedLocations.add(new SavedLocations("Main office", location));
        location = new Location("");
        location.setLatitude(25.400072);
        location.setLongitude(55.474708);
        savedLocations.add(new SavedLocations("Ajman", location));


        location = new Location("");
        location.setLatitude(25.150901);
        location.setLongitude(55.506651);
        savedLocations.add(new SavedLocations("Awir Jail", location));

        location = new Location("");
        location.setLatitude(24.236111);
        location.setLongitude(55.731457);
        savedLocations.add(new SavedLocations("Alain", location));

        location = new Location("");
        location.setLatitude(25.129285);
        location.setLongitude(55.209410);
        savedLocations.add(new SavedLocations("Tawteen Dubai", location));

        location = new Location("");
        location.setLatitude(25.351397);
        location.setLongitude(55.405456);
        savedLocations.add(new SavedLocations("sharjah office", location));

        location = new Location("");
        location.setLatitude(25.046078);
        location.setLongitude(56.362245);
        savedLocations.add(new SavedLocations("Kalba", location));

        location = new Location("");
        location.setLatitude(25.267017);
        location.setLongitude(55.885573);
        savedLocations.add(new SavedLocations("AlDhaid", location));

        location = new Location("");
        location.setLatitude(25.314370);
        location.setLongitude(56.338478);
        savedLocations.add(new SavedLocations("Khorfakan", location));

        location = new Location("");
        location.setLatitude(25.518498);
        location.setLongitude(55.544174);
        savedLocations.add(new SavedLocations("Umm Alquwain", location));

        location = new Location("");
        location.setLatitude(25.778796);
        location.setLongitude(55.935068);
        savedLocations.add(new SavedLocations("Ras Alkhaimah", location));

        location = new Location("");
        location.setLatitude(25.120297);
        location.setLongitude(56.336539);
        savedLocations.add(new SavedLocations("Fujairah", location));

        location = new Location("");
        location.setLatitude(24.459861);
        location.setLongitude(54.391346);
        savedLocations.add(new SavedLocations(" auh ipic", location));

        location = new Location("");
        location.setLatitude(24.356232);
        location.setLongitude(54.524049);
        savedLocations.add(new SavedLocations("mussafah", location));

        location = new Location("");
        location.setLatitude(23.674871);
        location.setLongitude(53.700059);
        savedLocations.add(new SavedLocations("Zayed city", location));


        location = new Location("");
        location.setLatitude(24.088549);
        location.setLongitude(53.481851);
        savedLocations.add(new SavedLocations("Mirfa", location));


        location = new Location("");
        location.setLatitude(24.482802);
        location.setLongitude(52.323869);
        savedLocations.add(new SavedLocations("Delma", location));


        location = new Location("");
        location.setLatitude(23.849688);
        location.setLongitude(52.809465);
        savedLocations.add(new SavedLocations("Ghayathi", location));

        location = new Location("");
        location.setLatitude(24.061897);
        location.setLongitude(51.762199);
        savedLocations.add(new SavedLocations("Silaa", location));

    }


    /**
     * Returns "HH:mm" from now until endTime; startTime is only checked for null. Both times are
     * parsed as hours and minutes on the same day, so seconds are dropped. For example, if it is
     * now 14:20:45 and endTime is 16:50, the difference is 150 min, giving "02:30". A past end
     * time, either time being null, or a parse failure all give "00:00".
     */
    protected String getRemainingTimeText(String endTime, String startTime) {
        if (endTime == null || startTime == null) {
            return "00:00";
        }
        try {

            Calendar calendar = Calendar.getInstance();
            int currentHr = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMin = calendar.get(Calendar.MINUTE);
            int currentsec = calendar.get(Calendar.SECOND);
            String currentTime = String.format(Locale.ENGLISH, "%02d", currentHr) + ":" +
                    String.format(Locale.ENGLISH, "%02d", currentMin) + ":" +
                    String.format(Locale.ENGLISH, "%02d", currentsec);

            Date currentDate = timeFormatter24h.parse(currentTime);
            Date endDate = timeFormatter24h.parse(endTime);
            long difference = endDate.getTime() - currentDate.getTime();

            if (difference < 0)
                difference = 0;
            // Hours are taken modulo 24 and minutes modulo 60 from the millisecond difference, and
            // both are zero-padded.
            int minutes = (int) ((difference / (1000 * 60)) % 60);
            int hours = (int) ((difference / (1000 * 60 * 60)) % 24);

            return String.format(Locale.ENGLISH, "%02d", hours) + ":" + String.format(Locale.ENGLISH, "%02d", minutes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "00:00";
    }

    /**
     * Sets completeDate to today's date in the default locale. It then appends the seconds left in
     * the current minute (1 to 60) and starts the countdown. For example, "02:30" at second 45
     * becomes "02:30:15", which is 15000 + 30*60000 + 2*3600000 = 9,015,000 ms. This works on the
     * parameter, not the remainingTime field.
     */
    private void getCurrentDate(String remainingTime) {
        completeDate = new SimpleDateFormat("dd MMMM yyyy")
                .format(Calendar.getInstance().getTime());

        remainingTime = remainingTime.concat(":" + (60 - Calendar.getInstance().get(Calendar.SECOND)));
        String[] strings = remainingTime.split(":");
        long timeInMilliSec = 0;
        timeInMilliSec = timeInMilliSec + (Integer.parseInt(strings[2]) * 1000);
        timeInMilliSec = timeInMilliSec + (Integer.parseInt(strings[1]) * 60 * 1000);
        timeInMilliSec = timeInMilliSec + ((Integer.parseInt(strings[0]) * 60 * 60 * 1000));

        // The picture is chosen from the whole hours and minutes before the seconds part is looked
        // at.
        setRemainingTimeLoader(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        // "00:00" shows a fixed 00:00:00 and starts no timer, whatever seconds were appended.
        if (strings[0].equals("00") && strings[1].equals("00")) {
            counterTime = String.format(Locale.ENGLISH, "%02d", 0) + ":" +
                    String.format(Locale.ENGLISH, "%02d", 0) + ":" +
                    String.format(Locale.ENGLISH, "%02d", 0);
            remainingTimeTv.setText(counterTime);
        } else {
            // Cancelling the earlier countdown keeps a single timer writing to remainingTimeTv
            // after each refresh.
            if (countDownTimer != null)
                countDownTimer.cancel();
            // Ticks every second and formats what is left as HH:mm:ss, with hours modulo 24.
            countDownTimer = new CountDownTimer(timeInMilliSec, 1000) {
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    counterTime = String.format(Locale.ENGLISH, "%02d", hours) + ":" +
                            String.format(Locale.ENGLISH, "%02d", minutes) + ":" +
                            String.format(Locale.ENGLISH, "%02d", seconds);
                    remainingTimeTv.setText(counterTime);
                }

                public void onFinish() {
                    remainingTimeTv.setText(counterTime);
                }
            }.start();
        }
    }

    /**
     * Maps whole hours left to a drawable. For example, 0 gives seven_time, 1 gives five_time, 3
     * gives three_time, and 6 or 7 give zero_time. Values above 7 leave the current image
     * unchanged.
     */
    private void setRemainingTimeLoader(int hours, int minutes) {
        if (hours == 0)
            remainingImageLoader.setImageResource(R.drawable.seven_time);
        else if (hours < 1)
            remainingImageLoader.setImageResource(R.drawable.six_time);
        else if (hours < 2)
            remainingImageLoader.setImageResource(R.drawable.five_time);
        else if (hours < 3)
            remainingImageLoader.setImageResource(R.drawable.four_time);
        else if (hours < 4)
            remainingImageLoader.setImageResource(R.drawable.three_time);
        else if (hours < 5)
            remainingImageLoader.setImageResource(R.drawable.two_time);
        else if (hours < 6)
            remainingImageLoader.setImageResource(R.drawable.one_time);
        else if (hours <= 7)
            remainingImageLoader.setImageResource(R.drawable.zero_time);
    }

    /**
     * Turns the check-in time red when the user has a recorded delay other than "00:00"; a null
     * delay leaves the default color.
     */
    private void paintCheckInTime() {
        if (currentUser.getCheckInDelayTime() != null) {
            if (!currentUser.getCheckInDelayTime().equals("00:00"))
                punchInTime.setTextColor(ContextCompat.getColor(this, R.color.dark_red));
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        String languageCode = LanguageManager.getInstance().getCurrentLanguage();
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, languageCode));
    }

    /**
     * Restarts the countdown from the expected checkout and fills in the date and times as 12-hour
     * text. Null times leave their views as they were. A non-null check-in also shows the disabled
     * check-in panel, which replaces the active card. For Arabic the punch arrow is turned 180
     * degrees to point the other way.
     */
    private void updatingViews(String checkInTime, String checkOutTime, String expectedCheckOutTime) {
        getCurrentDate(getRemainingTimeText(expectedCheckOutTime, checkInTime));
        currentDay.setText(completeDate);
        if ((LanguageManager.getInstance().getCurrentLanguage()).equals("ar"))
            punchArrow.setRotation(180);
        if (checkInTime != null) {
            this.checkInTime = DashboardActivity.convertTo12HrString(checkInTime);
            punchInTime.setText(DashboardActivity.convertTo12HrString(checkInTime));
            disabledCheckIn.setVisibility(View.VISIBLE);
        }
        if (checkOutTime != null)
            punchOutTime.setText(DashboardActivity.convertTo12HrString(checkOutTime));
        if (expectedCheckOutTime != null)
            expectedCheckOut.setText(DashboardActivity.convertTo12HrString(expectedCheckOutTime));
    }

    /**
     * All views must be looked up here before initClickListeners, initiateLongClicks or
     * updatingViews use them. It finishes by hiding the progress layout and clearing any touch
     * block.
     */
    private void initializingViews() {
        remainingTimeTv = findViewById(R.id.remaining_time_counter);
        currentDay = findViewById(R.id.current_date);
        remainingImageLoader = findViewById(R.id.remaining_time_loader);
        punchInTime = findViewById(R.id.punch_in_time);
        punchOutTime = findViewById(R.id.punch_out_time);
        expectedCheckOut = findViewById(R.id.expected_chk_out);
        punchArrow = findViewById(R.id.punch_arrow);
        backButton = findViewById(R.id.back_button);
        progressBar = findViewById(R.id.progressBar);
        checkInView = findViewById(R.id.check_in);
        disabledCheckIn = findViewById(R.id.disabled_check_in);
        checkOutView = findViewById(R.id.check_out);
        blurView = findViewById(R.id.blur_view);
        keepHoldingTextView = findViewById(R.id.keep_holding_txt);

        initClickListeners();
        disableProgressBar();
    }

    private void disableProgressBar() {
        showProgress(false, false);
    }

    private void initClickListeners() {
        // A tap on the dimmed overlay aborts a hold: it resets the progress and timer, hides the
        // overlay and restores both elevations.
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressCount = 0;
                progressBar.setProgress(0);
                if (timer != null)
                    timer.cancel();

                Log.d("Ticker", "Blur View progressCount    : " + progressCount);
                cancelViewModifications();
                resetElevations();
            }
        });

        disabledCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the earlier check-in time again, using the 12-hour text saved by
                // updatingViews.
                showSuccessDialog(false, getResources().getString(R.string.checked_in_success) + checkInTime,
                        getString(R.string.thank_you));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Reads the launch extras; currentUser must be present, because initializeViews reads its
     * times right after.
     */
    private void extractBundle() {
        remainingTime = getIntent().getStringExtra("remaining.time.extras");
        currentUser = getIntent().getParcelableExtra("current.user.extras");
    }

    @Override
    public void showProgress(boolean show, boolean addDisable) {
        View progressView = findViewById(R.id.progress_bar_layout);
        if (progressView != null) {
            if (show) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }
        if (addDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_attendance_timer;
    }

    @Override
    protected void initializeViews() {
        extractBundle();
        initializingViews();
        initiateLongClicks();
        updatingViews(currentUser.getCheckInTime(), currentUser.getCheckOutTime(), currentUser.getExpectedCheckOut());
        paintCheckInTime();
        populateLocations();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void populateScreen() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Stores a 5-second high-accuracy request in the locationRequest field and checks the device
     * settings against it. Only on success does it start updates. The listeners are tied to this
     * activity, so Play services removes them when the activity stops. On failure it only logs.
     */
    protected void createLocationRequest(int mode) {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                startLocationUpdates(mode);
                Log.d("", "onSuccess: ");
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("", "onFailure: ");
                if (e instanceof ResolvableApiException) {

                }
            }
        });
    }

    /**
     * Blocks touches and shows progress, then uses the first fix in each result and stops updates
     * after it. A mock-provider fix is rejected with a toast and touches are re-enabled. A real
     * fix is posted as the given mode, and the post's callbacks re-enable touches. The callback is
     * kept in a field so onDestroy can remove it.
     */
    private void startLocationUpdates(int mode) {
        showProgress(true, true);
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location.isFromMockProvider()) {
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                        Toast.makeText(AttendanceTimerActivity.this, getString(R.string.disable_mock_location), Toast.LENGTH_LONG).show();
                        disableProgressBar();
                    } else {
                        if (mode == CHECK_IN) {
                            currentStatusPosted(CHECK_IN, location);
                            fusedLocationClient.removeLocationUpdates(locationCallback);

                        } else if (mode == CHECK_OUT) {
                            currentStatusPosted(CHECK_OUT, location);
                            fusedLocationClient.removeLocationUpdates(locationCallback);

                        }
                    }
                    // Only the first location in a batch is used, whichever branch ran.
                    break;
                }
            }
        };
        // The client is assigned before updates are requested, so the callback's
        // removeLocationUpdates calls find it set.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }
}
