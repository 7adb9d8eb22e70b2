/*
 * Covers ending and renewing a session. Signing out from Settings is one path. The other is
 * handleUnauthorized, which either refreshes the access token or, when the refresh is refused or
 * the server cannot be reached, clears it and starts the login screen. Tests read the saved
 * preferences through Helper to see what was stored or cleared. tapSetting and nextStarted are
 * package-visible helpers shared by this class's tests.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.SettingItem;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.helpers.Helper;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A3 sign-out from Settings, A4 token refresh on an unauthorized answer. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    /** Taps the Settings list item with that action. */
    static void tapSetting(SettingsActivity settings, String action) {
        // Walks the adapter's items until the action matches; an action that is not in the list
        // ends in an IndexOutOfBoundsException.
        List<SettingItem> items = settings.getAdapter().getCollection();
        int position = 0;
        while (!items.get(position).getAction().equals(action)) position++;
        RecyclerView list = settings.findViewById(R.id.settingsRv);
        // Scrolls to the row and idles the main looper so the row has a view holder before it is
        // clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent nextStarted(BaseActivity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Polls until the shadow records a started activity. updateAndGet keeps the first intent
        // seen, because getNextStartedActivity consumes it and a later call would return null.
        TestSupport.waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return next.get();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        TestSupport.signIn("employee");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapSetting(settings, "Logout");

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Signing out removes the token and the employee but keeps the last username.
        assertNull(Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class));
        assertNull(Helper.getSavedObjectFromPreference("LOGGED_IN_GOV_EMPLOYEE", GovEmployee.class));
        assertEquals("employee", Helper.getSavedObjectFromPreference("LAST_LOGGED_IN_USERNAME", String.class));
    }

    @Test
    public void unauthorizedRefreshesTheTokenAndARejectedRefreshLogsOut() {
        TestSupport.signIn("employee");
        // The old token is kept so the renewed one can be compared with it, and so it can be saved
        // back later.
        AccessToken old = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.handleUnauthorized();
        // Waits until the saved access token differs from the old one, which marks the refresh as
        // done.
        TestSupport.waitUntil(() -> !old.getAccessToken().equals(
                Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class).getAccessToken()));
        AccessToken renewed = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        // The renewed token's claims still name the same user, and a new refresh token was issued.
        assertEquals("employee", renewed.getClaims().getNameId());
        assertNotEquals(old.getRefreshToken(), renewed.getRefreshToken());

        // the old refresh token was used up: the server refuses it, and the app signs out
        Helper.saveObjectToSharedPreference("accesstoken", old);
        // With the old token saved back, this call presents the refresh token that was already
        // used.
        settings.handleUnauthorized();
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertNull(Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class));
    }

    @Test
    public void aRefreshThatCannotReachTheServerLogsOut() throws Exception {
        TestSupport.signIn("employee");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The stopped backend makes the refresh fail to connect; the finally block restarts it for
        // the tests that follow.
        TestSupport.backend().stop();
        try {
            settings.handleUnauthorized();
            assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
            assertNull(Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class));
        } finally {
            TestSupport.backend().start();
        }
    }
}
