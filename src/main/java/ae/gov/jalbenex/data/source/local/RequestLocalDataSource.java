/*
 * Local singleton implementation of the request contract. It covers listing and reading requests,
 * sending a request of each kind, approving, rejecting or resolving a request, and loading the
 * lookup lists that the request forms use. Every body is empty, so nothing is stored and no
 * callback or lookup listener is ever called. The class does not extend LocalDataSource, so
 * construction runs no base initialization.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AirTicketRequest;
import ae.gov.jalbenex.data.realm.CustodyRequest;
import ae.gov.jalbenex.data.realm.FlexibleBusinessHourRequest;
import ae.gov.jalbenex.data.realm.HallRequest;
import ae.gov.jalbenex.data.realm.HospitalityRequest;
import ae.gov.jalbenex.data.realm.HotelReservationRequest;
import ae.gov.jalbenex.data.realm.HrSupportRequest;
import ae.gov.jalbenex.data.realm.InquiryRequest;
import ae.gov.jalbenex.data.realm.MaintenanceRequest;
import ae.gov.jalbenex.data.realm.OtherAllowanceRequest;
import ae.gov.jalbenex.data.realm.PCSoftwareRequest;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.TechEquipRequest;
import ae.gov.jalbenex.data.realm.TransportRequest;
import ae.gov.jalbenex.data.realm.VacationRequest;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;

public class RequestLocalDataSource implements RequestDataSource {

    /**
     * The shared instance, created on demand by getInstance and never cleared in this class.
     */
    private static RequestLocalDataSource INSTANCE;

    /**
     * Package-private, and nothing in this class assigns it.
     */
    Message message;

    private RequestLocalDataSource() { }

    /**
     * Lazily creates the single instance; later calls return the same object.
     */
    public static RequestLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RequestLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * Ignores its argument, so request arguments such as the access token are not kept by this
     * source.
     */
    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    /**
     * The rows count is not used, and the callback is not called.
     */
    @Override
    public void getRequestsList(int rows, GetRequestsCallback callback) {

    }

    @Override
    public void getRequestDetails(String requestId, GetRequestDetailsCallback callback) {

    }

    /**
     * The name starts with an uppercase letter as declared by RequestDataSource, so the override
     * must keep that exact spelling.
     */
    @Override
    public void GetVacationRequestTypeLookUp(GetVacationRequestTypeLookUp getVacationRequestTypeLookUp) {

    }

    /**
     * Lookups use three listener kinds: GetLookups, GetNewLookups and the vacation-specific ones.
     * Each override must match the listener type its interface method declares.
     */
    @Override
    public void hospitablenessLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void sendVacationRequest(VacationRequest vacationRequest, SendRequestCallback callback) {

    }

    @Override
    public void ballRoomPackagesLookup(GetNewLookups getNewLookups) {

    }

    @Override
    public void audioVisualSystemsLookup(GetNewLookups getNewLookups) {

    }

    @Override
    public void timeBackLookups(GetNewLookups getNewLookups) {

    }

    @Override
    public void getHrSupportLookups(GetLookups getLookups) {

    }

    @Override
    public void sendHallRequest(HallRequest hallRequest, SendRequestCallback callback) {

    }

    @Override
    public void getInquirySectionLookups(GetLookups getLookups) {

    }

    @Override
    public void sendInquiryRequest(InquiryRequest inquiryRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendSupportRequest(HrSupportRequest supportRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendTransportRequest(TransportRequest transportRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendAirTicketRequest(AirTicketRequest airTicketRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendHotelReservationRequest(HotelReservationRequest hotelReservationRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendMaintenanceRequest(MaintenanceRequest maintenanceRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendOtherAllowanceRequest(OtherAllowanceRequest otherAllowanceRequest, SendRequestCallback callback) {

    }

    /**
     * Rejecting, approving and resolving all take the same model and callback types, the same
     * shape as the incident processing methods.
     */
    @Override
    public void rejectRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, SendRequestCallback callback) {

    }

    @Override
    public void approveRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, SendRequestCallback callback) {

    }

    @Override
    public void getFlexibleBusinessLookups(GetLookups getLookups) {

    }

    @Override
    public void sendFlexibleBusinessHoursRequest(FlexibleBusinessHourRequest flexibleBusinessHourRequest, SendRequestCallback callback) {

    }

    /**
     * The only lookup with an extra argument: a section name, passed after the listener.
     */
    @Override
    public void getInquiryRequestLookups(GetLookups getLookups, String sectionName) {

    }

    /**
     * A separate interface method from GetVacationRequestTypeLookUp above; the two differ in name
     * and listener type, so both must be implemented.
     */
    @Override
    public void getVacationTypeLookups(GetVacationTypeLookUp getVacationTypeLookUp) {

    }

    @Override
    public void getOtherAllowanceLookups(GetLookups getLookups) {

    }

    @Override
    public void emiratesTypeLookUp(GetNewLookups getNewLookups) {

    }

    /**
     * mainOusTypesLookUp and mainOus1TypesLookUp have identical signatures but are distinct
     * interface methods, and each needs its own override.
     */
    @Override
    public void mainOusTypesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void mainOus1TypesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void mealTypesLookup(GetNewLookups getNewLookups) {

    }

    @Override
    public void hallShapesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void bookingPurposesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void buildingsLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void hallTypesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void bookingTypesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void transportationTypesLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void sendHospitalityRequest(HospitalityRequest hospitalityRequest, SendRequestCallback callback) {

    }

    @Override
    public void sendPCSoftwareRequest(PCSoftwareRequest pcSoftwareRequest, SendRequestCallback callback) {

    }

    @Override
    public void maintenanceTypeLookUp(GetNewLookups getNewLookups) {

    }

    @Override
    public void sendTechEquipRequest(TechEquipRequest techEquipRequest, SendRequestCallback callback) {

    }

    @Override
    public void resolveRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, SendRequestCallback callback) {

    }

    /**
     * Like every send method here, it accepts the request and callback but neither stores the
     * request nor reports back.
     */
    @Override
    public void sendCustodyRequest(CustodyRequest custodyRequest, SendRequestCallback callback) {

    }

}
