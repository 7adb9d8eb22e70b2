package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ae.gov.jalbenex.RequestListAdapterNew;
import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.Request;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** Steps the Kotlin request forms share: pick from a lookup dialog, pick a date, see the thank-you dialog, find the request. */
final class LookupFormSteps {

    private LookupFormSteps() {
    }

    /** True once the form's lookup list (a lateinit property) has arrived. */
    static boolean loaded(Supplier<?> lookups) {
        // Reading a lateinit property before it is set throws
        // UninitializedPropertyAccessException, which counts here as "not loaded yet".
        try {
            return lookups.get() != null;
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    static String pickFirst(FragmentActivity form, int field) {
        return pick(form, field, 0);
    }

    /** Taps the field, waits for its picker (LookUpDialogFragment or NewLookupDialog), taps item {@code index}, confirms. */
    static String pick(FragmentActivity form, int field, int index) {
        form.findViewById(field).performClick();
        // Waits for the list to hold more than index rows. Otherwise getChildAt(index) returns
        // null.
        TestSupport.waitUntil(() -> picker(form) != null && items(form).getChildCount() > index);
        DialogFragment picker = picker(form);
        items(form).getChildAt(index).performClick();
        // NewLookupDialog marks the choice through its adapter list. Confirming before the item
        // shows selected would submit no selection.
        if (picker instanceof NewLookupDialog) {
            TestSupport.waitUntil(() -> ((NewLookupDialog) picker).getLookupAdapter().getCurrentList().get(index).isSelected());
        }
        picker.requireView().findViewById(R.id.submit_btn).performClick();
        // Once the picker is gone, the field has taken the chosen text and can be read.
        TestSupport.waitUntil(() -> picker(form) == null);
        return ((TextView) form.findViewById(field)).getText().toString();
    }

    private static DialogFragment picker(FragmentActivity form) {
        // A dismissed dialog can stay in the fragment list while being removed. The isAdded,
        // isRemoving and view checks skip it.
        for (Fragment f : form.getSupportFragmentManager().getFragments())
            if ((f instanceof LookUpDialogFragment || f instanceof NewLookupDialog) && f.isAdded() && !f.isRemoving()
                    && f.getView() != null) return (DialogFragment) f;
        return null;
    }

    private static RecyclerView items(FragmentActivity form) {
        // Call only while a picker is showing; with none, picker() is null and this throws.
        return picker(form).requireView().findViewById(R.id.recyclerViewLookUp);
    }

    /** Taps the date field, sets today + daysAhead in the DatePickerDialog it opens and returns that day (midnight). */
    static Calendar pickDate(FragmentActivity form, int field, int daysAhead) {
        form.findViewById(field).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Rebuilding from year, month and day drops the time of day. For example, 14:30 today with
        // daysAhead 2 gives midnight two days on.
        day = new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, as updateDate expects.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        return day;
    }

    static void type(FragmentActivity form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    /** Taps submit, waits for the ThankyouSupportFragment (which closes the form after 2.5 s); returns the stored request. */
    static JsonObject submitAndThank(FragmentActivity form) {
        form.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitUntil(() -> thankYou(form) != null);
        assertEquals(form.getString(R.string.your_request_is_being_processed),
                ((TextView) thankYou(form).requireView().findViewById(R.id.messageView)).getText().toString());
        // Exactly one stored request: one submit must post once, counting from the reset backend.
        assertEquals(1, TestSupport.backend().requests().size());
        // Advancing the main looper 2.5 s runs the thank-you fragment's delayed close. Any less
        // and the form is not yet finishing.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(form.isFinishing());
        return TestSupport.backend().requests().get(0);
    }

    private static Fragment thankYou(FragmentActivity form) {
        for (Fragment f : form.getSupportFragmentManager().getFragments())
            if (f instanceof ThankyouSupportFragment && f.getView() != null) return f;
        return null;
    }

    /** The employee's requests list (RequestsListActivity) shows the stored request under the form's name. */
    static void assertListed(JsonObject stored, String formName) {
        RequestsListActivity list = Robolectric.buildActivity(RequestsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.requests_lv);
        // The list loads asynchronously, so the wait ends once the single request is there.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        Request listed = ((RequestListAdapterNew) rv.getAdapter()).getCurrentList().get(0);
        assertEquals(stored.get("Id").getAsString(), listed.getId());
        assertEquals(formName, listed.getRequestedItem());
    }

    /** Opens the form while the server cannot be reached: "Failed", no progress or locked screen, and tapping the fields opens no picker. */
    static void assertLookupsFailOnOpen(Class<? extends FragmentActivity> formClass, int... fields) throws IOException {
        // The finally block restarts the server even when an assertion fails, so later tests still
        // reach it.
        TestSupport.backend().stop();
        try {
            FragmentActivity form = Robolectric.buildActivity(formClass).setup().get();
            TestSupport.waitUntil(() -> form.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, form.findViewById(R.id.progress_bar_layout).getVisibility());
            // The window must not stay untouchable. The load failure has to leave the screen
            // usable.
            assertEquals(0, form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            for (int field : fields) form.findViewById(field).performClick();
            // Pending main-thread work runs first, so a picker opened by the taps would have
            // appeared before the check.
            ShadowLooper.idleMainLooper();
            assertNull(picker(form));
        } finally {
            TestSupport.backend().start();
        }
    }

    /** Takes a camera photo handed back with an empty intent (no uri), sees its thumbnail, submits; returns the posted attachment's size. */
    static String postedPhotoSize(FragmentActivity form) throws Exception {
        // An empty Intent models a camera that returns no uri. The 64 x 48 photo is what the
        // returned size is measured from.
        TestSupport.takePhoto(form, R.id.takePhoto, 64, 48, new Intent());
        assertNotNull(((ImageView) form.findViewById(R.id.thumbnailIv)).getDrawable());
        JsonObject attachment = submitAndThank(form).getAsJsonObject("Sent").getAsJsonObject("Attachment");
        return TestSupport.imageSize(attachment.get("FileStream").getAsString());
    }
}
