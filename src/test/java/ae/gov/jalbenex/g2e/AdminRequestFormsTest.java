/*
 * Fills each administrative form the way a user would, using AdminFormSteps, and submits it to the
 * test backend. It then checks the fields the backend recorded under "Sent" and, for the main
 * cases, that the request appears in the requests list. Each test starts from a reset backend with
 * the employee signed in, so the stored requests hold only that test's submission. Further cases
 * cover cancelled date pickers, a missing mandatory field, lookup failures and camera photos
 * attached through TestSupport.takePhoto.
 */
package ae.gov.jalbenex.g2e;

import static ae.gov.jalbenex.g2e.AdminFormSteps.assertListed;
import static ae.gov.jalbenex.g2e.AdminFormSteps.pick;
import static ae.gov.jalbenex.g2e.AdminFormSteps.pickDate;
import static ae.gov.jalbenex.g2e.AdminFormSteps.pickDateTime;
import static ae.gov.jalbenex.g2e.AdminFormSteps.submit;
import static ae.gov.jalbenex.g2e.AdminFormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.gov.jalbenex.TestSupport;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

/** A29–A34: the administrative-affairs forms, signed in as employee, each posted as a user fills it. */
@RunWith(RobolectricTestRunner.class)
public class AdminRequestFormsTest {

    /** 10 and 12 March 2030, midnight local time, in the epoch seconds the forms send. */
    private static final long MARCH_10 = new GregorianCalendar(2030, 2, 10).getTimeInMillis() / 1000;
    /**
     * Worked out the same way as MARCH_10. GregorianCalendar months are 0-based, so 2 is March,
     * and dividing the milliseconds by 1000 gives epoch seconds at local midnight.
     */
    private static final long MARCH_12 = new GregorianCalendar(2030, 2, 12).getTimeInMillis() / 1000;

    @Before
    public void setUp() {
        // A reset plus a fresh sign-in gives every test an empty request store and a valid token
        // in preferences.
        TestSupport.resetBackend();
        TestSupport.signIn("employee");
    }

    private static String sent(JsonObject stored, String field) {
        // Returns a field of the request body as the backend recorded it under "Sent", as a string
        // even when the value is numeric.
        return stored.getAsJsonObject("Sent").get(field).getAsString();
    }

    @Test
    public void hotelReservationIsPostedAndListed() {
        HotelReservationActivity form = Robolectric.buildActivity(HotelReservationActivity.class).setup().get();
        // Lookup positions are 0-based, and the assertions expect the posted value to be the
        // position plus one: position 1 is posted as "2" and position 0 as "1".
        pick(form, R.id.reservationTypeTv, 1);
        pick(form, R.id.bookingPurposeTv, 0);
        pick(form, R.id.topMgmEmirateTv, 1);
        // Month 2 is March, so these two dates match MARCH_10 and MARCH_12 in the assertions.
        pickDate(form, R.id.from_date, 2030, 2, 10);
        pickDate(form, R.id.to_date, 2030, 2, 12);
        type(form, R.id.reasonDescription, "Conference in Dubai");
        JsonObject stored = submit(form);
        assertEquals("2", sent(stored, "ReservationType"));
        assertEquals("1", sent(stored, "Purpose"));
        assertEquals("2", sent(stored, "Emirate"));
        assertEquals(MARCH_10, Long.parseLong(sent(stored, "DateFrom")));
        assertEquals(MARCH_12, Long.parseLong(sent(stored, "DateTo")));
        assertEquals("Conference in Dubai", sent(stored, "Notes"));
        assertListed(stored, "Hotel reservation");
    }

    @Test
    public void hallReservationIsPostedAndListed() {
        HallReservationRequestActivity form = Robolectric.buildActivity(HallReservationRequestActivity.class).setup().get();
        pick(form, R.id.hallTypeValue, 2);
        pick(form, R.id.hallShapeValue, 0);
        pick(form, R.id.bookingPurposeValue, 1);
        pick(form, R.id.topMgmEmirateValue, 0);
        // Picks two items in one multi-select dialog. The assertions expect them as boolean flags:
        // LCDProjector and VideoTelephoneConferencing true, WirelessMicrophone false.
        pick(form, R.id.audioVisualSystemValue, 0, 2);
        // Expected to be posted as LunchBuffet set to true.
        pick(form, R.id.ballroomPackagesValue, 1);
        pickDate(form, R.id.from_date, 2030, 2, 10);
        pickDate(form, R.id.to_date, 2030, 2, 12);
        type(form, R.id.attendanceNumberValue, "40");
        JsonObject stored = submit(form);
        assertEquals("3", sent(stored, "HallType"));
        assertEquals("1", sent(stored, "HallShape"));
        assertEquals("2", sent(stored, "BookingPurpose"));
        assertEquals(MARCH_10, Long.parseLong(sent(stored, "From")));
        JsonObject body = stored.getAsJsonObject("Sent");
        assertTrue(body.get("LCDProjector").getAsBoolean());
        assertTrue(body.get("VideoTelephoneConferencing").getAsBoolean());
        assertFalse(body.get("WirelessMicrophone").getAsBoolean());
        assertTrue(body.get("LunchBuffet").getAsBoolean());
        assertListed(stored, "Hall reservation");
    }

