/*
 * Checks the search screen: typing in searchEt filters the tag fragment's list of shortcuts, and
 * clicking a row starts the matching screen. typeAndList sets the text and lays out the fragment's
 * RecyclerView so its rows can be read and clicked. The query "LAPTOP" matches "Laptop", so
 * matching is case-insensitive, and an empty query lists 29 shortcuts.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.content.Intent;
import android.widget.EditText;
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

/** A18: search filters the shortcuts by their tags; a tap opens the chosen screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    private static RecyclerView typeAndList(SearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.searchEt)).setText(query);
        // The list lives in the fragment found by its tag, the TagSearchFragment class name,
        // through the framework fragment manager.
        RecyclerView list = search.getFragmentManager().findFragmentByTag(TagSearchFragment.class.getName())
                .getView().findViewById(R.id.search_rv);
        TestSupport.layOut(list);
        return list;
    }

    /**
     * getChildCount counts only laid-out rows, so this lists the rows on screen, not the whole
     * adapter.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tag_search_item)).getText().toString());
        return names;
    }

    @Test
    public void typingFiltersShortcutsAndATapOpensTheScreen() {
        GovEmployee user = TestSupport.signIn("employee");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        RecyclerView list = typeAndList(search, "LAPTOP");
        assertEquals(Arrays.asList("Laptop", "Book a Laptop"), shown(list));
        // The second row, "Book a Laptop", opens the equipment request screen.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(RequestTechEquipActivity.class.getName(), opened.getComponent().getClassName());

        list = typeAndList(search, "attend");
        assertEquals(Arrays.asList("My Attendance"), shown(list));
        list.getChildAt(0).performClick();
        opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), opened.getComponent().getClassName());
        // The attendance screen receives the signed-in employee under EMPLOYEE_ARG.
        assertEquals(user.getEmployeeNo(), ((GovEmployee) opened.getParcelableExtra("EMPLOYEE_ARG")).getEmployeeNo());

        // With an empty query the adapter count is used rather than child rows, because all 29
        // items need not fit on screen.
        assertEquals(29, typeAndList(search, "").getAdapter().getItemCount());
    }
}
