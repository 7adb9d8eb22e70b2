/*
 * Signs in as a manager, opens the dashboard, and checks what it shows against the backend's data
 * files: the manager's name, leave totals and staff counts. It also checks the attendance bar
 * chart, rebuilding the expected hours worked on the last five working days from the punches in
 * the attendance data and skipping the office weekend days. Last, it selects the activities tab
 * and checks that Settings is the screen started next. The backend is reset first so that the
 * fixed counts hold.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** A5: the dashboard of a manager. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Before
    public void setUp() {
        // Restores the stub backend's data so that the fixed counts asserted below match
        // leaves.json and employees.json.
        TestSupport.resetBackend();
    }

    private static String text(DashboardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameLeavesStaffAttendanceChartAndNextPrayerAndOpensSettings() {
        TestSupport.signIn("manager");
        // No intent extra is passed; the dashboard works from the session that signIn set up.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.attendanceBarChart);
        // Waits for both the chart data and the prayer name, as each comes from its own load.
        TestSupport.waitUntil(() -> chart.getData() != null && !text(activity, R.id.prayerNameTv).isEmpty());

        // The title shows the signed-in manager's display name from the backend data.
        assertEquals("Fatima Al Suwaidi", text(activity, R.id.lblTitle));
        // the photo that opens the profile is named for it
        assertEquals(activity.getString(R.string.my_info), activity.findViewById(R.id.toolbarLogo).getContentDescription());
        // leaves.json: 36 days for 10002, one counted annual leave of 10 days in the past
        assertEquals("36", text(activity, R.id.totalLeavesValTv));
        assertEquals("10", text(activity, R.id.usedDaysValTv));
        // Remaining days are total minus used: 36 - 10 = 26.
        assertEquals("26", text(activity, R.id.remainingDaysValTv));
        // employees.json: six report to 10002; 10013 is on leave today; the others are present (weekday) or absent
        assertEquals("6", text(activity, R.id.totalStaffTv));
        assertEquals("1", text(activity, R.id.onLeaveCountTv));
        // Only the sum is fixed: 6 staff minus the one on leave leaves 5 present or absent, while
        // the split depends on the weekday.
        assertEquals(5, Integer.parseInt(text(activity, R.id.presentStaffCountTv)) + Integer.parseInt(text(activity, R.id.absentStaffTv)));

        // the chart: hours worked on the last five working days before today, newest first (attendance.json)
        List<String> weekend = new ArrayList<>();
        for (JsonElement day : TestSupport.backend().data("office").getAsJsonObject().getAsJsonArray("Weekend"))
            weekend.add(day.getAsString());
        // Takes the current date, as the app does, so the expected days match whatever day the
        // test runs.
        LocalDate today = LocalDate.now();
        List<Float> expected = new ArrayList<>();
        // Starts at yesterday and steps back one day at a time until five working days are
        // collected, so weekend days never take a slot.
        for (LocalDate d = today.minusDays(1); expected.size() < 5; d = d.minusDays(1)) {
            if (weekend.contains(d.getDayOfWeek().name())) continue;
            // A working day with no matching punch stays at 0 hours.
            float hours = 0;
            for (JsonElement e : TestSupport.backend().data("attendance").getAsJsonObject().getAsJsonArray("10002")) {
                JsonObject punch = e.getAsJsonObject();
                // Punch Day is an offset from today, so yesterday matches -1; DAYS.between(today,
                // d) gives that same negative number.
                if (punch.get("Day").getAsLong() == ChronoUnit.DAYS.between(today, d))
                    hours = ChronoUnit.MINUTES.between(LocalTime.parse(punch.get("CheckIn").getAsString()),
                            LocalTime.parse(punch.get("CheckOut").getAsString())) / 60f;
            }
            // Appended newest first, the order the chart's x values are expected in.
            expected.add(hours);
        }
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        // The chart must have exactly five bars.
        assertEquals(5, bars.getEntryCount());
        for (int i = 0; i < 5; i++) {
            // Bar x values are their index, so x = 0 is the latest working day.
            assertEquals(i, bars.getEntryForIndex(i).getX(), 0f);
            // Hours are minutes / 60, for example 08:00 to 16:30 gives 510 / 60 = 8.5; the 0.01
            // tolerance absorbs float rounding.
            assertEquals("day " + i, expected.get(i), bars.getEntryForIndex(i).getY(), 0.01f);
        }

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.activities);
        // The tab selection must start Settings directly; getNextStartedActivity returns null if
        // nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
