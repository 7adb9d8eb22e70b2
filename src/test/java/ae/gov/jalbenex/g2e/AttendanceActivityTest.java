package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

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
        TestSupport.resetBackend();
    }

    @Test
    public void listsTheDaysOfTheLastWeek() {
        GovEmployee employee = TestSupport.signIn("employee");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra(DashboardActivity.EMPLOYEE_ARG, employee);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.mProfileInfo != null);

        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(6).format(shown), ((TextView) activity.findViewById(R.id.from_date_tv)).getText().toString());
        assertEquals(today.format(shown), ((TextView) activity.findViewById(R.id.to_date_tv)).getText().toString());

        // the backend lists every working day before today (present, late or absent); 10001 has not checked in today
        List<String> weekend = new ArrayList<>();
        for (JsonElement day : TestSupport.backend().data("office").getAsJsonObject().getAsJsonArray("Weekend"))
            weekend.add(day.getAsString());
        int workingDays = 0;
        for (int i = 1; i <= 6; i++)
            if (!weekend.contains(today.minusDays(i).getDayOfWeek().name())) workingDays++;
        RecyclerView list = activity.findViewById(R.id.attendance_lv);
        assertEquals(workingDays, list.getAdapter().getItemCount());
    }
}
