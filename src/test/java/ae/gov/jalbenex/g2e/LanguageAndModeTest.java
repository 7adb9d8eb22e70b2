/*
 * Drives the Settings screen under Robolectric to check two switches: the language toggle and the
 * employee/analyst mode button. The language test signs in, taps the toggle and follows the
 * restart intent to DashboardActivity. It then checks that "ar" is held by the intent, the
 * backend, the saved GovEmployee and LanguageManager, and that a dashboard built from that intent
 * uses an Arabic locale. The mode test clicks the switch, checks that Backend mode is stored, then
 * builds a fresh Settings screen and checks its grey primary colour and its button label. Each
 * test starts from a reset backend, and restoreEnglish runs after each test so the next one starts
 * in English.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import com.yariksoffice.lingver.Lingver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15 language toggle and A16 employee/analyst mode switch, from Settings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndModeTest {

    @Before
    public void setUp() {
        // Without this reset, the language the backend stored for a user in one test could reach
        // the next test.
        TestSupport.resetBackend();
    }

    @After
    public void restoreEnglish() {
        // the language lives in statics that outlast the test's Application
        LanguageManager.getInstance().setLanguage("en");
        // Lingver's locale on the current Application is reset too, because the dashboard checked
        // below ends up in the Arabic locale.
        Lingver.getInstance().setLocale(RuntimeEnvironment.getApplication(), "en");
    }

    @Test
    public void toggleLanguagePostsItAndRestartsDashboardInThatLocale() {
        TestSupport.signIn("employee");
        // Precondition: the session starts in English, so one toggle is expected to give "ar".
        assertEquals("en", LanguageManager.getInstance().getCurrentLanguage());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Taps the setting row named ToggleLanguage through the SessionTest helper.
        SessionTest.tapSetting(settings, "ToggleLanguage");

        // The toggle starts DashboardActivity rather than staying in Settings, and the new
        // language code rides in the "Language.Selected" extra.
        Intent restart = SessionTest.nextStarted(settings);
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("ar", restart.getStringExtra("Language.Selected"));
        // The new language is checked in three places: the backend's record for the user, the
        // GovEmployee saved in preferences and the LanguageManager singleton.
        assertEquals("ar", TestSupport.backend().language("employee"));
        assertEquals("ar", Helper.getSavedObjectFromPreference("LOGGED_IN_GOV_EMPLOYEE", GovEmployee.class).getLanguage());
        assertEquals("ar", LanguageManager.getInstance().getCurrentLanguage());

        // Building the dashboard from the restart intent checks that the locale reaches a new
        // screen's resources, not only the stored values.
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, restart).create().get();
        assertEquals("ar", dashboard.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void switchingModeStoresBackendAndLaterScreensUseTheGreyTheme() {
        TestSupport.signIn("helpdesk1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.switchModeBtn).performClick();

        // The mode is saved under CURRENT_APPLICATION_MODE, and one tap moves it to Backend.
        assertEquals(BaseActivity.ApplicationMode.Backend,
                Helper.getSavedObjectFromPreference("CURRENT_APPLICATION_MODE", BaseActivity.ApplicationMode.class));
        assertEquals(DashboardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A fresh Settings screen is built to show whether screens opened after the switch read
        // the stored mode.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // colorPrimary resolved through the theme must equal colordarkGrey, and the button now
        // offers the way back to employee mode.
        assertEquals(again.getColor(R.color.colordarkGrey), primary.data);
        assertEquals(again.getString(R.string.employee_mode_btn), ((TextView) again.findViewById(R.id.switchModeBtn)).getText().toString());
    }
}