    @Test
    public void hospitalityRequestIsPostedAndListed() {
        HospitalityRequestServiceActivity form = Robolectric.buildActivity(HospitalityRequestServiceActivity.class).setup().get();
        pick(form, R.id.emiratesValue, 2);
        // Positions 0 and 2 are expected as Breakfast and Dinner true, with Lunch false.
        pick(form, R.id.mealsTypeValue, 0, 2);
        pickDate(form, R.id.from_date, 2030, 2, 10);
        pickDate(form, R.id.to_date, 2030, 2, 12);
        type(form, R.id.individualNumberValue, "15");
        type(form, R.id.purposeOfHospitalityValue, "Visiting delegation");
        JsonObject stored = submit(form);
        assertEquals("3", sent(stored, "Emirate"));
        assertEquals("15", sent(stored, "IndividualNumber"));
        assertEquals(MARCH_12, Long.parseLong(sent(stored, "DateTo")));
        JsonObject body = stored.getAsJsonObject("Sent");
        assertTrue(body.get("Breakfast").getAsBoolean());
        assertTrue(body.get("Dinner").getAsBoolean());
        assertFalse(body.get("Lunch").getAsBoolean());
        assertListed(stored, "Hospitality");
    }

    @Test
    public void hallFormWhoseLookupsFailSaysSo() throws Exception {
        LookupFormSteps.assertLookupsFailOnOpen(HallReservationRequestActivity.class, R.id.hallTypeValue);
    }

    @Test
    public void hospitalityFormWhoseLookupsFailSaysSo() throws Exception {
        LookupFormSteps.assertLookupsFailOnOpen(HospitalityRequestServiceActivity.class, R.id.emiratesValue);
    }

    @Test
    public void hotelFormWhoseLookupsFailSaysSo() throws Exception {
        LookupFormSteps.assertLookupsFailOnOpen(HotelReservationActivity.class, R.id.reservationTypeTv);
    }

