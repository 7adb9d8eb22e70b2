/*
 * Covers the incident screens end to end against the stub backend. An employee reports an incident
 * (text, category and optional photo), which appears in the employee's FrontEnd list. Helpdesk
 * users open it from the Backend list and move it through respond, assignment to a second-level
 * group, return and resolve. Helpers chain these steps: report fills and submits
 * NewIncidentActivity, list opens IncidentsListActivity in the mode saved to shared preferences,
 * row binds the first row, and details loads IncidentDetailsActivity. stored reads the single
 * incident the backend holds, so every test expects exactly one incident when it calls it. signIn
 * changes the acting user between steps, and the backend is reset before each test.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.IncidentListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.TalabatiLookup;
import ae.gov.jalbenex.helpers.Helper;

import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** A37 report an incident, A38 incidents list, A39 incident details and the helpdesk actions. */
@RunWith(RobolectricTestRunner.class)
public class IncidentsTest {

    /**
     * Category ids the backend stores for hardware and software; the tests compare the stored
     * Category with them.
     */
    private static final String HARDWARE_ID = "b6363e4a-042b-4d5b-8ee4-379c1ca44cc2";
    private static final String SOFTWARE_ID = "2bced3b9-b5ca-448a-8b62-d20ff82eec44";

    @Before
    public void setUp() {
        // Clears the stub's incidents, since stored() asserts that there is exactly one.
        TestSupport.resetBackend();
    }

