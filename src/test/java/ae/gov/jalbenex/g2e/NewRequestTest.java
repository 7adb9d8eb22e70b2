/*
 * Checks the new-request hub. Its TabLayout must hold exactly three tabs: IT, HR and
 * Administrative Affairs. For each page the test selects it in the ViewPager2, waits for its
 * RequestsPageFragment and reads the RequestView items from the page's list. Every item needs a
 * non-empty name and an activity class that the manifest declares. The classes must match the
 * expected forms in order, and tapping the first row must start that page's first form. Finally
 * the three IT cards on the hub must each start their own form.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.g2e.newrequests.RequestView;
import ae.gov.jalbenex.g2e.newrequests.RequestsPageFragment;

import android.content.Intent;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A19: the new-request hub lists each department's request forms, and its pages and cards open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the department carousel centres IT when the screen width divides by 3
public class NewRequestTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    @Test
    public void hubShowsTheDepartmentsRequestTypesAndOpensForms() {
        TestSupport.signIn("employee");
        NewRequestActivity hub = Robolectric.buildActivity(NewRequestActivity.class).setup().get();
        TabLayout tabs = hub.findViewById(R.id.tabs);
        ViewPager2 pager = hub.findViewById(R.id.requestsVp);

        String[] titles = {"IT", "HR", "Administrative Affairs"};
        // Expected forms per tab in list order, indexed by the same page number as titles.
        List<List<Class<?>>> forms = Arrays.asList(
                Arrays.asList(RequestCustodyActivity.class, RequestTechEquipActivity.class, RequestPcSoftwareActivity.class),
                Arrays.asList(VacationRequestActivity.class, FlexibleHoursRequestActivity.class, SupportRequestActivity.class,
                        OtherAllowanceRequestActivity.class, InquiryRequestActivity.class),
                Arrays.asList(AirTravelRequestActivity.class, HotelReservationActivity.class, HallReservationRequestActivity.class,
                        HospitalityRequestServiceActivity.class, TransportationRequestActivity.class,
                        MaintenanceWorkRequestActivity.class, EndorsementRequestActivity.class));
        assertEquals(3, tabs.getTabCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(titles[page], tabs.getTabAt(page).getText().toString());
            // Switching without smooth scrolling selects the page at once, so only the fragment's
            // creation has to be awaited.
            pager.setCurrentItem(page, false);
            final long id = page;
            // ViewPager2's fragment adapter tags each page fragment with "f" plus its item id,
            // which by default is the position, so page 1 is found as "f1".
            TestSupport.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("f" + id) instanceof RequestsPageFragment
                    && hub.getSupportFragmentManager().findFragmentByTag("f" + id).getView() != null);
            // The page fragment's root view is itself the RecyclerView.
            RecyclerView list = (RecyclerView) hub.getSupportFragmentManager().findFragmentByTag("f" + id).getView();
            List<Class<?>> shown = new ArrayList<>();
            for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
                RequestView view = (RequestView) item;
                assertFalse(view.getName().isEmpty());
                Intent form = new Intent().setClassName(hub, view.getActivityClass());
                // resolveActivity returns null for a class name the manifest does not declare, and
                // the message names that class.
                assertNotNull(view.getActivityClass() + " is declared", hub.getPackageManager().resolveActivity(form, 0));
                // The stored class name is turned into a Class so the shown list can be compared
                // with the expected one.
                shown.add(classOf(view.getActivityClass()));
            }
            // List equality checks both which forms appear and their order, and the tab title
            // labels any failure.
            assertEquals(titles[page], forms.get(page), shown);

            // The list is laid out first so it has child rows to click.
            TestSupport.layOut(list);
            list.getChildAt(0).performClick();
            // The intent is read straight after each click, so each page checks only the one start
            // it queued.
            Intent opened = shadowOf(hub).getNextStartedActivity();
            assertEquals(forms.get(page).get(0).getName(), opened.getComponent().getClassName());
        }

        // Cards and forms are paired by index, and the cards come in a different order from the IT
        // list.
        int[] cards = {R.id.pc_software_card, R.id.custody_card, R.id.tech_equip_card};
        Class<?>[] cardForms = {RequestPcSoftwareActivity.class, RequestCustodyActivity.class, RequestTechEquipActivity.class};
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            assertEquals(cardForms[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A name with no class becomes an AssertionError carrying that name, so the test fails
            // instead of erroring.
            throw new AssertionError(name, e);
        }
    }
}
