/*
 * Checks the attendance history screen for the signed-in employee. It checks the default date
 * range, today minus six days to today, and checks that one row appears for each working day
 * before today, with weekend days taken from the office data. A second test deletes the punches of
 * the latest working day so that the first row shows as absent. It then adds a sick leave for that
 * day to the backend data and checks that a refresh replaces the row. Each test waits on the
 * activity's mProfileInfo field as its signal that loading has finished.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import ae.gov.jalbenex.AttendanceListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** A8: the attendance history of the default range, today-6 .. today. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @Before
    public void setUp() {
        // Restores the stub backend's data; the second test edits it, so without this step the
        // edit would leak into other tests.
        TestSupport.resetBackend();
    }

    @Test
    public void listsTheDaysOfTheLastWeek() {
        GovEmployee employee = TestSupport.signIn("employee");
        // The signed-in employee is handed to the screen through DashboardActivity.EMPLOYEE_ARG,
        // the extra the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra(DashboardActivity.EMPLOYEE_ARG, employee);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        // mProfileInfo becomes non-null once the screen's load has finished; until then, the dates
        // and the list may not be filled.
        TestSupport.waitUntil(() -> activity.mProfileInfo != null);

        // Matches the day/month/year text the two date views show, for example 05/03/2024 style
        // with zero-padded fields.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(6).format(shown), ((TextView) activity.findViewById(R.id.from_date_tv)).getText().toString());
        assertEquals(today.format(shown), ((TextView) activity.findViewById(R.id.to_date_tv)).getText().toString());

        // the backend lists every working day before today (present, late or absent); 10001 has not checked in today
        List<String> weekend = new ArrayList<>();
        // Weekend entries are matched against DayOfWeek.name(), so the office data must spell them
        // as the upper-case enum names, such as SATURDAY.
        for (JsonElement day : TestSupport.backend().data("office").getAsJsonObject().getAsJsonArray("Weekend"))
            weekend.add(day.getAsString());
        int workingDays = 0;
        // Counts the six days before today, leaving today out; with a two-day weekend that falls
        // inside the window, that gives 6 - 2 = 4 expected rows.
        for (int i = 1; i <= 6; i++)
            if (!weekend.contains(today.minusDays(i).getDayOfWeek().name())) workingDays++;
        RecyclerView list = activity.findViewById(R.id.attendance_lv);
        assertEquals(workingDays, list.getAdapter().getItemCount());
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
     * callers must run TestSupport.layOut first.
     */
    private static String hoursShown(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.total_hours_tv)).getText().toString();
    }

    /** A day shown as absent that is then recorded as sick leave shows the leave after a swipe to refresh. */
    @Test
    public void aRefreshShowsAnAbsentDayThatBecameALeave() {
        // This edits the backend data before signIn, so that the screen's first load already sees
        // the changed punches.
        List<String> weekend = new ArrayList<>();
        for (JsonElement day : TestSupport.backend().data("office").getAsJsonObject().getAsJsonArray("Weekend"))
            weekend.add(day.getAsString());
        int back = 1; // the latest working day before today, the first row
        while (weekend.contains(LocalDate.now().minusDays(back).getDayOfWeek().name())) back++;
        // Punches are stored per employee number, and each punch carries a Day offset relative to
        // today, such as -1 for yesterday.
        JsonArray punches = TestSupport.backend().data("attendance").getAsJsonObject().getAsJsonArray("10001");
        // Walks from the end so that removing an element does not shift the indices still to be
        // visited.
        for (int i = punches.size() - 1; i >= 0; i--)
            if (punches.get(i).getAsJsonObject().get("Day").getAsInt() == -back) punches.remove(i);

        GovEmployee employee = TestSupport.signIn("employee");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra(DashboardActivity.EMPLOYEE_ARG, employee);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.mProfileInfo != null);
        RecyclerView list = activity.findViewById(R.id.attendance_lv);
        // Lays the list out so that row 0 has a view holder to read from.
        TestSupport.layOut(list);
        assertEquals(activity.getString(R.string.absent), hoursShown(list, 0));

        JsonObject leave = new JsonObject();
        leave.addProperty("EmployeeNo", "10001");
        // Leave type code 2 is the one the screen shows as "Sick leave", as the final assert
        // expects.
        leave.addProperty("LeaveTypeCode", 2);
        // From and To use the same relative day offsets as the punches, so this is a one-day leave
        // on the emptied day.
        leave.addProperty("From", -back);
        leave.addProperty("To", -back);
        TestSupport.backend().data("leaves").getAsJsonObject().getAsJsonArray("Leaves").add(leave);
        // Cleared so that the wait below can tell the reloaded profile from the one already shown.
        activity.mProfileInfo = null;
        activity.onRefresh();
        // Waiting for mProfileInfo alone is not enough: the adapter's first item must also be the
        // very object of the new profile, which shows that the list has been given the reloaded
        // data.
        TestSupport.waitUntil(() -> activity.mProfileInfo != null && ((AttendanceListAdapterNew) list.getAdapter())
                .getCurrentList().get(0) == activity.mProfileInfo.getAttendanceInformation().get(0));
        TestSupport.layOut(list);
        assertEquals("Sick leave", hoursShown(list, 0));
    }
}