    private static String text(int id) {
        // Resolves a string resource to its text for comparison with toasts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void waitForToast(int id) {
        // Polls until the newest toast carries the given resource's text.
        TestSupport.waitUntil(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Reports a software incident through NewIncidentActivity as the signed-in user. */
    private NewIncidentActivity report(String description) {
        // Builds a fresh NewIncidentActivity and hands it to the overload below.
        return report(Robolectric.buildActivity(NewIncidentActivity.class).setup().get(), description);
    }

    private NewIncidentActivity report(NewIncidentActivity activity, String description) {
        // Always reports in the software category, which is why employeeReportsAnIncident expects
        // SOFTWARE_ID.
        activity.findViewById(R.id.software_rb).performClick();
        ((EditText) activity.findViewById(R.id.descriptionEt)).setText(description);
        activity.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
        // The activity finishes once the submission succeeds; the success toast is checked after
        // that.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(text(R.string.incident_added_successfully), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    /** Opens the incidents list in the given mode, waits for the answer and returns its adapter. */
    private IncidentListAdapterNew list(BaseActivity.ApplicationMode mode, IncidentsListActivity[] out) {
        // The mode is saved before the activity is built, so the new list works in that mode;
        // Backend lists what a helpdesk user handles, and FrontEnd lists the user's own incidents.
        Helper.saveObjectToSharedPreference("CURRENT_APPLICATION_MODE", mode);
        IncidentsListActivity activity = Robolectric.buildActivity(IncidentsListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.incidents_lv);
        IncidentListAdapterNew adapter = (IncidentListAdapterNew) rv.getAdapter();
        // Returns on either outcome, rows or the no-data layout, so an empty list does not hang
        // the wait.
        TestSupport.waitUntil(() -> adapter.getItemCount() > 0
                || activity.findViewById(R.id.no_data_found_layout).getVisibility() == View.VISIBLE);
        // The array is a second return value that gives the caller the activity the adapter
        // belongs to.
        out[0] = activity;
        return adapter;
    }

    /** Binds row 0 of the list as the RecyclerView would. */
    private static View row(IncidentsListActivity activity, IncidentListAdapterNew adapter) {
        RecyclerView rv = activity.findViewById(R.id.incidents_lv);
        // Creates a holder of view type 0 and binds position 0 by hand, so no layout pass is
        // needed.
        IncidentListAdapterNew.MyViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** As `user` in Backend mode: the list's first row, tapped, opens the details screen; returns it loaded. */
    private IncidentDetailsActivity openFromBackendList(String user) {
        // Signs in first, since the list's contents depend on the current user.
        TestSupport.signIn(user);
        IncidentsListActivity[] listActivity = new IncidentsListActivity[1];
        IncidentListAdapterNew adapter = list(BaseActivity.ApplicationMode.Backend, listActivity);
        // The flow depends on there being exactly one incident in the helpdesk user's list.
        assertEquals(1, adapter.getItemCount());
        row(listActivity[0], adapter).performClick();
        // The click does not start the details screen in Robolectric; it records the intent, which
        // is then built by hand.
        Intent intent = shadowOf(listActivity[0]).getNextStartedActivity();
        assertEquals(IncidentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return details(intent);
    }

    private IncidentDetailsActivity details(Intent intent) {
        IncidentDetailsActivity activity = Robolectric.buildActivity(IncidentDetailsActivity.class, intent).setup().get();
        // The serial number text fills in only when the incident has loaded, so it serves as the
        // ready signal.
        TestSupport.waitUntil(() -> ((TextView) activity.findViewById(R.id.serial_number_tv)).length() > 0);
        return activity;
    }

    private static String status(IncidentDetailsActivity activity) {
        return ((TextView) activity.findViewById(ae.gov.mohre.g2e.R.id.status_tv)).getText().toString();
    }

    private static boolean shown(IncidentDetailsActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JsonObject stored() {
        // Fails unless the backend holds exactly one incident, so the one returned is the one the
        // test made.
        List<JsonObject> incidents = TestSupport.backend().incidents();
        assertEquals(1, incidents.size());
        return incidents.get(0);
    }

    /** helpdesk1 responds (changing the category to Hardware), then assigns the incident to the Network team. */
    private void respondAndAssign() {
        IncidentDetailsActivity activity = openFromBackendList("helpdesk1");
        // A newly reported incident waits for a response, which makes the respond controls and the
        // category change available.
        assertEquals("Awaiting response", status(activity));
        assertTrue(shown(activity, R.id.respond_layout));
        assertTrue(shown(activity, R.id.incident_category_modify_layout));

        activity.findViewById(R.id.change_category_layout).performClick();
        ExpandableListView categories = activity.findViewById(R.id.lookup_lv);
        TestSupport.waitUntil(() -> categories.getExpandableListAdapter() != null);
        // the lookups (and their selection marks) stay in the repository for the whole process: start unmarked
        ((TalabatiLookup) categories.getExpandableListAdapter().getGroup(0)).isSelected = false;
        // Position 0 in the expandable list is the first group, the "Hardware" category.
        categories.performItemClick(null, 0, 0); // the "Hardware" group
        // action_btn confirms the choice; the category label updates before anything is sent.
        activity.findViewById(R.id.action_btn).performClick();
        assertEquals("Hardware", ((TextView) activity.findViewById(R.id.category_tv)).getText().toString());
        activity.findViewById(R.id.respond_btn).performClick();
        // Responding sends the changed category along with it, which the Category assert below
        // checks.
        waitForToast(R.string.responded_successfully);
        TestSupport.waitUntil(() -> "In progress".equals(status(activity)));
        assertEquals(HARDWARE_ID, stored().get("Category").getAsString());
        assertTrue(shown(activity, R.id.resolve_1st_level_layout));

        activity.findViewById(R.id.assign_to_2nd_level_btn).performClick();
        ListView groups = activity.findViewById(R.id.assign_lv);
        TestSupport.waitUntil(() -> groups.getAdapter() != null);
        // The stub offers three second-level groups, and the first is the network team.
        assertEquals(3, groups.getAdapter().getCount());
        View first = groups.getAdapter().getView(0, null, groups);
        assertEquals("Network team", ((TextView) first.findViewById(R.id.slg_name_tv)).getText().toString());
        // Selecting a group is needed before assign_list_btn; the refusal test checks the case
        // with no group chosen.
        groups.performItemClick(first, 0, 0);
        ((EditText) activity.findViewById(R.id.incident_description_tv)).setText("Switch port is down");
        activity.findViewById(R.id.assign_list_btn).performClick();
        waitForToast(R.string.assigned_to_2nd_level_successfully);
        // The details screen closes after a successful assignment.
        assertTrue(activity.isFinishing());
        // The stub stores status 5 for an incident waiting with a second-level group; 7 is
        // resolved and 3 is back with the helpdesk.
        assertEquals(5, stored().get("IncidentStatus").getAsInt());
        assertEquals("Network team", stored().get("CurrentAssignedGroup").getAsString());
        assertEquals("Switch port is down", stored().get("AnalystDescription").getAsString());
    }

    @Test
    public void employeeReportsAnIncident() {
        TestSupport.signIn("employee");
        NewIncidentActivity activity = report("Outlook does not start");

        // A successful report closes the form.
        assertTrue(activity.isFinishing());
        JsonObject incident = stored();
        // report chose software, so the stored category is SOFTWARE_ID.
        assertEquals(SOFTWARE_ID, incident.get("Category").getAsString());
        assertEquals("Outlook does not start", incident.get("Description").getAsString());
        // Owner is the signed-in user name.
        assertEquals("employee", incident.get("Owner").getAsString());
    }

    @Test
    public void incidentIsReportedWithAPhoto() throws Exception {
        TestSupport.signIn("employee");
        NewIncidentActivity activity = Robolectric.buildActivity(NewIncidentActivity.class).setup().get();
        // Simulates a 64x48 photo taken through the takePhoto control.
        TestSupport.takePhoto(activity, ae.gov.mohre.g2e.R.id.takePhoto, 64, 48);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thumbnail_layout).getVisibility());
        // After the photo, both the thumbnail area and its image must be present before
        // submitting.
        assertNotNull(((ImageView) activity.findViewById(R.id.thumbnail_iv)).getDrawable());

        report(activity, "Screen is cracked");
        JsonObject attachment = stored().getAsJsonObject("Sent").getAsJsonObject("Attachment");
        // TestSupport.imageSize reads the dimensions from the attachment's FileStream; 64x48 means
        // the photo was sent at its taken size.
        assertEquals("64x48", TestSupport.imageSize(attachment.get("FileStream").getAsString()));
    }

    @Test
    public void incidentIsNotPostedWithoutDescriptionOrCategory() {
        TestSupport.signIn("employee");
        NewIncidentActivity activity = Robolectric.buildActivity(NewIncidentActivity.class).setup().get();
        // Category chosen but description empty: submit must warn instead of sending.
        activity.findViewById(R.id.hardware_rb).performClick();
        activity.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
        assertEquals(text(R.string.please_enter_problem_desc), ShadowToast.getTextOfLatestToast());

        // a description but no hardware/software choice: nothing is sent either
        NewIncidentActivity noCategory = Robolectric.buildActivity(NewIncidentActivity.class).setup().get();
        ((EditText) noCategory.findViewById(R.id.descriptionEt)).setText("Printer jams");
        // Submitting with text but no category must neither close the form nor store an incident.
        noCategory.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
        TestSupport.waitUntil(() -> true);
        assertFalse(noCategory.isFinishing());
        assertTrue(TestSupport.backend().incidents().isEmpty());
    }

    @Test
    public void incidentsListShowsTheUsersIncidents() {
        TestSupport.signIn("employee");
        report("Outlook does not start");
        IncidentsListActivity[] activity = new IncidentsListActivity[1];
        // FrontEnd mode lists only the signed-in user's own incidents.
        IncidentListAdapterNew adapter = list(BaseActivity.ApplicationMode.FrontEnd, activity);

        assertEquals(1, adapter.getItemCount());
        View row = row(activity[0], adapter);
        // The row's requested-items text shows the incident description.
        assertEquals("Outlook does not start", ((TextView) row.findViewById(R.id.requested_items_tv)).getText().toString());
        assertEquals("Awaiting response", ((TextView) row.findViewById(ae.gov.mohre.g2e.R.id.status_tv)).getText().toString());
        assertEquals(View.GONE, activity[0].findViewById(R.id.no_data_found_layout).getVisibility());

        // helpdesk1's own (FrontEnd) list does not hold the employee's incident
        TestSupport.signIn("helpdesk1");
        // The same array is reused; list overwrites its first element with the new activity.
        adapter = list(BaseActivity.ApplicationMode.FrontEnd, activity);
        assertEquals(0, adapter.getItemCount());
        // An empty list must show the no-data layout.
        assertEquals(View.VISIBLE, activity[0].findViewById(R.id.no_data_found_layout).getVisibility());
    }

    @Test
    public void searchAndStatusChipsFilterTheIncidentsList() {
        TestSupport.signIn("employee");
        // Two reports give the filters below two rows to narrow down.
        report("Outlook does not start");
        report("Printer jams");
        IncidentsListActivity[] activity = new IncidentsListActivity[1];
        IncidentListAdapterNew adapter = list(BaseActivity.ApplicationMode.FrontEnd, activity);
        assertEquals(2, adapter.getItemCount());

        EditText search = activity[0].findViewById(R.id.searchEt);
        // Lower-case "printer" still matches "Printer jams", so the search ignores case.
        search.setText("printer");
        TestSupport.waitUntil(() -> adapter.getItemCount() == 1);
        assertEquals("Printer jams", adapter.getCurrentList().get(0).getDescription());
        // Clearing the search brings both rows back.
        search.setText("");
        TestSupport.waitUntil(() -> adapter.getItemCount() == 2);

        // the "Resolved" chip (7th) leaves none of the two awaiting incidents
        RecyclerView chips = activity[0].findViewById(R.id.status_rv);
        RecyclerView.Adapter<RecyclerView.ViewHolder> chipAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) chips.getAdapter();
        // Position 6 is the seventh chip; it is bound by hand because the chip list is never laid
        // out.
        RecyclerView.ViewHolder resolved = chipAdapter.createViewHolder(chips, chipAdapter.getItemViewType(6));
        chipAdapter.bindViewHolder(resolved, 6);
        // The click goes to the chip's status text view, the view this test clicks to select the
        // filter.
        resolved.itemView.findViewById(ae.gov.mohre.g2e.R.id.status_tv).performClick();
        TestSupport.waitUntil(() -> adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity[0].findViewById(R.id.no_data_found_layout).getVisibility());
    }

    /** Lays the list out as the screen would and returns the status its first row shows. */
    private static String statusShown(RecyclerView rv) {
        // Lays the list out so that row 0 has a holder.
        TestSupport.layOut(rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(ae.gov.mohre.g2e.R.id.status_tv)).getText().toString();
    }

    /** helpdesk1 responds on the details and comes back: the list, reloaded on return, shows the new status. */
    @Test
    public void backendListShowsTheNewStatusOnReturnFromTheDetails() {
        TestSupport.signIn("employee");
        report("Outlook does not start");
        TestSupport.signIn("helpdesk1");
        Helper.saveObjectToSharedPreference("CURRENT_APPLICATION_MODE", BaseActivity.ApplicationMode.Backend);
        // The controller is kept so that the list can later be paused and resumed like a real
        // screen.
        ActivityController<IncidentsListActivity> list = Robolectric.buildActivity(IncidentsListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.incidents_lv);
        IncidentListAdapterNew adapter = (IncidentListAdapterNew) rv.getAdapter();
        // Waits for exactly the one reported incident to show.
        TestSupport.waitUntil(() -> adapter.getItemCount() == 1);
        assertEquals("Awaiting response", statusShown(rv));

        // Clicking the laid-out row records the intent to open the details.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Paused, as the list would be while the details screen is in front.
        list.pause();
        IncidentDetailsActivity activity = details(shadowOf(list.get()).getNextStartedActivity());
        activity.findViewById(R.id.respond_btn).performClick();
        waitForToast(R.string.responded_successfully);
        // Resuming triggers the reload that should pick up the new status.
        list.resume();
        // Waits on the adapter's data first, then checks that the laid-out row shows it.
        TestSupport.waitUntil(() -> "In progress".equals(adapter.getCurrentList().get(0).getStatus()));
        assertEquals("In progress", statusShown(rv));
    }

    @Test
    public void levelOneAssignsToLevelTwoWhoResolves() {
        TestSupport.signIn("employee");
        report("Network is down");
        respondAndAssign();

        IncidentDetailsActivity activity = openFromBackendList("helpdesk2");
        // After the assignment, helpdesk2 sees the incident as waiting with an IT engineer, with
        // the second-level resolve controls and not the first-level ones.
        assertEquals("Waiting with IT engineer", status(activity));
        assertTrue(shown(activity, R.id.resolve_2nd_level_layout));
        assertFalse(shown(activity, R.id.resolve_1st_level_layout));
        ((EditText) activity.findViewById(R.id.incident_description_tv)).setText("Port replaced");
        // The resolution text typed above goes with the resolve.
        activity.findViewById(R.id.resolve_2nd_btn).performClick();
        waitForToast(R.string.incident_resolved_successfully);
        assertTrue(activity.isFinishing());
        // Status 7 is resolved, shown to the employee as "Resolved".
        assertEquals(7, stored().get("IncidentStatus").getAsInt());

        TestSupport.signIn("employee");
        IncidentsListActivity[] list = new IncidentsListActivity[1];
        IncidentListAdapterNew adapter = list(BaseActivity.ApplicationMode.FrontEnd, list);
        assertEquals("Resolved", ((TextView) row(list[0], adapter).findViewById(ae.gov.mohre.g2e.R.id.status_tv)).getText().toString());
    }

    @Test
    public void levelTwoReturnsToHelpdeskAndIsThenRefused() {
        TestSupport.signIn("employee");
        report("Network is down");
        respondAndAssign();

        IncidentDetailsActivity activity = openFromBackendList("helpdesk2");
        // assigning needs a chosen group
        activity.findViewById(R.id.assign_list_btn).performClick();
        assertEquals(text(R.string.please_select_group), ShadowToast.getTextOfLatestToast());
        // Returning to level 1 needs no group choice.
        activity.findViewById(R.id.assign_to_1st_level_btn).performClick();
        waitForToast(R.string.assigned_to_1st_level_successfully);
        assertEquals(3, stored().get("IncidentStatus").getAsInt());
        // Returning sets status 3 and the group to the helpdesk.
        assertEquals("Helpdesk", stored().get("CurrentAssignedGroup").getAsString());

        // back with the helpdesk, the incident is no longer level 2's: the server refuses the resolve
        IncidentDetailsActivity again = details(activity.getIntent());
        assertEquals("In progress", status(again));
        again.findViewById(R.id.resolve_2nd_btn).performClick();
        // The stub refuses helpdesk2's resolve now, and the screen stays open on failure.
        waitForToast(R.string.failed);
        assertFalse(again.isFinishing());
        // The failed resolve leaves the stored status at 3.
        assertEquals(3, stored().get("IncidentStatus").getAsInt());
    }

    @Test
    public void photoTurnedUpsideDownOrLeftIsRotatedByItsOwnAngle() throws Exception {
        TestSupport.signIn("employee");
        NewIncidentActivity activity = Robolectric.buildActivity(NewIncidentActivity.class).setup().get();
        // Writes a plain 64x48 JPEG to the cache folder so that EXIF tags can be set on it.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Pairs each EXIF orientation tag with the rotation in degrees that DetermineOrientation
        // must return for it.
        int[][] angles = {{ExifInterface.ORIENTATION_ROTATE_180, 180}, {ExifInterface.ORIENTATION_ROTATE_270, 270}};
        for (int[] a : angles) {
            ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(a[0]));
            // saveAttributes writes the tag into the file, so the method reads it back from disk.
            exif.saveAttributes();
            assertEquals(a[1], NewIncidentActivity.DetermineOrientation(activity, Uri.fromFile(photo)));
        }
    }

    @Test
    public void searchAndStatusChipAfterAFailedLoadShowNoData() throws Exception {
        TestSupport.signIn("employee");
        // Stops the stub so that the list load fails; finally restarts it so later tests get a
        // running backend.
        TestSupport.backend().stop();
        try {
            IncidentsListActivity activity = Robolectric.buildActivity(IncidentsListActivity.class).setup().get();
            // The failed load shows a retry dialog.
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog retry = ShadowDialog.getLatestDialog();
            retry.cancel(); // back on the retry question: the list stays open, empty
            ((EditText) activity.findViewById(R.id.searchEt)).setText("printer");
            RecyclerView chips = activity.findViewById(R.id.status_rv);
            RecyclerView.Adapter<RecyclerView.ViewHolder> chipAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) chips.getAdapter();
            // Chip 0 is bound by hand and clicked, as with the resolved chip above.
            RecyclerView.ViewHolder start = chipAdapter.createViewHolder(chips, chipAdapter.getItemViewType(0));
            chipAdapter.bindViewHolder(start, 0);
            start.itemView.findViewById(ae.gov.mohre.g2e.R.id.status_tv).performClick();
            // With nothing loaded, both the search and the chip must leave the no-data layout
            // visible, and the screen must stay open.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_found_layout).getVisibility());
            assertFalse(activity.isFinishing());
        } finally {
            TestSupport.backend().start();
        }
    }

    @Test
    public void openIncidentWithoutHistoryShowsItsDetails() {
        TestSupport.signIn("employee");
        report("Printer jams");
        // Removing IncidentResolutions from the stored incident makes the backend return one
        // without a history.
        stored().remove("IncidentResolutions");
        IncidentsListActivity[] list = new IncidentsListActivity[1];
        IncidentListAdapterNew adapter = list(BaseActivity.ApplicationMode.FrontEnd, list);
        row(list[0], adapter).performClick();
        IncidentDetailsActivity activity = details(shadowOf(list[0]).getNextStartedActivity());
        assertEquals("Awaiting response", status(activity));
        // Without history, the resolution details section stays hidden while the rest of the
        // details still load.
        assertFalse(shown(activity, R.id.show_resolution_details_layout));
    }
}
