package ae.gov.jalbenex;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.data.source.repository.UsersRepository2;
import ae.gov.jalbenex.g2e.BaseActivity;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import g2ebackend.G2EBackend;

/** Starts the backend stand-in in the test JVM and signs users in through the app's own repositories. */
public final class TestSupport {

    /**
     * Fixed, so a backend started in every sandbox contends for this same port; startBackend
     * handles that.
     */
    public static final int PORT = 8089;
    /**
     * Every test user signs in with this one password; only the user name differs.
     */
    public static final String PASSWORD = "Pass@123";
    /**
     * System properties are shared by all class loaders in the JVM, so a stop hook stored here
     * reaches across sandboxes.
     */
    private static final String STOP_KEY = "g2e.backend.stop";

    /**
     * One per class loader, since each Robolectric sandbox has its own statics.
     */
    private static G2EBackend backend;

    private TestSupport() {
    }

    /** Starts the stand-in on 127.0.0.1:8089 once; later calls return the running one. */
    public static synchronized G2EBackend startBackend() {
        // Synchronized with a null check, so the backend starts only once per sandbox.
        if (backend == null) {
            // The g2e.data property overrides the data folder, which is resolved against the
            // working directory.
            G2EBackend started = new G2EBackend(PORT, Paths.get(System.getProperty("g2e.data", "stubs/backend/data")));
            try {
                try {
                    started.start();
                } catch (BindException e) {
                    // a stand-in started from another Robolectric sandbox (another class loader) holds the port
                    Object stop = System.getProperties().get(STOP_KEY);
                    // If no other sandbox left a stop hook, something else holds the port, and the
                    // BindException is rethrown.
                    if (!(stop instanceof Runnable)) throw e;
                    ((Runnable) stop).run();
                    // Retried once only; a second failure surfaces as UncheckedIOException.
                    started.start();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Published only after a successful start, so the next sandbox can free the port.
            System.getProperties().put(STOP_KEY, (Runnable) started::stop);
            backend = started;
        }
        return backend;
    }

    /** Reloads the data files and forgets what earlier tests sent (tokens, check-ins, requests, ...). */
    public static void resetBackend() {
        startBackend().reset();
    }

    public static G2EBackend backend() {
        return startBackend();
    }

    /** Signs in as LoginActivity does: token, eligibility, session prefs, then the profile. */
    public static GovEmployee signIn(String user) {
        startBackend();
        AtomicReference<AccessToken> token = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        UserCredentials credentials = new UserCredentials("password", user, PASSWORD, "", "molapi offline_access", "0");
        // The callbacks arrive asynchronously; waitUntil runs the main looper until one of them
        // fires.
        Injection.provideAccountRepository().getAccessToken(credentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                token.set(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                failure.set("token rejected: " + accessToken.getErrorDescription());
            }

            @Override
            public void onNetworkFailure(Message message) {
                failure.set("network failure: " + message.getCode());
            }
        });
        waitUntil(() -> token.get() != null || failure.get() != null);
        // A token that was never issued fails the test with the reason recorded, or null if
        // nothing answered.
        if (token.get() == null) throw new AssertionError("sign-in of " + user + " failed, " + failure.get());

        UsersRepository2 users = Injection.provideUsersRepository();
        // Eligibility is checked before anything is saved, so an ineligible user leaves no session
        // prefs behind.
        if (!users.isEligibleToLogin(token.get())) throw new AssertionError(user + " is not eligible to log in");
        Helper.saveObjectToSharedPreference("accesstoken", token.get());
        Helper.saveObjectToSharedPreference("LAST_LOGGED_IN_USERNAME", user);

        AtomicReference<GovEmployee> employee = new AtomicReference<>();
        // The profile is fetched only after the token is saved, in the same order the doc comment
        // gives.
        users.getEmployeeProfile(BaseActivity.ApplicationMode.FrontEnd.getValue(), new UserDataSource.GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(GovEmployee govEmployee) {
                employee.set(govEmployee);
            }

            @Override
            public void onUserLoadFail(Message message) {
                failure.set("profile failed: " + message.getCode());
            }
        });
        waitUntil(() -> employee.get() != null || failure.get() != null);
        // failure can only be set by the profile callback here, because the token step succeeded.
        if (employee.get() == null) throw new AssertionError("sign-in of " + user + " failed, " + failure.get());
        Helper.saveObjectToSharedPreference("LOGGED_IN_GOV_EMPLOYEE", employee.get());
        return employee.get();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the callbacks may come from network threads
        // outside the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything due on the main looper, then checks. A condition met on the last
            // pass still succeeds, because the check comes before the timeout.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                // The short sleep lets background threads finish before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the take-photo button with storage allowed and answers the chooser as a camera app would: writes a
     * width x height PNG to the output uri the capture intent hands it, then returns RESULT_OK without data.
     */
    public static void takePhoto(Activity activity, int button, int width, int height) throws Exception {
        takePhoto(activity, button, width, height, null);
    }

    /** As {@link #takePhoto(Activity, int, int, int)}, the camera app handing back {@code data} (e.g. an intent without a uri). */
    public static void takePhoto(Activity activity, int button, int width, int height, Intent data) throws Exception {
        // Storage is granted first, so the form goes straight to the chooser.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("test.camera", "test.camera.CaptureActivity");
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(camera);
        // A registered activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve in the
        // package manager.
        packages.addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

        // FileProvider keeps its roots for the process; each Robolectric test has a folder of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        activity.findViewById(button).performClick();
        // The next activity started for a result must be the chooser, with the capture intent as
        // its first initial intent.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) throw new AssertionError("no chooser: " + chooser);
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written and closed before the result is delivered, so the app reads a
        // complete file at the uri it chose.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // data is null by default. With an empty Intent, the app must still use the output uri.
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, data);
    }

    /** The image an attachment's base64 FileStream holds, as "width x height". */
    public static String imageSize(String fileStream) throws IOException {
        // The basic decoder rejects line breaks, so this also checks that the attachment was
        // encoded as one line.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(fileStream)));
        return image.getWidth() + "x" + image.getHeight();
    }

    /** Measures and lays out a view (e.g. a list, binding its rows) on a 1080 x 1920 screen. */
    public static void layOut(View view) {
        // EXACTLY forces the full screen size whatever the content, so a list lays out and binds
        // the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
