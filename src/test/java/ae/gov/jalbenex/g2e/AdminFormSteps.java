/*
 * Helpers that act as a user on the administrative forms under Robolectric. Each step taps a view,
 * idles the main looper so that posted work and dialogs appear, then finds the dialog or fragment
 * that resulted and answers it. pick waits for the lookups to load before the lookup dialog opens,
 * then checks that the field shows the chosen names. pickDate and pickDateTime drive the platform
 * picker dialogs. submit checks the thank-you fragment and the one request the backend stored, and
 * assertListed checks that request against the first row of the requests list.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.RequestListAdapterNew;
import ae.gov.jalbenex.TestSupport;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.UninitializedPropertyAccessException;

/** What a user does on the administrative request forms (A29–A33): pickers, date pickers, submit, the list. */
final class AdminFormSteps {

    private AdminFormSteps() {
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picker field (until its lookups have arrived and it opens its picker), taps the items at these positions, then OK. */
    static void pick(FragmentActivity form, int field, int... positions) {
        // Retried because the click throws UninitializedPropertyAccessException until the form's
        // lookups have loaded; each attempt idles, then checks whether the fragment tagged
        // "lookup_dialog" is showing.
        TestSupport.waitUntil(() -> {
            try {
                form.findViewById(field).performClick();
            } catch (UninitializedPropertyAccessException lookupsNotLoadedYet) {
                return false;
            }
            idle();
            return form.getSupportFragmentManager().findFragmentByTag("lookup_dialog") != null;
        });
        NewLookupDialog dialog = (NewLookupDialog) form.getSupportFragmentManager().findFragmentByTag("lookup_dialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerViewLookUp);
        for (int position : positions) {
            // Each position must already have a bound view holder, or
            // findViewHolderForAdapterPosition returns null.
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Waits until the adapter's current list shows the item as selected before the next
            // tap, so that one tap does not overtake the list update from the last.
            TestSupport.waitUntil(() -> dialog.getLookupAdapter().getCurrentList().get(position).isSelected());
        }
        dialog.requireView().findViewById(R.id.submit_btn).performClick();
        idle();
        // The expected field text is the picked items' names in tap order, joined with ", "; for
        // example, items named X and Y give "X, Y".
        StringBuilder names = new StringBuilder();
        for (int position : positions)
            names.append(names.length() > 0 ? ", " : "").append(dialog.getLookupAdapter().getCurrentList().get(position).getName());
        assertEquals(names.toString(), ((TextView) form.findViewById(field)).getText().toString());
    }

    /** Taps the date field and sets the date in the date picker dialog (month 0-based). */
    static void pickDate(FragmentActivity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        idle();
        // The latest dialog is taken to be the picker this click opened, so nothing else may show
        // a dialog in between.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The date-then-time picker: the date as above, then the time in the dialog that follows. */
    static void pickDateTime(FragmentActivity form, int field, int year, int month, int day, int hour, int minute) {
        pickDate(form, field, year, month, day);
        // After the date's OK, the next dialog shown is the time picker; its TimePicker is found
        // by walking the decor view instead of by an id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when there is
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static void type(FragmentActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Taps submit, waits for the success dialog, which closes the form after 2.5 s; returns what the backend stored. */
    static JsonObject submit(FragmentActivity form) {
        form.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        idle();
        ThankyouSupportFragment thanks = (ThankyouSupportFragment) form.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(form.getString(R.string.your_request_is_being_processed),
                ((TextView) thanks.requireView().findViewById(R.id.messageView)).getText().toString());
        // Exactly one stored request is expected, so get(0) below is the one just submitted; the
        // backend reset before each test is what keeps the count at one.
        assertEquals(1, TestSupport.backend().requests().size());
        // Moves the main looper clock forward so the delayed close runs; without this, isFinishing
        // would still be false.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(form.isFinishing());
        return TestSupport.backend().requests().get(0);
    }

    /** Opens the employee's requests list and checks that the stored request is its first row. */
    static void assertListed(JsonObject stored, String requestedItem) {
        RequestsListActivity list = Robolectric.buildActivity(RequestsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.requests_lv);
        // The list loads asynchronously. The wait is for exactly one row, so the only request on
        // the backend must be the one just submitted.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        ae.gov.jalbenex.data.realm.Request first = ((RequestListAdapterNew) rv.getAdapter()).getCurrentList().get(0);
        // The row is matched by the Id the backend stored and by its requested-item text.
        assertEquals(stored.get("Id").getAsString(), first.getId());
        assertEquals(requestedItem, first.getRequestedItem());
    }
}
