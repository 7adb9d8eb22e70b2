/*
 * Exercises three IT request forms. submit opens a form, optionally ticks one checkbox, types a
 * description and taps submit. stored waits for exactly one backend request and checks that its
 * Sent body holds the item's value from Lookups.REQUEST_ITEMS_MAP plus the description.
 * assertListed opens RequestsListActivity and expects that request's Id. The custody form closes
 * with its own toast, while the other two show the thank-you dialog and close 2.5 s later. The
 * validation test checks each form's two error messages in turn, then shows that the same screen
 * posts once both fields are filled.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ae.gov.jalbenex.RequestListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.constants.Lookups;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A20–A22: the IT custody, technical-equipment and PC-software forms post, and the request shows in the requests list. */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTest {

    /**
     * One shared description lets stored check it without being given it.
     */
    private static final String DESCRIPTION = "Needed for the new hire";

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        // Every test in this class runs as the employee user.
        TestSupport.signIn("employee");
    }

    /** Opens the form, ticks one item (0 = none), types the description and taps submit. */
    private static <T extends FragmentActivity> T submit(Class<T> form, int checkBox, String description) {
        T activity = Robolectric.buildActivity(form).setup().get();
        // A checkBox of 0 means no item is ticked, which the validation test uses to leave the
        // selection empty.
        if (checkBox != 0) ((CheckBox) activity.findViewById(checkBox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.descriptionEt)).setText(description);
        activity.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
        return activity;
    }

    /** Waits for the stored request and checks the chosen item and description reached the backend. */
    private static JsonObject stored(String itemsField, Constants.RequestItems item) {
        // Waits for exactly one request, which relies on the setUp reset so no earlier test's
        // requests remain.
        TestSupport.waitUntil(() -> TestSupport.backend().requests().size() == 1);
        JsonObject request = TestSupport.backend().requests().get(0);
        JsonObject sent = request.getAsJsonObject("Sent");
        // The item is sent as its lookup value rather than the enum name, under a field name that
        // differs per form.
        assertEquals(Lookups.REQUEST_ITEMS_MAP.get(item), sent.get(itemsField).getAsString());
        assertEquals(DESCRIPTION, sent.get("Description").getAsString());
        return request;
    }

    /** The employee's requests list shows the stored request. */
    private static void assertListed(JsonObject request) {
        RequestsListActivity list = Robolectric.buildActivity(RequestsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.requests_lv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(request.get("Id").getAsString(), ((RequestListAdapterNew) rv.getAdapter()).getCurrentList().get(0).getId());
    }

    /** The ThankyouSupportFragment shows the success message and closes the form after 2.5 s. */
    private static void assertSuccessDialogThenClosed(FragmentActivity form) {
        // The thank-you dialog is found by its fragment tag "dialog".
        TestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Fragment dialog = form.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof ThankyouSupportFragment);
        assertEquals(form.getString(R.string.your_request_is_being_processed),
                ((TextView) dialog.getView().findViewById(R.id.messageView)).getText().toString());
        // The form must not be finishing yet, which shows the close comes from the delay and not
        // from the submit itself.
        assertFalse(form.isFinishing());
        // Advancing the main looper by 2500 ms runs the delayed close.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(form.isFinishing());
    }

    @Test
    public void custodyRequestIsPostedAndListed() {
        RequestCustodyActivity form = submit(RequestCustodyActivity.class, R.id.laptop_chkbx, DESCRIPTION);
        JsonObject request = stored("CustodyType", Constants.RequestItems.LAPTOP_ID);
        // The custody form finishes and shows its own toast instead of the thank-you dialog, so
        // its finish is awaited directly.
        TestSupport.waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.custody_added_successfully), ShadowToast.getTextOfLatestToast());
        assertListed(request);
    }

    @Test
    public void techEquipmentRequestIsPostedAndListed() {
        RequestTechEquipActivity form = submit(RequestTechEquipActivity.class, R.id.book_projector_chkbx, DESCRIPTION);
        JsonObject request = stored("EquipmentType", Constants.RequestItems.BOOK_PROJECTOR);
        assertSuccessDialogThenClosed(form);
        assertListed(request);
    }

    @Test
    public void pcSoftwareRequestIsPostedAndListed() {
        RequestPcSoftwareActivity form = submit(RequestPcSoftwareActivity.class, R.id.admin_access_chkbx, DESCRIPTION);
        JsonObject request = stored("SystemType", Constants.RequestItems.ADMIN_ACCESS);
        assertSuccessDialogThenClosed(form);
        assertListed(request);
    }

    @Test
    public void emptyRequiredFieldShowsItsMessageAndPostsNothing() {
        List<Class<? extends FragmentActivity>> forms =
                Arrays.asList(RequestCustodyActivity.class, RequestTechEquipActivity.class, RequestPcSoftwareActivity.class);
        // The checkbox ticked for the form at the same index; these differ from the items used in
        // the success tests.
        int[] items = {R.id.pc_chkbx, R.id.shift_office_chkbx, R.id.software_installation_chkbx};
        for (int i = 0; i < forms.size(); i++) {
            String name = forms.get(i).getSimpleName();
            FragmentActivity form = submit(forms.get(i), 0, DESCRIPTION);
            // With nothing ticked, the missing-selection message shows even though a description
            // was typed.
            assertEquals(name, form.getString(R.string.select_one_please), ShadowToast.getTextOfLatestToast());
            ((CheckBox) form.findViewById(items[i])).setChecked(true);
            ((EditText) form.findViewById(R.id.descriptionEt)).setText("");
            form.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
            assertEquals(name, form.getString(R.string.please_enter_desc), ShadowToast.getTextOfLatestToast());
            // Idling a second gives any stray post time to arrive; the count must still equal i,
            // one request per earlier round of the loop.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(name, i, TestSupport.backend().requests().size());
            assertFalse(name, form.isFinishing());

            // once both are given, the same screen posts
            ((EditText) form.findViewById(R.id.descriptionEt)).setText(DESCRIPTION);
            form.findViewById(ae.gov.mohre.g2e.R.id.submitBtn).performClick();
            // The backend keeps requests across rounds, so the expected count grows by one each
            // round; it is copied into a final local for the lambda.
            int expected = i + 1;
            TestSupport.waitUntil(() -> TestSupport.backend().requests().size() == expected);
        }
    }
}
