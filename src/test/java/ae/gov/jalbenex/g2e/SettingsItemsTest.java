/*
 * Checks the Settings rows. shownActions reads each bound row's name against the adapter's
 * SettingItem and collects the actions, so the expected lists fix both the order and the extra
 * Analytics row for a manager. openSettings lays the list out very tall so every row has a view
 * holder without scrolling. Rows that open screens are expected to pass the signed-in employee.
 * Link rows start WebViewActivity with the URL whose key matches in the links LinksManager was
 * initialized with.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.SettingItem;
import ae.gov.jalbenex.SettingsAdapter;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.ApiLink;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.SystemDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.infrastructure.LinksManager;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A14: the settings list (Analytics only for a manager); A17: its web links open WebViewActivity on their URL. */
@RunWith(RobolectricTestRunner.class)
public class SettingsItemsTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    /** Opens Settings and lays its list out tall enough to hold every row. */
    private static RecyclerView openSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.settingsRv);
        // Measures at 1080 by 10000 pixels exactly and lays out at that size, so every row is
        // bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private static List<String> shownActions(RecyclerView list) {
        List<SettingItem> items = ((SettingsAdapter) list.getAdapter()).getCollection();
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Relies on the tall layout; a row below 10000 pixels would have no view holder here.
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView10);
            assertEquals(items.get(i).getName(), name.getText().toString());
            actions.add(items.get(i).getAction());
        }
        return actions;
    }

    @Test
    public void settingsListItsItemsWithAnalyticsOnlyForAManager() {
        TestSupport.signIn("employee");
        assertEquals(Arrays.asList("MyInfo", "MyAttendance", "Live Chat", "Customer Charter", "MyLeaves",
                "Innovation Tools", "ToggleLanguage", "Logout"), shownActions(openSettings()));

        TestSupport.signIn("manager");
        // For a manager, Analytics is the only addition, placed right after Live Chat.
        assertEquals(Arrays.asList("MyInfo", "MyAttendance", "Live Chat", "Analytics", "Customer Charter", "MyLeaves",
                "Innovation Tools", "ToggleLanguage", "Logout"), shownActions(openSettings()));
    }

    @Test
    public void settingsItemsOpenTheirScreensForTheSignedInEmployee() {
        GovEmployee manager = TestSupport.signIn("manager");
        RecyclerView list = openSettings();
        List<SettingItem> items = ((SettingsAdapter) list.getAdapter()).getCollection();
        String[][] targets = {{"MyInfo", ProfileActivity.class.getName()}, {"MyAttendance", AttendanceActivity.class.getName()},
                {"MyLeaves", LeavesActivity.class.getName()}, {"Analytics", AnalyticsActivity.class.getName()}};
        for (String[] target : targets) {
            int row = 0;
            while (!items.get(row).getAction().equals(target[0])) row++;
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // The list's context is the SettingsActivity whose shadow records the started intent.
            Intent opened = shadowOf((SettingsActivity) list.getContext()).getNextStartedActivity();
            assertEquals(target[0], target[1], opened.getComponent().getClassName());
            // For Analytics the test checks only the target screen, not an employee extra.
            if (!target[0].equals("Analytics")) {
                GovEmployee passed = opened.getParcelableExtra("EMPLOYEE_ARG");
                assertEquals(target[0], manager.getEmployeeNo(), passed.getEmployeeNo());
            }
        }
    }

    @Test
    public void settingsLinksOpenTheirPagesInTheWebView() {
        // the app links, loaded as the Splash does
        AtomicReference<ApiInfo> info = new AtomicReference<>();
        // Loads the API info through the system repository. onApiInfoFailed leaves info null, so
        // the wait below only ends on success.
        Injection.provideSystemRepository().getApiInfo(new SystemDataSource.GetApiInfoCallback() {
            @Override
            public void onApiInfoLoaded(ApiInfo apiInfo) {
                info.set(apiInfo);
            }

            @Override
            public void onApiInfoFailed(Message message) {
            }
        }, 7, "");
        TestSupport.waitUntil(() -> info.get() != null);
        // Fills LinksManager with the loaded links before any Settings screen is opened.
        LinksManager.getInstance().initialize(new ArrayList<>(info.get().getLinks()));
        TestSupport.signIn("employee");

        // Each pair is a row's action and the link key whose URL it is expected to open.
        for (String[] link : new String[][]{{"Live Chat", "LiveChat"}, {"Customer Charter", "CustomerCharterEn"}}) {
            // A fresh Settings screen is built for each link, and the intent its click starts is
            // read from that screen's shadow.
            RecyclerView list = openSettings();
            List<SettingItem> items = ((SettingsAdapter) list.getAdapter()).getCollection();
            int row = 0;
            while (!items.get(row).getAction().equals(link[0])) row++;
            list.findViewHolderForAdapterPosition(row).itemView.performClick();

            Intent opened = shadowOf((SettingsActivity) list.getContext()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            String url = null;
            // Looks up the expected URL by link key in the loaded links; it stays null if no key
            // matches.
            for (ApiLink apiLink : info.get().getLinks()) if (apiLink.getLinkKey().equals(link[1])) url = apiLink.getValueKey();
            assertEquals(url, opened.getStringExtra("URL"));

            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
            // The URL is also checked as the one the WebView actually loaded, not just the one
            // passed in the intent.
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
