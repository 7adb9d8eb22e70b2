/*
 * Drives check-in and check-out by touching a hold button until its progress finishes and then
 * feeding a simulated GPS fix. It verifies what the stub backend records and what the screen
 * shows. The tests also cover the check-out reminder: the check-in schedules WorkManager work
 * tagged checkout_worker, running that work posts a notification, and a check-out cancels it.
 * Further cases cover refusal far from the office, with GPS off, with a mock fix, after a
 * cancelled gesture, and on a server error. setUp moves the default time zone so that local time
 * is about 09:00, and tearDown restores it. open must run before hold, send or text, because they
 * use the activity field it sets.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.CheckoutNotificationWorker;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.infrastructure.MohreNotificationManager;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** A6 check-in / check-out by holding a button with a GPS fix, and A7 the check-out reminder it schedules. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTimerActivityTest {

    /**
     * Office coordinates the fixes are built from; small offsets from them stay inside the allowed
     * distance, while the far test uses a point far away.
     */
    private static final double OFFICE_LAT = 25.2878, OFFICE_LON = 55.3649;
    /**
     * Written to ANDROID_ID by open, and expected back as the DeviceId the backend stores.
     */
    private static final String DEVICE_ID = "9774d56d682e549c";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved by setUp so that tearDown can restore the JVM-wide default zone for later tests.
     */
    private TimeZone defaultZone;
    /**
     * Set by open; the helper methods below read the screen through it.
     */
    private AttendanceTimerActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        // The reminder is due at the expected check-out of the same day (check-in + 8 h): run as if it were 09:00,
        // in a zone the app and the backend share, so that an evening run does not put it past midnight.
        defaultZone = TimeZone.getDefault();
        // The offset is the gap, in minutes, between the current UTC time and 09:00.
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // For example, at 14:30 UTC the offset is 540 - 870 = -330 minutes, a -05:30 zone, where
        // it is exactly 09:00.
        int offset = 9 * 60 - (utc.getHour() * 60 + utc.getMinute());
        // Very negative gaps wrap by a day: at 23:00 UTC, 540 - 1380 = -840 becomes 600, a +10:00
        // zone, where it is 09:00 the next day. This keeps every offset between -12 h and +9 h.
        if (offset < -12 * 60) offset += 24 * 60;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
    }

    @After
    public void tearDown() {
        // Restores the zone saved in setUp, since TimeZone.setDefault changes the whole JVM.
        TimeZone.setDefault(defaultZone);
    }

    private void open(String user) {
        GovEmployee employee = TestSupport.signIn(user);
        // Grants both location permissions before the activity starts, so that the screen reaches
        // its location checks instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID); // set on every device
        // as ToolbarActivity's remaining_time_layout passes it
        Intent intent = new Intent(app, AttendanceTimerActivity.class).putExtra(ToolbarActivity.CURRENT_USER_EXTRAS, employee);
        // setup() takes the activity through create, start and resume before the test touches any
        // button.
        activity = Robolectric.buildActivity(AttendanceTimerActivity.class, intent).setup().get();
    }

    /**
     * Holds the button: touch down, then main-looper time until the 150 ticks of the activity's progress timer are
     * done (it hides the "keep holding" progress then; about 1.5 s on a device, at most 5 s here), then up.
     */
    private void hold(int buttonId) {
        // The progress bar is looked up once; its visibility is the signal that the hold has
        // finished.
        View button = activity.findViewById(buttonId);
        View progress = activity.findViewById(R.id.progressBar);
        // Down at time 0; the up event below uses time 5000 to match the longest hold the loop
        // allows.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper 10 ms at a time, so at most 500 steps and 5 s, stopping as soon
        // as the progress view leaves VISIBLE.
        for (int ms = 0; progress.getVisibility() == View.VISIBLE && ms < 5000; ms += 10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // Fails here if the progress never hid, instead of sending ACTION_UP for a hold that the
        // screen never accepted.
        assertEquals("held to the end", View.GONE, progress.getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private Location fix(double lat, double lon) {
        // A GPS_PROVIDER fix with 5 m accuracy and the current time, so the screen sees a fresh,
        // precise reading.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The location managers the screen reads: the application's (LocationHandler's GPS check) and the activity's
     * (the Play-services stand-in); Robolectric keeps providers and listeners per manager.
     */
    private LocationManager[] locationManagers() {
        // Index 0 is the application's manager and index 1 the activity's; send uses only index 1,
        // while the GPS on/off switch must be set on both.
        return new LocationManager[]{(LocationManager) app.getSystemService(Context.LOCATION_SERVICE),
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)};
    }

    private void send(Location location) {
        // Delivers the fix to listeners registered on the activity's manager only.
        shadowOf(locationManagers()[1]).simulateLocation(location);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shared start for the reminder and check-out tests: one accepted check-in.
     */
    private void checkIn() {
        open("employee");
        hold(R.id.check_in);
        // 0.0005 degrees of latitude is about 55 m, since one degree is about 111 km, which keeps
        // the fix close to the office.
        send(fix(OFFICE_LAT + 0.0005, OFFICE_LON));
        // Waits for both the single stored registration and the fragment tagged "dialog", so that
        // the next step starts after the screen has handled the answer.
        TestSupport.waitUntil(() -> TestSupport.backend().registrations().size() == 1
                && activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    }

    private List<WorkInfo> reminders() throws Exception {
        // Blocks up to 10 seconds for the WorkManager query; a timeout throws and fails the test.
        return WorkManager.getInstance(app).getWorkInfosByTag("checkout_worker").get(10, TimeUnit.SECONDS);
    }

    @Test
    public void holdingCheckInFarFromTheOfficeIsRefusedAndNearItRegistersTheCheckIn() {
        open("employee");
        hold(R.id.check_in);
        send(fix(24.4539, 54.3773)); // Abu Dhabi
        String far = app.getString(R.string.you_are_far_from_office);
        // The toast text, compared with the resource string, shows that the distance check refused
        // the punch.
        TestSupport.waitUntil(() -> far.equals(ShadowToast.getTextOfLatestToast()));
        // A refused far fix must not reach the backend at all.
        assertTrue(TestSupport.backend().registrations().isEmpty());

        // A second hold on the same open screen must still work after the refusal.
        hold(R.id.check_in);
        send(fix(OFFICE_LAT + 0.0005, OFFICE_LON));
        // Waits for the backend record and for the shown time, since the screen writes the time
        // only after the server answers.
        TestSupport.waitUntil(() -> !TestSupport.backend().registrations().isEmpty() && !text(R.id.punch_in_time).isEmpty());
        JsonObject stored = TestSupport.backend().registrations().get(0);
        // Mode 1 marks a check-in; the check-out test expects 2.
        assertEquals(1, stored.get("Mode").getAsInt());
        assertEquals("10001", stored.get("EmployeeNo").getAsString());
        assertEquals(DEVICE_ID, stored.get("DeviceId").getAsString());
        // The screen shows the server's stored Time converted to 12-hour form by
        // DashboardActivity.convertTo12HrString.
        assertEquals(DashboardActivity.convertTo12HrString(stored.get("Time").getAsString()), text(R.id.punch_in_time));
        // After a check-in, the disabled check-in view is shown, so a second check-in cannot
        // start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disabled_check_in).getVisibility());
    }

    @Test
    public void checkInSchedulesTheCheckoutReminderWhoseWorkPostsTheNotification() throws Exception {
        checkIn();
        List<WorkInfo> reminders = reminders();
        // Exactly one reminder must exist after a single check-in.
        assertEquals(1, reminders.size());
        WorkInfo reminder = reminders.get(0);
        assertEquals(WorkInfo.State.ENQUEUED, reminder.getState());
        // Besides checkout_worker, the work also carries the worker's class name as a tag, which
        // ties it to CheckoutNotificationWorker.
        assertTrue(reminder.getTags().contains(CheckoutNotificationWorker.class.getName()));

        // run the reminder's work as WorkManager would when it is due
        WorkerParameters parameters = new WorkerParameters(reminder.getId(), Data.EMPTY, reminder.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // Runnable::run makes the parameters' executor run tasks on the calling thread, and doWork
        // is then called directly instead of waiting for the due time.
        assertEquals(ListenableWorker.Result.success(), new CheckoutNotificationWorker(app, parameters).doWork());
        // The worker posts under notification id 1000; a null here means nothing was posted under
        // that id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        assertNotNull(notification);
        // The notification must use the app's G2E channel, whose id comes from
        // MohreNotificationManager.
        assertEquals(MohreNotificationManager.G2E_CHANEL_ID, notification.getChannelId());
        assertEquals(app.getString(R.string.checkout_reminder), notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void checkOutRegistersAndCancelsTheReminder() throws Exception {
        checkIn();
        hold(R.id.check_out);
        // A longitude offset of 0.0005 degrees at about 25 degrees north is roughly 50 m, within
        // reach of the office.
        send(fix(OFFICE_LAT, OFFICE_LON + 0.0005));
        // Waits for a second record and for the check-out time on screen.
        TestSupport.waitUntil(() -> TestSupport.backend().registrations().size() == 2 && !text(R.id.punch_out_time).isEmpty());
        JsonObject stored = TestSupport.backend().registrations().get(1);
        // Mode 2 marks a check-out.
        assertEquals(2, stored.get("Mode").getAsInt());
        assertEquals(DashboardActivity.convertTo12HrString(stored.get("Time").getAsString()), text(R.id.punch_out_time));
        // WorkManager's query throws checked exceptions that the lambda cannot pass on, so they
        // are wrapped in an AssertionError, which fails the test at once.
        TestSupport.waitUntil(() -> {
            try {
                // The reminder enqueued by the check-in must end up CANCELLED once the check-out
                // is registered.
                return reminders().get(0).getState() == WorkInfo.State.CANCELLED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void noCheckInWithoutARealFix() {
        open("employee");

        // GPS off: the app asks to turn it on and posts nothing
        for (LocationManager locationManager : locationManagers())
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, the hold still finishes; the refusal comes afterwards, as an AlertDialog.
        hold(R.id.check_in);
        // The latest dialog must be an AppCompat AlertDialog, whose message view the next line
        // reads.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.gps_disabled_message), message.getText().toString());
        // Dismissed so that the dialog does not cover the second hold below.
        ShadowDialog.getLatestDialog().dismiss();

        // a fix from a mock provider, even at the office, is refused
        for (LocationManager locationManager : locationManagers())
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is switched back on in both managers before the second hold.
        hold(R.id.check_in);
        Location mock = fix(OFFICE_LAT, OFFICE_LON);
        // Marked as mock, the fix sits exactly at the office and is still refused.
        mock.setMock(true);
        send(mock);
        String refused = app.getString(R.string.disable_mock_location);
        TestSupport.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Runs the looper one more second, so that a registration sent late would show up before
        // the empty check below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(TestSupport.backend().registrations().isEmpty());
    }

    @Test
    public void aHoldThatEndsInACancelChecksNothingInAndTheNextHoldDoes() {
        // Opened without hold, because hold would fail its "held to the end" assert on a gesture
        // that is cancelled.
        open("employee");
        View button = activity.findViewById(R.id.check_in);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // the gesture is taken from the button (e.g. a system dialog) before the hold is done
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 300 ms into the hold, so the progress has started but has not finished.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // ACTION_CANCEL instead of ACTION_UP, as when the system takes the gesture away.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // Three more seconds give a timer that was not stopped enough time to finish and check in.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // A reset to 0 shows that the timer stopped; progress left behind would mean a
        // half-finished hold had carried over.
        assertEquals("the cancelled hold stopped", 0, progress.getProgress());
        // The progress view is still VISIBLE, since only a finished hold hides it.
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The next full hold must start from zero and lead to a normal check-in.
        hold(R.id.check_in);
        send(fix(OFFICE_LAT + 0.0005, OFFICE_LON));
        TestSupport.waitUntil(() -> TestSupport.backend().registrations().size() == 1);
    }

    @Test
    public void aServerErrorOnCheckInIsShown() {
        TestSupport.backend().data("office").getAsJsonObject().remove("AllowedDistanceMeters"); // the server answers 500
        open("employee");
        hold(R.id.check_in);
        send(fix(OFFICE_LAT, OFFICE_LON));
        String failed = app.getString(R.string.something_went_wrong);
        // The server failure is shown as the generic something_went_wrong toast, and nothing is
        // stored.
        TestSupport.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.backend().registrations().isEmpty());
    }
}
