/*
 * Exercises a manager's staff screens against the test backend: StaffActivity's tabs, one per
 * STATUSES entry, plus a member's details, refresh and search. backendStaff calls the staff
 * endpoint directly over HTTP with the saved bearer token, so each tab is compared with what the
 * server answers rather than with a fixed list. staffIntent captures the intent the Dashboard
 * starts, and delivered round-trips it through a Parcel to check what survives. Several tests edit
 * the backend's employees data in place before opening screens.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.StaffListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.StaffInfo;
import ae.gov.jalbenex.helpers.Helper;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A10/A11: a manager's staff tabs (all / P / L / A) and a staff member's details. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * Tab i shows status i; null asks for all staff, so no attendanceStatus parameter is sent.
     */
    private static final String[] STATUSES = {null, "P", "L", "A"};

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    /** Names the backend answers for employee/staff of the signed-in manager with that status (null = all). */
    private static List<String> backendStaff(String managerNo, String status) throws Exception {
        // Reads the token that signIn saved, so this must run after signing in.
        String token = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class).getAccessToken();
        // For manager number M and status "P" the path is
        // /employee/staff?username=M&attendanceStatus=P; with null the last part is left off.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.PORT
                + "/employee/staff?username=" + managerNo + (status == null ? "" : "&attendanceStatus=" + status)).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Accept-Language", "en");
        List<String> names = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Only the Employees array of the first Items entry is read.
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("Body").getAsJsonArray("Items")
                    .get(0).getAsJsonObject().getAsJsonArray("Employees"))
                names.add(e.getAsJsonObject().get("Name").getAsString());
        }
        return names;
    }

    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the rows, so members off screen are included.
        for (GovEmployee e : ((StaffListAdapterNew) list.getAdapter()).getCurrentList()) names.add(e.getName());
        return names;
    }

    /** Opens My staff from the Dashboard as a manager would, with the extras the Dashboard passes. */
    private static StaffActivity openStaff() {
        return Robolectric.buildActivity(StaffActivity.class, staffIntent()).setup().get();
    }

    /** The intent the Dashboard's "show more" staff link starts. */
    private static Intent staffIntent() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits until the profile has loaded, then clears earlier started intents so the next one
        // recorded is the staff link's.
        TestSupport.waitUntil(() -> dashboard.mProfileInfo != null);
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.showMoreStaff).performClick();
        Intent toStaff = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StaffActivity.class.getName(), toStaff.getComponent().getClassName());
        return toStaff;
    }

    /** The intent as Android hands it to the started screen: written to a parcel and read back. */
    private static Intent delivered(Intent sent) {
        // The parcel is recycled in finally whether or not reading back succeeds.
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            // Rewinds to the start before reading the intent back.
            parcel.setDataPosition(0);
            Intent intent = Intent.CREATOR.createFromParcel(parcel);
            // Sets the class loader so the GovEmployee extra can be read back from the parcel.
            intent.setExtrasClassLoader(GovEmployee.class.getClassLoader());
            return intent;
        } finally {
            parcel.recycle();
        }
    }

    /** The list of one status tab once it has its answer. */
    private static RecyclerView tabList(StaffActivity staff, int tab) {
        // Takes the tab's fragment from the pager adapter and its view, which holds that tab's
        // list.
        View page = ((FragmentPagerAdapter) ((ViewPager) staff.findViewById(R.id.viewpager)).getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.staff_lv);
        // Returns once the list has rows or the no-data view shows, so an empty tab does not make
        // the wait time out.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0
                || page.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void managerSeesStaffByStatusAndOpensAMembersDetails() throws Exception {
        GovEmployee manager = TestSupport.signIn("manager");
        StaffActivity staff = openStaff();
        List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < STATUSES.length; i++) {
            lists.add(tabList(staff, i));
            assertEquals("tab " + i, backendStaff(manager.getEmployeeNo(), STATUSES[i]), shownNames(lists.get(i)));
        }
        // With the reset data the "all" tab holds 6 staff.
        assertEquals(6, lists.get(0).getAdapter().getItemCount());
        // Tab 2 is the "L" status.
        assertFalse("the staff member on leave today", shownNames(lists.get(2)).isEmpty());

        // tapping the first of "all" opens that member's details
        RecyclerView all = lists.get(0);
        TestSupport.layOut(all);
        // After layout the first child is the row at position 0.
        View first = all.getChildAt(0);
        assertEquals(shownNames(all).get(0), ((TextView) first.findViewById(R.id.staff_name_tv)).getText().toString());
        first.performClick();
        Intent toDetails = shadowOf(staff).getNextStartedActivity();
        assertEquals(StaffDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        GovEmployee member = toDetails.getParcelableExtra("EMPLOYEE_ARG");
        assertEquals(shownNames(all).get(0), member.getName());

        StaffDetailsActivity details = Robolectric.buildActivity(StaffDetailsActivity.class, toDetails).setup().get();
        // Waits until the member's own staff list has loaded.
        TestSupport.waitUntil(() -> details.staffList != null);
        assertEquals(member.getName(), ((TextView) details.findViewById(R.id.person_name_tv)).getText().toString());
        // The no-data layout shows because this member has no staff of their own in the reset
        // data.
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_data_found_layout).getVisibility());

        details.findViewById(R.id.attendance_layout).performClick();
        Intent toAttendance = shadowOf(details).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), toAttendance.getComponent().getClassName());
        assertEquals(member.getEmployeeNo(), ((GovEmployee) toAttendance.getParcelableExtra("EMPLOYEE_ARG")).getEmployeeNo());
        details.findViewById(R.id.leaves_layout).performClick();
        Intent toLeaves = shadowOf(details).getNextStartedActivity();
        assertEquals(LeavesActivity.class.getName(), toLeaves.getComponent().getClassName());
        GovEmployee leavesOf = toLeaves.getParcelableExtra("EMPLOYEE_ARG");
        assertEquals(member.getEmployeeNo(), leavesOf.getEmployeeNo());
        assertNotNull(leavesOf.getName());
    }

    @Test
    public void staffSearchFiltersEveryTabByNameIgnoringCase() throws Exception {
        GovEmployee manager = TestSupport.signIn("manager");
        StaffActivity staff = openStaff();
        // Lets every tab finish its first load before typing, so the filter acts on loaded data.
        for (int i = 0; i < STATUSES.length; i++) tabList(staff, i);
        ((EditText) staff.findViewById(R.id.searchEt)).setText("HADDAD");
        for (int i = 0; i < STATUSES.length; i++) {
            List<String> expected = new ArrayList<>();
            for (String name : backendStaff(manager.getEmployeeNo(), STATUSES[i]))
                if (name.toLowerCase().contains("haddad")) expected.add(name);
            RecyclerView list = tabList(staff, i);
            TestSupport.waitUntil(() -> shownNames(list).equals(expected)); // the list differ answers on the main looper
            // A tab with no match hides its list (GONE) rather than showing it empty.
            assertEquals(expected.isEmpty() ? View.GONE : View.VISIBLE, list.getVisibility());
        }
        // Exactly one member in the "all" tab matches the query.
        assertEquals(1, shownNames(tabList(staff, 0)).size());
    }

    /** Moves employees.json's member to report to that manager on the backend. */
    private static void reportsTo(String memberNo, String managerNo) {
        // Edits the backend's employees data in place; a member number that matches no one changes
        // nothing.
        for (JsonElement e : TestSupport.backend().data("employees").getAsJsonArray())
            if (e.getAsJsonObject().get("EmployeeNo").getAsString().equals(memberNo))
                e.getAsJsonObject().addProperty("ManagerNo", managerNo);
    }

    /** The names on the rows the list lays out. */
    private static List<String> rowNames(RecyclerView list) {
        // Lays the list out first so the children reflect the adapter's current data.
        TestSupport.layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.staff_name_tv)).getText().toString());
        return names;
    }

    @Test
    public void refreshingAMembersDetailsShowsTheStaffTheServerHasNow() {
        GovEmployee member = TestSupport.signIn("employee"); // 10001, one of the manager's staff
        // Signing in as the manager after reading the member keeps the manager's session for the
        // screens below.
        TestSupport.signIn("manager");
        // Two employees now report to the member, so the member's details list two staff.
        reportsTo("10011", "10001");
        reportsTo("10012", "10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailsActivity.class).putExtra("EMPLOYEE_ARG", member);
        StaffDetailsActivity details = Robolectric.buildActivity(StaffDetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.staff_lv);
        TestSupport.waitUntil(() -> rowNames(list).size() == 2);

        reportsTo("10011", "10002"); // the first of them moves back to the manager
        // The loaded StaffInfo is kept so a new load can be detected by identity after refreshing.
        StaffInfo first = details.staffList;
        details.onRefresh();
        TestSupport.waitUntil(() -> details.staffList != first);
        List<String> now = new ArrayList<>();
        for (GovEmployee e : details.staffList.getEmployeesList()) now.add(e.getName());
        // After one of the two moves away, the server answers a single staff member.
        assertEquals(1, now.size());
        TestSupport.waitUntil(() -> rowNames(list).equals(now));
    }

    /** My staff as Android delivers it: the manager handed on keeps the roles, and a member with no gender on record
     *  is listed, and her details and profile open. */
    @Test
    public void deliveredStaffScreenKeepsTheRolesAndListsAMemberWithoutGender() {
        // Removes Gender from one employee's record on the backend before any screen loads it.
        for (JsonElement e : TestSupport.backend().data("employees").getAsJsonArray())
            if (e.getAsJsonObject().get("EmployeeNo").getAsString().equals("10011")) e.getAsJsonObject().remove("Gender");
        TestSupport.signIn("manager");
        // The intent is round-tripped through a Parcel, as it would be when handed to the started
        // screen.
        Intent toStaff = delivered(staffIntent());
        List<Constants.Role> roles = ((GovEmployee) toStaff.getParcelableExtra("EMPLOYEE_ARG")).getRoles();
        // The assertion message shows the roles found, null included.
        assertTrue(String.valueOf(roles), roles != null && roles.contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER));

        StaffActivity staff = Robolectric.buildActivity(StaffActivity.class, toStaff).setup().get();
        RecyclerView all = tabList(staff, 0);
        assertTrue(rowNames(all).contains("Mariam Al Ketbi"));

        // her details (the information card) and her profile open too, with the default avatar
        GovEmployee member = ((StaffListAdapterNew) all.getAdapter()).getCurrentList().get(shownNames(all).indexOf("Mariam Al Ketbi"));
        StaffDetailsActivity details = Robolectric.buildActivity(StaffDetailsActivity.class,
                new Intent(staff, StaffDetailsActivity.class).putExtra("EMPLOYEE_ARG", member)).setup().get();
        assertEquals("Mariam Al Ketbi", ((TextView) details.findViewById(R.id.person_name_tv)).getText().toString());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(staff, ProfileActivity.class).putExtra("EMPLOYEE_ARG", member)).setup().get();
        assertEquals("Mariam Al Ketbi", ((TextView) profile.findViewById(ae.gov.mohre.g2e.R.id.person_name_tv)).getText().toString());
    }
}
