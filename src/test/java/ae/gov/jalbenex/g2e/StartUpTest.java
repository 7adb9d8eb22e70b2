/*
 * Runs SplashScreenActivity under Robolectric against the test backend and checks where it routes.
 * With no one signed in it opens LoginActivity, after TestSupport.signIn it opens
 * DashboardActivity, and when the backend's application record asks for a higher minimum Android
 * version it shows the update dialog. launch() is shared by the tests: it builds the splash and
 * polls until that splash has started another activity. Backend data is edited before the activity
 * is built, so the splash's fetch already sees the change.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.infrastructure.LinksManager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

/** A1: the launcher fetches the application links, checks the minimum version and routes by session. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * The update link that LinksManager holds after a launch against the freshly reset backend.
     */
    private static final String UPDATE_LINK = "https://play.google.com/store/apps/details?id=ae.gov.jalbenex";

    @Before
    public void setUp() {
        // Each test starts from unedited backend data, because
        // minimumVersionAboveOursShowsTheUpdateDialog changes the application record.
        TestSupport.resetBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Launches the splash screen and returns the activity it starts. */
    static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity takes the intent off the shadow's queue, so updateAndGet keeps
        // the first one it sees. Polling goes on until the splash, after its fetch, has started
        // something.
        TestSupport.waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null);
        return next.get();
    }

    @Test
    public void splashOpensLoginWhenSignedOutAndDashboardWhenSignedIn() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // Checked after launch() has returned, so the splash has already loaded the links.
        assertEquals(UPDATE_LINK, LinksManager.getInstance().getBuildUpdateLink());

        TestSupport.signIn("employee");
        // A new splash instance is built, and it now finds the session created by signIn.
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void minimumVersionAboveOursShowsTheUpdateDialog() {
        // The record stored under key "7" in the backend's applications data, edited in place
        // before the splash is built.
        JsonObject application = TestSupport.backend().data("applications").getAsJsonObject().getAsJsonObject("7");
        application.addProperty("MinimumAndroidSupportedVersion", "31");
        String newBuild = "https://apps.example/g2e/2.4.0";
        // The AndroidBuildUpdate link is replaced so that the intent checked below must carry the
        // link fetched at launch, not UPDATE_LINK.
        for (JsonElement link : application.getAsJsonArray("Links"))
            if (link.getAsJsonObject().get("Name").getAsString().equals("AndroidBuildUpdate"))
                link.getAsJsonObject().addProperty("Value", newBuild);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The dialog appears only after the splash's fetch, so the test polls for it.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.version_message), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the test reads the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(newBuild, update.getDataString());
    }
}
