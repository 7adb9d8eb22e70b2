/*
 * Robolectric tests drive each request form activity end to end against a test backend. Each test
 * builds the activity and waits for its lookup lists to arrive. It then picks entries and types
 * text through the LookupFormSteps helpers and submits. Finally it checks the JSON the backend
 * stored under "Sent" and that the request is listed. Before every test the backend is reset and
 * "employee" is signed in. Tests that stop the backend restart it in a finally block, so later
 * tests still find it running. The other tests cover lookups failing on open, photo attachments,
 * validation toasts and server failures.
 */
package ae.gov.jalbenex.g2e;

import static ae.gov.jalbenex.g2e.LookupFormSteps.assertListed;
import static ae.gov.jalbenex.g2e.LookupFormSteps.assertLookupsFailOnOpen;
import static ae.gov.jalbenex.g2e.LookupFormSteps.loaded;
import static ae.gov.jalbenex.g2e.LookupFormSteps.pickDate;
import static ae.gov.jalbenex.g2e.LookupFormSteps.pickFirst;
import static ae.gov.jalbenex.g2e.LookupFormSteps.postedPhotoSize;
import static ae.gov.jalbenex.g2e.LookupFormSteps.submitAndThank;
import static ae.gov.jalbenex.g2e.LookupFormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ae.gov.jalbenex.TestSupport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A23–A28: each Kotlin form loads its lookups into its picker, posts, thanks the user, and the request is listed. */
@RunWith(RobolectricTestRunner.class)
public class KotlinRequestFormsTest {

    /**
     * Shared description typed into most forms; the HR support test also checks that it comes back
     * as the stored top-level Description.
     */
    private static final String TEXT = "Family matters";

    /**
     * Runs before each test, resetting the backend first and then signing in. The zero-request
     * counts asserted after validation failures rely on this reset.
     */
    @Before
    public void setUp() {
        TestSupport.resetBackend();
        TestSupport.signIn("employee");
    }

