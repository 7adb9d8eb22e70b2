/*
 * Checks TutorialActivity as a signed-in manager. It steps through all six ViewPager pages with
 * the next button and watches "done" replace "next" on the last page. Pressing done must then
 * start DashboardActivity and finish the tutorial.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A41: the tutorial pages through its pictures and "done" opens the Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    @Test
    public void tutorialShowsItsPagesAndDoneOpensDashboard() {
        TestSupport.signIn("manager");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pages = tutorial.findViewById(R.id.tutorial_viewpager);
        assertEquals(6, pages.getAdapter().getCount());
        View next = tutorial.findViewById(R.id.next_btn);
        View done = tutorial.findViewById(R.id.done_btn);
        // Five clicks move from page 0 to page 5. Before each click "done" is still hidden, and
        // after click i the current item is i.
        for (int i = 1; i < 6; i++) {
            assertEquals(View.GONE, done.getVisibility());
            next.performClick();
            assertEquals(i, pages.getCurrentItem());
        }
        // On the last page, done is shown and next is hidden.
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        done.performClick();
        Intent opened = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        // The tutorial closes itself once it has opened the Dashboard.
        assertTrue(tutorial.isFinishing());
    }
}
