/*
 * Drives LoginActivity by typing into its username and password fields and tapping login. The
 * success test waits for DashboardActivity to start. It then checks the access token and
 * GovEmployee saved in preferences, and that exactly one device was registered under the username
 * and the Firebase token. The failure test expects the empty-password toast at once and the
 * invalid-credentials toast after the backend replies. In both failure cases nothing may be
 * started, stored or registered.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.helpers.Helper;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A2 sign-in through the login screen, and A40 the device registration that follows it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // The failure test relies on this reset to find the backend's device list empty.
        TestSupport.resetBackend();
    }

    /**
     * Builds a new LoginActivity on every call, so the second attempt in the failure test does not
     * reuse the first screen.
     */
    private static LoginActivity typeAndTap(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.loginTv).performClick();
        return login;
    }

    @Test
    public void signInStoresTheSessionRegistersTheDeviceAndOpensDashboard() {
        LoginActivity login = typeAndTap("employee", TestSupport.PASSWORD);
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the AtomicReference instead of being polled again and lost.
        TestSupport.waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next.get().getComponent().getClassName());

        AccessToken token = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        // The token's name-id claim must be the username typed, and the saved employee record must
        // carry that user's employee number.
        assertEquals("employee", token.getClaims().getNameId());
        assertEquals("10001", Helper.getSavedObjectFromPreference("LOGGED_IN_GOV_EMPLOYEE", GovEmployee.class).getEmployeeNo());

        // A40
        TestSupport.waitUntil(() -> !TestSupport.backend().devices().isEmpty());
        List<JsonObject> devices = TestSupport.backend().devices();
        assertEquals(1, devices.size());
        assertEquals("employee", devices.get(0).get("Username").getAsString());
        // The PnsToken posted must equal the Firebase instance token seen by the test.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), devices.get(0).get("PnsToken").getAsString());
    }

    @Test
    public void emptyOrWrongPasswordShowsItsMessageAndStaysSignedOut() {
        LoginActivity login = typeAndTap("employee", "");
        // The empty-password check fires before any request is made, so its toast is read without
        // waiting.
        assertEquals(login.getString(R.string.error_enter_password), ShadowToast.getTextOfLatestToast());

        login = typeAndTap("employee", "wrong");
        String invalid = login.getString(R.string.error_invalid_userid_password);
        // A wrong password needs a backend reply, so the toast is awaited before checking that
        // nothing was started, stored or registered.
        TestSupport.waitUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class));
        assertTrue(TestSupport.backend().devices().isEmpty());
    }
}
