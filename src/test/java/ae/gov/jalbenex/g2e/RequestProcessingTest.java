/*
 * Exercises the custody-request workflow end to end against the test backend. Helpers raise a
 * request through the repository, open the requests list or the details screen with Robolectric,
 * and poll with TestSupport.waitUntil because the repository answers asynchronously. Each scenario
 * signs a user in and saves the application mode before it opens a screen. That way the list and
 * the details controls are built for that user and mode. Assertions compare on-screen text with
 * the backend's stored JSON, whose RequestStatus the tests expect as 2 (In progress), 3 (Resolved)
 * or 5 (Rejected).
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.RequestListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.CustodyRequest;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.Request;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
import ae.gov.jalbenex.g2e.BaseActivity.ApplicationMode;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A35/A36: the requests list, and the MOL manager's approve / reject and the level-2 analyst's resolve on its details. */
@RunWith(RobolectricTestRunner.class)
public class RequestProcessingTest {

    /**
     * Status text the list shows for a freshly raised request, before any manager has acted on it.
     */
    private static final String WAITING = "Waiting department manager approval";

    @Before
    public void setUp() {
        // Each test starts from the backend's reset data, so requests raised by one test never
        // change the row counts, such as openList(1), that another test waits for.
        TestSupport.resetBackend();
    }

    /**
     * Signs in and saves the mode under the CURRENT_APPLICATION_MODE preference key. In Backend
     * mode the processing users see the employee's request in their list, as the tests below rely
     * on.
     */
    private static void signIn(String user, ApplicationMode mode) {
        TestSupport.signIn(user);
        Helper.saveObjectToSharedPreference("CURRENT_APPLICATION_MODE", mode);
    }

    /** The user raises a laptop custody request through the app's repository; returns the stored request. */
    private static JsonObject raiseRequest(String user, String description) {
        // Raising always happens in FrontEnd mode as the given user, which leaves that user and
        // mode signed in when this returns.
        signIn(user, ApplicationMode.FrontEnd);
        CustodyRequest request = new CustodyRequest();
        request.setCustodyType("92550530-86c6-4ad0-95fd-bf31bf60d589");
        request.setDescription(description);
        // Collects the callback outcome; a failure adds null so the wait below ends on either
        // callback.
        List<ReportResult> done = new ArrayList<>();
        Injection.provideRequestsRepository().sendCustodyRequest(request, new RequestDataSource.SendRequestCallback() {
            @Override
            public void onRequestSent(ReportResult result) {
                done.add(result);
            }

            @Override
            public void onRequestSendFailure(Message message) {
                done.add(null);
            }
        });
        TestSupport.waitUntil(() -> !done.isEmpty());
        // Takes the last stored entry as the request just raised, so its Id and SerialNumber can
        // be matched on screen.
        List<JsonObject> stored = TestSupport.backend().requests();
        return stored.get(stored.size() - 1);
    }

    /** Opens the requests list (in the saved mode), waits for the given number of rows and lays them out. */
    private static RequestsListActivity openList(int rows) {
        RequestsListActivity list = Robolectric.buildActivity(RequestsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.requests_lv);
        // Waits for the adapter count to equal rows exactly, then lays the list out so row() and
        // statusShown() find view holders.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        TestSupport.layOut(rv);
        return list;
    }