    /** Taps the date field and cancels the date picker dialog it opens. */
    private static void cancelDate(FragmentActivity form, int field) {
        // Cancelling must leave whatever date the field held before.
        form.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hallReservationKeepsItsDatesWhenAPickerIsCancelled() {
        HallReservationRequestActivity form = Robolectric.buildActivity(HallReservationRequestActivity.class).setup().get();
        pick(form, R.id.hallTypeValue, 0);
        pickDate(form, R.id.from_date, 2030, 2, 10);
        // Cancelling the from-date picker after a date was set keeps MARCH_10. Cancelling the
        // to-date picker when no date was set leaves it unset, and it is posted as 0.
        cancelDate(form, R.id.from_date);
        cancelDate(form, R.id.to_date);
        JsonObject stored = submit(form);
        assertEquals(MARCH_10, Long.parseLong(sent(stored, "From")));
        assertEquals(0, Long.parseLong(sent(stored, "To")));
    }

    @Test
    public void hotelReservationKeepsItsDatesWhenAPickerIsCancelledAndCarriesACameraPhoto() throws Exception {
        HotelReservationActivity form = Robolectric.buildActivity(HotelReservationActivity.class).setup().get();
        pick(form, R.id.reservationTypeTv, 0);
        pick(form, R.id.bookingPurposeTv, 0);
        pick(form, R.id.topMgmEmirateTv, 0);
        pickDate(form, R.id.from_date, 2030, 2, 10);
        cancelDate(form, R.id.from_date);
        cancelDate(form, R.id.to_date);
        // The camera's result data is an empty Intent with no uri, so the photo has to come from
        // the output uri that takePhoto wrote to.
        TestSupport.takePhoto(form, R.id.takePhoto, 64, 48, new Intent());
        JsonObject stored = submit(form);
        assertEquals(MARCH_10, Long.parseLong(sent(stored, "DateFrom")));
        assertEquals(0, Long.parseLong(sent(stored, "DateTo")));
        // imageSize decodes the base64 FileStream and reads the image's size, so "64x48" shows
        // that the written PNG reached the request.
        assertEquals("64x48", TestSupport.imageSize(stored.getAsJsonObject("Sent").getAsJsonObject("Attachment").get("FileStream").getAsString()));
    }

    @Test
    public void transportRequestIsPostedAndListed() {
        TransportationRequestActivity form = Robolectric.buildActivity(TransportationRequestActivity.class).setup().get();
        pick(form, R.id.transportationTypeValue, 1);
        pick(form, R.id.fromMainOuValue, 0);
        pick(form, R.id.toOuValue, 2);
        pick(form, R.id.timeBackValue, 0);
        // 09:30 and 14:00 on 10 March; the expected values below are these local times converted
        // to epoch seconds, as for the date-only fields.
        pickDateTime(form, R.id.dateTime1Value, 2030, 2, 10, 9, 30);
        pickDateTime(form, R.id.dateTime2Value, 2030, 2, 10, 14, 0);
        type(form, R.id.numberOfCarsValue, "2");
        JsonObject stored = submit(form);
        assertEquals("2", sent(stored, "TransportationType"));
        assertEquals("1", sent(stored, "FromMainOU"));
        assertEquals("3", sent(stored, "ToOU"));
        assertEquals("1", sent(stored, "TimeBack"));
        assertEquals(new GregorianCalendar(2030, 2, 10, 9, 30).getTimeInMillis() / 1000, Long.parseLong(sent(stored, "DateandTime1")));
        assertEquals(new GregorianCalendar(2030, 2, 10, 14, 0).getTimeInMillis() / 1000, Long.parseLong(sent(stored, "DateanTime2")));
        assertEquals("2", sent(stored, "NumberofCars"));
        assertListed(stored, "Transport");
    }

    @Test
    public void transportRequestWithoutDateTimesPostsZeroForBoth() {
        TransportationRequestActivity form = Robolectric.buildActivity(TransportationRequestActivity.class).setup().get();
        // No date-time is picked here, so both date-time fields are posted as "0".
        pick(form, R.id.transportationTypeValue, 0);
        type(form, R.id.numberOfCarsValue, "3");
        JsonObject stored = submit(form);
        assertEquals("0", sent(stored, "DateandTime1"));
        assertEquals("0", sent(stored, "DateanTime2"));
        assertEquals("3", sent(stored, "NumberofCars"));
    }

    @Test
    public void maintenanceRequestIsPostedAndListed() {
        MaintenanceWorkRequestActivity form = Robolectric.buildActivity(MaintenanceWorkRequestActivity.class).setup().get();
        pick(form, R.id.maintenanceTypeTv, 2);
        pick(form, R.id.buildingTv, 0);
        type(form, R.id.noteTv, "The air conditioning in room 12 is off");
        JsonObject stored = submit(form);
        assertEquals("3", sent(stored, "MaintenanceType"));
        assertEquals("1", sent(stored, "Building"));
        assertEquals("The air conditioning in room 12 is off", sent(stored, "Notes"));
        assertListed(stored, "Maintenance work");
    }

    @Test
    public void maintenanceWithoutTypeShowsMessageAndPostsNothing() {
        MaintenanceWorkRequestActivity form = Robolectric.buildActivity(MaintenanceWorkRequestActivity.class).setup().get();
        pick(form, R.id.buildingTv, 0);
        // Counts the toasts before the tap, so the wait below needs a new toast and cannot be met
        // by an older one.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.submitBtn).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Maintenance Type is mandatory", ShadowToast.getTextOfLatestToast());
        // Validation stopped the submit: the backend stored nothing and the form stays open.
        assertTrue(TestSupport.backend().requests().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void transportLookupFailuresAreToldAndTheTypeFieldOpensNothing() throws Exception {
        LookupFormSteps.assertLookupsFailOnOpen(TransportationRequestActivity.class, R.id.transportationTypeValue);
    }

    @Test
    public void transportRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        TransportationRequestActivity form = Robolectric.buildActivity(TransportationRequestActivity.class).setup().get();
        pick(form, R.id.transportationTypeValue, 0);
        type(form, R.id.numberOfCarsValue, "1");
        // A transport type and number of cars are set first, so the photo check runs on a form
        // that is otherwise filled in.
        assertEquals("64x48", LookupFormSteps.postedPhotoSize(form));
    }

    @Test
    public void maintenanceLookupFailuresAreToldAndTheTypeFieldOpensNothing() throws Exception {
        LookupFormSteps.assertLookupsFailOnOpen(MaintenanceWorkRequestActivity.class, R.id.maintenanceTypeTv);
    }

    @Test
    public void maintenanceRequestCarriesACameraPhotoHandedBackWithAnEmptyIntent() throws Exception {
        MaintenanceWorkRequestActivity form = Robolectric.buildActivity(MaintenanceWorkRequestActivity.class).setup().get();
        pick(form, R.id.maintenanceTypeTv, 0);
        type(form, R.id.noteTv, "The lift is stuck");
        assertEquals("64x48", LookupFormSteps.postedPhotoSize(form));
    }

    @Test
    public void endorsementScreenOpens() {
        // Only checks that the screen builds with its header and does not finish itself right
        // away.
        EndorsementRequestActivity screen = Robolectric.buildActivity(EndorsementRequestActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.header));
        assertFalse(screen.isFinishing());
    }
}
