/*
 * Declares request operations: a paged list and details by id, approving, rejecting and resolving
 * requests, one send method per request type, and many lookup loaders for form options. Every send
 * and process method reports a ReportResult through SendRequestCallback. Lookups use three
 * callback shapes: GetLookups and the two vacation callbacks deliver VacationRequesttype lists,
 * and GetNewLookups delivers NewLookup lists.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.AirTicketRequest;
import ae.gov.jalbenex.data.realm.CustodyRequest;
import ae.gov.jalbenex.data.realm.FlexibleBusinessHourRequest;
import ae.gov.jalbenex.data.realm.HallRequest;
import ae.gov.jalbenex.data.realm.HospitalityRequest;
import ae.gov.jalbenex.data.realm.HotelReservationRequest;
import ae.gov.jalbenex.data.realm.HrSupportRequest;
import ae.gov.jalbenex.data.realm.InquiryRequest;
import ae.gov.jalbenex.data.realm.MaintenanceRequest;
import ae.gov.jalbenex.data.realm.NewLookup;
import ae.gov.jalbenex.data.realm.OtherAllowanceRequest;
import ae.gov.jalbenex.data.realm.PCSoftwareRequest;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.Request;
import ae.gov.jalbenex.data.realm.TechEquipRequest;
import ae.gov.jalbenex.data.realm.TransportRequest;
import ae.gov.jalbenex.data.realm.VacationRequest;
import ae.gov.jalbenex.data.realm.VacationRequesttype;

import java.util.List;

public interface RequestDataSource extends DataSource {

    void getRequestsList(int pageNumber, GetRequestsCallback callback);

    void getRequestDetails(String id, GetRequestDetailsCallback callback);

    /**
     * This is the only lookup that takes an argument besides the callback, a group id.
     */
    void getInquiryRequestLookups(GetLookups callback, String groupId);

    void getInquirySectionLookups(GetLookups callback);

    void getHrSupportLookups(GetLookups callback);

    void getOtherAllowanceLookups(GetLookups callback);

    void getFlexibleBusinessLookups(GetLookups callback);

    /**
     * Approve, reject and resolve take the same ProcessRequestsAndIncidentsModel that
     * IncidentDataSource uses, and all three report through SendRequestCallback.
     */
    void approveRequest(ProcessRequestsAndIncidentsModel usersHelpDeskModel, SendRequestCallback callback);

    void rejectRequest(ProcessRequestsAndIncidentsModel usersHelpDeskModel, SendRequestCallback callback);


    void resolveRequest(ProcessRequestsAndIncidentsModel usersHelpDeskModel, SendRequestCallback callback);

    void sendInquiryRequest(InquiryRequest request, SendRequestCallback callback);

    void sendFlexibleBusinessHoursRequest(FlexibleBusinessHourRequest request, SendRequestCallback callback);

    void sendOtherAllowanceRequest(OtherAllowanceRequest request, SendRequestCallback callback);

    void sendSupportRequest(HrSupportRequest request, SendRequestCallback callback);

    public void sendVacationRequest(VacationRequest vacationRequest, SendRequestCallback callback);

    void sendAirTicketRequest(AirTicketRequest request, SendRequestCallback callback);

    void sendMaintenanceRequest(MaintenanceRequest request, SendRequestCallback callback);

    void sendPCSoftwareRequest(PCSoftwareRequest request, SendRequestCallback callback);

    void sendCustodyRequest(CustodyRequest custodyRequest, SendRequestCallback callback);

    void sendHallRequest(HallRequest request, SendRequestCallback callback);

    void sendTransportRequest(TransportRequest request, SendRequestCallback callback);

    void sendHospitalityRequest(HospitalityRequest hospitalityRequest, SendRequestCallback callback);

    void sendTechEquipRequest(TechEquipRequest techEquipRequest, SendRequestCallback callback);

    void sendHotelReservationRequest(HotelReservationRequest hotelReservationRequest, SendRequestCallback callback);

    /**
     * This and the next method deliver the same element type through two separate callback
     * interfaces that have identical method signatures.
     */
    void getVacationTypeLookups(GetVacationTypeLookUp callback);

    void GetVacationRequestTypeLookUp(GetVacationRequestTypeLookUp callback);
    /**
     * From here on, each lookup takes only a GetNewLookups callback and returns a NewLookup list.
     */
    void mainOusTypesLookUp(GetNewLookups callback);
    void mainOus1TypesLookUp(GetNewLookups callback);
    void hallTypesLookUp(GetNewLookups callback);
    void hallShapesLookUp(GetNewLookups callback);
    void audioVisualSystemsLookup(GetNewLookups callback);
    void bookingTypesLookUp(GetNewLookups callback);
    void bookingPurposesLookUp(GetNewLookups callback);
    void emiratesTypeLookUp(GetNewLookups callback);
    void maintenanceTypeLookUp(GetNewLookups callback);
    void ballRoomPackagesLookup(GetNewLookups callback);
    void timeBackLookups(GetNewLookups callback);
    void mealTypesLookup(GetNewLookups callback);
    void buildingsLookUp(GetNewLookups callback);
    void hospitablenessLookUp(GetNewLookups callback);
    void transportationTypesLookUp(GetNewLookups callback);

    /**
     * onLookUpSuccess(List<NewLookup>) has the same erasure as the VacationRequesttype variants in
     * the other lookup callbacks. One class therefore cannot implement GetNewLookups together with
     * any of them; the compiler reports a name clash.
     */
    interface GetNewLookups {

        void onLookUpSuccess(List<NewLookup> lookups);

        void onLookupFailed(Message message);

    }

    interface GetVacationRequestTypeLookUp {

        void onLookUpSuccess(List<VacationRequesttype> vacationRequesttype);

        void onLookupFailed(Message message);
    }

    /**
     * Its two methods have the same signatures as those of GetVacationRequestTypeLookUp, so a
     * class implementing both receives both results in the same methods.
     */
    interface GetVacationTypeLookUp {

        void onLookUpSuccess(List<VacationRequesttype> vacationRequesttype);

        void onLookupFailed(Message message);
    }

    /**
     * Shares onRequestLoadFailure(Message) with GetRequestDetailsCallback, so one implementer gets
     * list and detail failures in the same method.
     */
    interface GetRequestsCallback {

        void onRequestsLoaded(List<Request> requestsList);

        void onRequestLoadFailure(Message error);

    }

    interface GetRequestDetailsCallback {

        void onRequestLoaded(Request request);

        void onRequestLoadFailure(Message error);

    }

    /**
     * Its failure method is spelled onLookUpfailed, unlike onLookupFailed in the other lookup
     * callbacks, so a class implementing several of them needs both methods. Its success method
     * matches the vacation callbacks' signature exactly.
     */
    interface GetLookups {

        void onLookUpSuccess(List<VacationRequesttype> vacationRequesttype);

        void onLookUpfailed(Message message);

    }

    interface SendRequestCallback {

        void onRequestSent(ReportResult response);

        void onRequestSendFailure(Message error);

    }


}
