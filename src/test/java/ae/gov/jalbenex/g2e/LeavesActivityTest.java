/*
 * Opens LeavesActivity for the signed-in employee, passing the GovEmployee as
 * DashboardActivity.EMPLOYEE_ARG. Once the leaves data has loaded, it checks the list size, the
 * three day counts and the two progress bars.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A9: the user's leaves and leave counts. */
@RunWith(RobolectricTestRunner.class)
public class LeavesActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    @Test
    public void listsTheLeavesAndCounts() {
        GovEmployee employee = TestSupport.signIn("employee");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeavesActivity.class)
                .putExtra(DashboardActivity.EMPLOYEE_ARG, employee);
        LeavesActivity activity = Robolectric.buildActivity(LeavesActivity.class, intent).setup().get();
        // mLeavesInfo is read directly and polled, since the leaves data arrives asynchronously
        // and every count below depends on it.
        TestSupport.waitUntil(() -> activity.mLeavesInfo != null);
        assertEquals(activity.getString(R.string.back), activity.findViewById(R.id.toolbarLogo).getContentDescription());

        // leaves.json: 10001 has three leaves; of 30 days, only the past annual leave (5 days) counts, not sick leave
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.leaves_lv)).getAdapter().getItemCount());
        Resources res = activity.getResources();
        // Each count is compared with the days plural rendered from the app's own resources, so
        // the wording matches in any locale: total 30, used 5, remaining 30 - 5 = 25.
        assertEquals(res.getQuantityString(R.plurals.days, 30, 30), ((TextView) activity.findViewById(R.id.total_count_tv)).getText().toString());
        assertEquals(res.getQuantityString(R.plurals.days, 5, 5), ((TextView) activity.findViewById(R.id.used_count_tv)).getText().toString());
        assertEquals(res.getQuantityString(R.plurals.days, 25, 25), ((TextView) activity.findViewById(R.id.remaining_count_tv)).getText().toString());
        // the bars show those shares of the 30 days
        ProgressBar used = activity.findViewById(R.id.pb_used), remaining = activity.findViewById(R.id.pb_remaining);
        // Both bars take the 30-day total as their max: used shows 5 of 30 and remaining shows 25
        // of 30, so the two progress values add up to the max.
        assertEquals(30, used.getMax());
        assertEquals(5, used.getProgress());
        assertEquals(30, remaining.getMax());
        assertEquals(25, remaining.getProgress());
    }
}