    /**
     * Builds the expected DateFrom/DateTo text for the vacation form as two-digit day, two-digit
     * month and four-digit year joined by slashes. Locale.ENGLISH keeps the digits from following
     * the default locale.
     */
    private static String slashed(Calendar day) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(day.getTime());
    }

    @Test
    public void vacationRequestIsPostedAndListed() {
        // setup() drives the activity through its start-up lifecycle, but the lookups arrive
        // asynchronously. Both lists must be loaded before pickFirst, or the picker would have
        // nothing to offer.
        VacationRequestActivity form = Robolectric.buildActivity(VacationRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getRequestTypesList) && loaded(form::getVacationTypesList));
        // pickFirst returns the label it chose. The first entries here are the ones sent as "1"
        // for RequestType and VacationType below.
        assertEquals("New vacation", pickFirst(form, R.id.requestTypeTextView));
        assertEquals("Annual leave", pickFirst(form, R.id.vacationClassTxtView));
        type(form, R.id.reasonDescription, TEXT);

        // the from-date is required: its message, and nothing is posted
        form.findViewById(R.id.submitBtn).performClick();
        // Submitting without a from-date shows this toast. The looper is then advanced by one
        // second so any pending main-thread work runs before the request count is checked.
        assertEquals(form.getString(R.string.please_select_from_date), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, TestSupport.backend().requests().size());

        // pickDate returns the Calendar it set, which slashed turns into the strings the form is
        // expected to send.
        Calendar from = pickDate(form, R.id.from_date, 1);
        Calendar to = pickDate(form, R.id.to_date, 3);
        JsonObject stored = submitAndThank(form);
        JsonObject sent = stored.getAsJsonObject("Sent");
        assertEquals("1", sent.get("RequestType").getAsString());
        assertEquals("1", sent.get("VacationType").getAsString());
        // The vacation form sends dates as slashed text, unlike the air travel form, which sends
        // epoch seconds.
        assertEquals(slashed(from), sent.get("DateFrom").getAsString());
        assertEquals(slashed(to), sent.get("DateTo").getAsString());
        assertListed(stored, "Vacation");
    }

    @Test
    public void flexibleHoursRequestIsPostedAndListed() {
        FlexibleHoursRequestActivity form = Robolectric.buildActivity(FlexibleHoursRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getFlexibleHourTypesList));
        assertEquals("Early start (06:30)", pickFirst(form, R.id.flexibleHourTypeRequest));
        type(form, R.id.description, TEXT);
        JsonObject stored = submitAndThank(form);
        // The first flexible-hour type picked above is the one the form sends as RequestType "1".
        assertEquals("1", stored.getAsJsonObject("Sent").get("RequestType").getAsString());
        assertListed(stored, "Flexible business hours");
    }

    @Test
    public void flexibleHoursRequestCarriesAPhoto() throws Exception {
        FlexibleHoursRequestActivity form = Robolectric.buildActivity(FlexibleHoursRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getFlexibleHourTypesList));
        pickFirst(form, R.id.flexibleHourTypeRequest);
        type(form, R.id.description, TEXT);
        // takePhoto supplies a 64 by 48 image. The non-null thumbnail drawable shows the preview
        // is set before anything is posted.
        TestSupport.takePhoto(form, R.id.takePhoto, 64, 48);
        assertNotNull(((ImageView) form.findViewById(R.id.thumbnailIv)).getDrawable());

        JsonObject attachment = submitAndThank(form).getAsJsonObject("Sent").getAsJsonObject("Attachment");
        // imageSize reads the posted FileStream back as an image, so "64x48" proves the same
        // picture reached the server.
        assertEquals("64x48", TestSupport.imageSize(attachment.get("FileStream").getAsString()));
    }

    @Test
    public void vacationFormWhoseLookupsFailSaysSo() throws Exception {
        // Every lookup field of the form is passed, both pickers in the vacation case, so the
        // helper can check each one after the failed load.
        assertLookupsFailOnOpen(VacationRequestActivity.class, R.id.requestTypeTextView, R.id.vacationClassTxtView);
    }

    @Test
    public void flexibleHoursFormWhoseLookupFailsSaysSo() throws Exception {
        assertLookupsFailOnOpen(FlexibleHoursRequestActivity.class, R.id.flexibleHourTypeRequest);
    }

    @Test
    public void hrSupportRequestIsPostedAndListed() {
        SupportRequestActivity form = Robolectric.buildActivity(SupportRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getSupportRequestTypesList));
        assertEquals("Salary certificate", pickFirst(form, R.id.support_type));
        type(form, R.id.description, TEXT);
        JsonObject stored = submitAndThank(form);
        assertEquals("1", stored.getAsJsonObject("Sent").get("SupportType").getAsString());
        assertEquals(TEXT, stored.get("Description").getAsString());
        assertListed(stored, "HR support");
    }

    @Test
    public void hrSupportRequestGoesOutUnderTheSessionThatSendsIt() {
        SupportRequestActivity form = Robolectric.buildActivity(SupportRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getSupportRequestTypesList));
        pickFirst(form, R.id.support_type);
        type(form, R.id.description, TEXT);
        // the session changes while the form is open: another user signs in on the device
        TestSupport.signIn("manager");
        // The stored Owner is "manager", not the "employee" who opened the form, so the session is
        // read when the request is sent.
        assertEquals("manager", submitAndThank(form).get("Owner").getAsString());
    }

    @Test
    public void otherAllowanceRequestIsPostedAndListed() {
        OtherAllowanceRequestActivity form = Robolectric.buildActivity(OtherAllowanceRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getOtherAllowanceTypesList));
        assertEquals("Housing allowance", pickFirst(form, R.id.allowanceRequestType));
        type(form, R.id.description, TEXT);
        JsonObject stored = submitAndThank(form);
        assertEquals("1", stored.getAsJsonObject("Sent").get("AllowanceType").getAsString());
        assertListed(stored, "Other allowance");
    }

    @Test
    public void inquiryRequestTakesSectionThenTypeAndIsListed() {
        InquiryRequestActivity form = Robolectric.buildActivity(InquiryRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getInquirySectionTypesList));
        // the second section: the type picker then offers that section's types, fetched when the field is tapped
        assertEquals("Leaves", LookupFormSteps.pick(form, R.id.inquirySectionType, 1));
        assertEquals("Leave balance", pickFirst(form, R.id.inquiryType));
        type(form, R.id.description, TEXT);
        JsonObject sent = submitAndThank(form).getAsJsonObject("Sent");
        // Section index 1 ("Leaves") is sent as "2", and its first type as "21". That shows the
        // type list came from the chosen section, not the first one.
        assertEquals("2", sent.get("SectionType").getAsString());
        assertEquals("21", sent.get("InquiryType").getAsString());
        // Since the reset, this request is the only one stored, so index 0 is the one just
        // submitted.
        assertListed(TestSupport.backend().requests().get(0), "Inquiry");
    }

    @Test
    public void airTravelRequestIsPostedAndListed() {
        AirTravelRequestActivity form = Robolectric.buildActivity(AirTravelRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getReservationTypes));
        assertEquals("Official mission", pickFirst(form, R.id.reservationTypeValue));
        type(form, R.id.purposeOfReservationValue, "Labour conference");
        // The air travel form has no description field; purpose and decree text stand in for TEXT.
        type(form, R.id.ministerialDecreeValue, "12/2024");
        Calendar from = pickDate(form, R.id.from_date, 2);
        Calendar to = pickDate(form, R.id.to_date, 5);
        JsonObject stored = submitAndThank(form);
        JsonObject sent = stored.getAsJsonObject("Sent");
        assertEquals("1", sent.get("ReservationType").getAsString());
        assertEquals("Labour conference", sent.get("Purpose").getAsString());
        // The air form sends epoch seconds, so the expected value drops milliseconds by integer
        // division; for example, 1500 ms becomes 1.
        assertEquals(from.getTimeInMillis() / 1000, sent.get("DateFrom").getAsLong());
        assertEquals(to.getTimeInMillis() / 1000, sent.get("DateTo").getAsLong());
        assertListed(stored, "Air ticket");
    }

    @Test
    public void hrSupportLookupFailureIsToldAndTheTypeFieldOpensNothing() throws Exception {
        assertLookupsFailOnOpen(SupportRequestActivity.class, R.id.support_type);
    }

    @Test
    public void hrSupportRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        SupportRequestActivity form = Robolectric.buildActivity(SupportRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getSupportRequestTypesList));
        pickFirst(form, R.id.support_type);
        type(form, R.id.description, TEXT);
        // postedPhotoSize goes through the camera path and returns the size of the image the
        // backend received.
        assertEquals("64x48", postedPhotoSize(form));
    }

    @Test
    public void otherAllowanceLookupFailureIsToldAndTheTypeFieldOpensNothing() throws Exception {
        assertLookupsFailOnOpen(OtherAllowanceRequestActivity.class, R.id.allowanceRequestType);
    }

    @Test
    public void otherAllowanceRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        OtherAllowanceRequestActivity form = Robolectric.buildActivity(OtherAllowanceRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getOtherAllowanceTypesList));
        pickFirst(form, R.id.allowanceRequestType);
        type(form, R.id.description, TEXT);
        assertEquals("64x48", postedPhotoSize(form));
    }

    @Test
    public void otherAllowancePictureThatCannotBeReadLeavesAnEmptyThumbnail() throws Exception {
        OtherAllowanceRequestActivity form = Robolectric.buildActivity(OtherAllowanceRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getOtherAllowanceTypesList));
        Shadows.shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps its path strategies in a static cache. Clearing it stops one built
        // for an earlier test's context from being reused by this one.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        form.findViewById(R.id.takePhoto).performClick();
        // The chooser intent started for a result is captured so that receiveResult can answer
        // that exact request.
        Intent chooser = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        // the gallery hands back a picture that is gone by the time the form opens it
        Uri gone = Uri.fromFile(new File(form.getCacheDir(), "gone.jpg"));
        // The returned URI points to a file in the cache directory that was never created, so
        // reading it fails.
        Shadows.shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(gone));
        // The thumbnail area is still shown, but its drawable holds no bitmap.
        assertEquals(View.VISIBLE, form.findViewById(R.id.thumbNailLayout).getVisibility());
        assertNull(((BitmapDrawable) ((ImageView) form.findViewById(R.id.thumbnailIv)).getDrawable()).getBitmap());
    }

    @Test
    public void otherAllowanceRequestThatCannotReachTheServerIsToldAsFailed() throws Exception {
        OtherAllowanceRequestActivity form = Robolectric.buildActivity(OtherAllowanceRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getOtherAllowanceTypesList));
        pickFirst(form, R.id.allowanceRequestType);
        type(form, R.id.description, TEXT);
        // With the backend stopped, the submit call cannot get through. The finally block restarts
        // it even if an assertion fails, keeping later tests working.
        TestSupport.backend().stop();
        try {
            form.findViewById(R.id.submitBtn).performClick();
            // The progress layout going back to GONE marks the end of the failed call, which is
            // why the toast is checked only after it.
            TestSupport.waitUntil(() -> form.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE);
            assertEquals(form.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
            // The form stays open after the failure, so the user's input is kept.
            assertFalse(form.isFinishing());
        } finally {
            TestSupport.backend().start();
        }
    }

    @Test
    public void inquirySectionLookupFailureIsToldAndTheSectionFieldOpensNothing() throws Exception {
        assertLookupsFailOnOpen(InquiryRequestActivity.class, R.id.inquirySectionType);
    }

    @Test
    public void inquiryTypeMustBeChosenAgainAfterTheSectionChanges() {
        InquiryRequestActivity form = Robolectric.buildActivity(InquiryRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getInquirySectionTypesList));
        // "Salaries" and "Salary deduction" are chosen first, and then the section moves to
        // "Leaves". The earlier type must not survive that change.
        assertEquals("Salaries", pickFirst(form, R.id.inquirySectionType));
        assertEquals("Salary deduction", pickFirst(form, R.id.inquiryType));
        assertEquals("Leaves", LookupFormSteps.pick(form, R.id.inquirySectionType, 1));
        type(form, R.id.description, TEXT);
        form.findViewById(R.id.submitBtn).performClick();
        // The missing-type toast and the zero count below show that the stale type was cleared and
        // nothing was posted.
        assertEquals(form.getString(R.string.please_select_the_inquiry_type), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, TestSupport.backend().requests().size());
    }

    @Test
    public void inquiryCallsThatCannotReachTheServerAreToldAsFailed() throws Exception {
        InquiryRequestActivity form = Robolectric.buildActivity(InquiryRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getInquirySectionTypesList));
        pickFirst(form, R.id.inquirySectionType);
        pickFirst(form, R.id.inquiryType);
        type(form, R.id.description, TEXT);
        TestSupport.backend().stop();
        try {
            form.findViewById(R.id.submitBtn).performClick();
            // The submit failure is the first toast this test shows, so a count of one marks its
            // arrival.
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(form.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
            // the section's types, fetched again when the field is tapped
            form.findViewById(R.id.inquiryType).performClick();
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(form.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
            // The progress overlay is hidden again after the failed fetch, leaving the form
            // usable.
            assertEquals(View.GONE, form.findViewById(R.id.progress_bar_layout).getVisibility());
        } finally {
            TestSupport.backend().start();
        }
    }

    @Test
    public void inquiryRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        InquiryRequestActivity form = Robolectric.buildActivity(InquiryRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getInquirySectionTypesList));
        pickFirst(form, R.id.inquirySectionType);
        pickFirst(form, R.id.inquiryType);
        type(form, R.id.description, TEXT);
        // The inquiry form needs both a section and a type chosen before the photo path and submit
        // are exercised.
        assertEquals("64x48", postedPhotoSize(form));
    }

    @Test
    public void airTravelLookupFailureIsToldAndTheReservationTypeFieldOpensNothing() throws Exception {
        assertLookupsFailOnOpen(AirTravelRequestActivity.class, R.id.reservationTypeValue);
    }

    @Test
    public void airTravelRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        AirTravelRequestActivity form = Robolectric.buildActivity(AirTravelRequestActivity.class).setup().get();
        TestSupport.waitUntil(() -> loaded(form::getReservationTypes));
        pickFirst(form, R.id.reservationTypeValue);
        // No purpose, decree or dates are entered here; only the reservation type is picked before
        // the photo is taken and posted.
        assertEquals("64x48", postedPhotoSize(form));
    }
}
