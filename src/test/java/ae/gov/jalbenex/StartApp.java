package ae.gov.jalbenex;

import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.g2e.SplashScreenActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the app by hand (not part of the test suite, its name doesn't end in Test):
 * {@code mvn -q -B test -Dtest=StartApp [-Dg2e.user=employee]} starts the backend stand-in, signs the user in when
 * one is given, launches the launcher activity and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        TestSupport.resetBackend();
        // Without the property, the app starts signed out.
        String user = System.getProperty("g2e.user", "");
        if (!user.isEmpty()) TestSupport.signIn(user);
        // Granted up front, so the launch runs as if the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the first one seen is kept
        // rather than asked for again.
        TestSupport.waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(launcher).getNextStartedActivity()) != null);
        // The reached screen is built from the started intent itself, so its extras reach it.
        Class<? extends Activity> screen = Class.forName(next.get().getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(screen, next.get()).setup();
        System.out.println("Reached: " + screen.getSimpleName());
    }
}