    private static View row(RequestsListActivity list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers lay the list out before calling this.
        return ((RecyclerView) list.findViewById(R.id.requests_lv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String statusShown(RequestsListActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.status_tv)).getText().toString();
    }

    /** Starts the details screen with the intent given and waits until the request is loaded. */
    private static RequestDetailsActivity openDetails(Intent intent, JsonObject request) {
        RequestDetailsActivity details = Robolectric.buildActivity(RequestDetailsActivity.class, intent).setup().get();
        // The reference number text matching the stored SerialNumber is the signal that the
        // details have finished loading.
        TestSupport.waitUntil(() -> ((TextView) details.findViewById(R.id.ref_number_tv)).getText().toString()
                .equals(request.get("SerialNumber").getAsString()));
        return details;
    }

    /** Taps the first row of the list and opens the details screen the list asked for. */
    private static RequestDetailsActivity tapFirstRow(RequestsListActivity list, JsonObject request) {
        row(list, 0).performClick();
        // Robolectric records the started intent on the shadow rather than launching it, so the
        // details screen is built from that intent by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RequestDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return openDetails(intent, request);
    }

    /** Which controls the details screen offers: "approve", "resolve" or "none". */
    private static String controls(RequestDetailsActivity details) {
        // A hidden backend_layout means no processing controls at all, whatever the inner layouts
        // report.
        if (details.findViewById(R.id.backend_layout).getVisibility() != View.VISIBLE) return "none";
        boolean approve = details.findViewById(R.id.approve_layout).getVisibility() == View.VISIBLE;
        boolean resolve = details.findViewById(R.id.resolve_layout).getVisibility() == View.VISIBLE;
        // Both inner layouts visible gives "both" and neither gives "none", so a test expecting
        // "approve" fails if resolve also shows.
        return approve && !resolve ? "approve" : resolve && !approve ? "resolve" : approve ? "both" : "none";
    }

    /** Types a note, taps the button and waits until the screen closes with the toast given. */
    private static void act(RequestDetailsActivity details, int button, String note, int toast) {
        ((EditText) details.findViewById(R.id.description_et)).setText(note);
        // The screen finishing is taken as the sign that the backend call came back; the toast is
        // read only after that.
        details.findViewById(button).performClick();
        TestSupport.waitUntil(details::isFinishing);
        assertEquals(details.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsListShowsTheUsersOwnRequests() {
        JsonObject first = raiseRequest("employee", "First");
        JsonObject second = raiseRequest("employee", "Second");
        RequestsListActivity list = openList(2);
        List<Request> shown = ((RequestListAdapterNew) ((RecyclerView) list.findViewById(R.id.requests_lv)).getAdapter()).getCurrentList();
        // The list is newest first: the second request raised sits at position 0.
        assertEquals(second.get("Id").getAsString(), shown.get(0).getId());
        assertEquals(first.get("Id").getAsString(), shown.get(1).getId());
        assertEquals(WAITING, statusShown(list, 0));
        // The row shows the custody type's name, not the description given when the request was
        // raised.
        assertEquals("IT custody", ((TextView) row(list, 1).findViewById(R.id.requested_items_tv)).getText().toString());
    }

    /** The MOL manager approves while the employee's list is open: a swipe to refresh shows the new status. */
    @Test
    public void requestsListRefreshShowsAChangedStatus() {
        raiseRequest("employee", "A monitor please");
        RequestsListActivity list = openList(1);
        assertEquals(WAITING, statusShown(list, 0));

        // Changes the status directly in the backend's stored JSON, as if the manager had acted
        // elsewhere; status 2 is shown as "In progress".
        TestSupport.backend().requests().get(0).addProperty("RequestStatus", 2);
        // Calls the activity's refresh listener directly instead of performing a swipe.
        list.onRefresh();
        RequestListAdapterNew adapter = (RequestListAdapterNew) ((RecyclerView) list.findViewById(R.id.requests_lv)).getAdapter();
        // Waits on the adapter's data first, then lays out, because the row text only changes once
        // the rows are rebound.
        TestSupport.waitUntil(() -> "In progress".equals(adapter.getCurrentList().get(0).getStatus()));
        TestSupport.layOut(list.findViewById(R.id.requests_lv));
        assertEquals("In progress", statusShown(list, 0));
    }

    @Test
    public void molManagerApprovesAndLevel2AnalystResolves() {
        JsonObject request = raiseRequest("employee", "A laptop please");

        // The list is reopened after switching user and mode, so it is built for the manager in
        // Backend mode.
        signIn("molmanager", ApplicationMode.Backend);
        RequestsListActivity list = openList(1);
        assertEquals(WAITING, statusShown(list, 0));
        RequestDetailsActivity details = tapFirstRow(list, request);
        assertEquals("approve", controls(details));
        act(details, R.id.approve_btn, "Approved for the new hire", R.string.approved_successfully);
        assertEquals(2, TestSupport.backend().requests().get(0).get("RequestStatus").getAsInt());

        // Second stage: the helpdesk2 user in Backend mode sees the approved request as In
        // progress and gets only the resolve control.
        signIn("helpdesk2", ApplicationMode.Backend);
        list = openList(1);
        assertEquals("In progress", statusShown(list, 0));
        details = tapFirstRow(list, request);
        assertEquals("resolve", controls(details));
        act(details, R.id.resolve_btn, "Laptop handed over", R.string.request_resolved);
        JsonObject stored = TestSupport.backend().requests().get(0);
        assertEquals(3, stored.get("RequestStatus").getAsInt());
        // The note typed when resolving is stored as AnalystDescription.
        assertEquals("Laptop handed over", stored.get("AnalystDescription").getAsString());

        // Back as the employee in FrontEnd mode to check the status text the requester sees.
        signIn("employee", ApplicationMode.FrontEnd);
        assertEquals("Resolved", statusShown(openList(1), 0));
    }

    @Test
    public void molManagerRejects() {
        JsonObject request = raiseRequest("employee", "A printer please");
        signIn("molmanager", ApplicationMode.Backend);
        act(tapFirstRow(openList(1), request), R.id.reject_btn, "No budget", R.string.request_rejected);
        // Rejecting stores status 5, which the employee's list shows as "Rejected".
        assertEquals(5, TestSupport.backend().requests().get(0).get("RequestStatus").getAsInt());

        signIn("employee", ApplicationMode.FrontEnd);
        assertEquals("Rejected", statusShown(openList(1), 0));
    }

    /** Approve/reject only for a MOL manager on a waiting request, resolve only for level 2 on one in progress,
     *  neither in FrontEnd mode nor on one's own request. */
    @Test
    public void controlsOnlyForTheRightRoleModeAndStatus() {
        JsonObject waiting = raiseRequest("employee", "A scanner please");
        // One tap's intent is reused for every case. Each openDetails call builds a new activity,
        // so the controls reflect whoever is signed in at that moment.
        Intent fromList = tapIntent(openList(1));

        // Each case is user, mode name (passed to ApplicationMode.valueOf) and the expected
        // controls value.
        String[][] cases = {
                {"molmanager", "FrontEnd", "none"}, {"helpdesk2", "Backend", "none"}, {"helpdesk1", "Backend", "none"},
                {"molmanager", "Backend", "approve"}};
        for (String[] c : cases) {
            signIn(c[0], ApplicationMode.valueOf(c[1]));
            // The user and mode prefix the assertion message so a failure names its case.
            assertEquals(c[0] + " " + c[1], c[2], controls(openDetails(fromList, waiting)));
        }

        // raiseRequest leaves the molmanager in FrontEnd mode, where the list holds only that
        // user's own request, hence openList(1).
        JsonObject own = raiseRequest("molmanager", "My own laptop");
        Intent ownFromList = tapIntent(openList(1));
        // Switched to Backend mode; even there the molmanager gets no controls on a request they
        // raised.
        signIn("molmanager", ApplicationMode.Backend);
        assertEquals("own request", "none", controls(openDetails(ownFromList, own)));

        // Approving with an empty note. Afterwards the request is no longer waiting, so reopening
        // it offers the molmanager nothing.
        act(openDetails(fromList, waiting), R.id.approve_btn, "", R.string.approved_successfully);
        assertEquals("approved, for the MOL manager", "none", controls(openDetails(fromList, waiting)));
    }

    /**
     * Like tapFirstRow, but returns the started intent without opening the details screen.
     */
    private static Intent tapIntent(RequestsListActivity list) {
        row(list, 0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Pulls the screen's SwipeRefreshLayout as a user does: the spinner shows and the screen's listener runs. */
    private static SwipeRefreshLayout pull(android.app.Activity screen, SwipeRefreshLayout.OnRefreshListener listener) {
        SwipeRefreshLayout refresh = screen.findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        // The spinner is turned on first, so a test can later check that the listener's work
        // turned it off.
        refresh.setRefreshing(true);
        listener.onRefresh();
        return refresh;
    }

    @Test
    public void searchStaysAppliedWhenTheListIsRefreshed() {
        raiseRequest("employee", "First");
        JsonObject second = raiseRequest("employee", "Second");
        RequestsListActivity list = openList(2);
        RequestListAdapterNew adapter = (RequestListAdapterNew) ((RecyclerView) list.findViewById(R.id.requests_lv)).getAdapter();
        ((EditText) list.findViewById(R.id.searchEt)).setText(second.get("Id").getAsString());
        TestSupport.waitUntil(() -> adapter.getItemCount() == 1);

        List<Request> before = adapter.getCurrentList();
        // The list activity is itself the refresh listener.
        SwipeRefreshLayout refresh = pull(list, list);
        // Waits for the spinner to stop and for the adapter to hold a new list instance. Only then
        // do the assertions see the refreshed data rather than the filtered list from before.
        TestSupport.waitUntil(() -> !refresh.isRefreshing() && adapter.getCurrentList() != before);
        assertEquals(1, adapter.getItemCount());
        assertEquals(second.get("Id").getAsString(), adapter.getCurrentList().get(0).getId());
    }

    @Test
    public void aFailedRefreshOfTheDetailsStopsTheSpinner() throws Exception {
        JsonObject request = raiseRequest("employee", "A monitor please");
        RequestDetailsActivity details = openDetails(tapIntent(openList(1)), request);
        // The stopped backend makes the refresh fail; the finally block restarts it so later tests
        // have a server.
        TestSupport.backend().stop();
        try {
            SwipeRefreshLayout refresh = pull(details, details);
            // A dialog appearing marks that the failure has been handled before the spinner is
            // checked.
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertFalse(refresh.isRefreshing());
        } finally {
            TestSupport.backend().start();
        }
    }
}
