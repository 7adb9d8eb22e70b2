/*
 * Defines the service-request endpoints: lookup lists for form choices, one save call per request
 * form, listing and viewing requests, and approving, rejecting or resolving them. Lookup calls
 * return NewLookup or VacationRequesttype entries, and save and process calls return a
 * ReportResult. All replies come wrapped in MohreResponse.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestServices {


    /**
     * These lookups take no parameters, so each call fetches the full list for its field.
     */
    @GET("lookup/request/emirates")
    Call<MohreResponse<NewLookup>> emirates();

    @GET("lookup/request/buildings")
    Call<MohreResponse<NewLookup>> buildings();

    @GET("lookup/request/bookingtypes")
    Call<MohreResponse<NewLookup>> bookingTypes();

    /**
     * The four hall lookups share one path and differ only by the fixed type value in the URL, 1
     * through 4. Changing the number here changes which list comes back, and no caller has to
     * change.
     */
    @GET("lookup/request/hallReservationRequest?type=1")
    Call<MohreResponse<NewLookup>> hallShapes();

    @GET("lookup/request/hallReservationRequest?type=2")
    Call<MohreResponse<NewLookup>> hallTypes();

    @GET("lookup/request/hallReservationRequest?type=3")
    Call<MohreResponse<NewLookup>> bookingPurposes();

    @GET("lookup/request/hallReservationRequest?type=4")
    Call<MohreResponse<NewLookup>> hospitableness();

    @GET("lookup/request/audioVisualSystems")
    Call<MohreResponse<NewLookup>> audioVisualSystems();

    @GET("lookup/request/ballroomPackages")
    Call<MohreResponse<NewLookup>> ballroomPackages();

    @GET("lookup/request/mealTypes")
    Call<MohreResponse<NewLookup>> mealTypes();

    @GET("lookup/request/timeback")
    Call<MohreResponse<NewLookup>> timeback();

    /**
     * Same pattern as the hall lookups: type 1, 2 and 3 on the transport path give three separate
     * lists, so mainOus and mainOus1 differ only in that number.
     */
    @GET("lookup/request/transportServiceRequest?type=1")
    Call<MohreResponse<NewLookup>> transportationTypes();

    @GET("lookup/request/transportServiceRequest?type=2")
    Call<MohreResponse<NewLookup>> mainOus();

    @GET("lookup/request/transportServiceRequest?type=3")
    Call<MohreResponse<NewLookup>> mainOus1();

    @GET("lookup/request/maintenancetypes")
    Call<MohreResponse<NewLookup>> maintenanceTypes();

    /**
     * Each save method pairs one model type with one endpoint. The compiler enforces the pairing
     * because each method takes a different parameter type.
     */
    @POST("request/savevacationrequest")
    Call<MohreResponse<ReportResult>> requestVacationRequest(@Body VacationRequest model);

    @POST("request/savehospitalityrequest")
    Call<MohreResponse<ReportResult>> requestHospitality(@Body HospitalityRequest model);

    @POST("request/savehotelreservationrequest")
    Call<MohreResponse<ReportResult>> requestHotelReservation(@Body HotelReservationRequest model);

    @POST("request/savehallrequest")
    Call<MohreResponse<ReportResult>> requestHall(@Body HallRequest model);

    @POST("request/savemaintenancerequest")
    Call<MohreResponse<ReportResult>> requestMaintenanceRequest(@Body MaintenanceRequest model);

    @POST("request/saveairticketrequest")
    Call<MohreResponse<ReportResult>> requestAirTicket(@Body AirTicketRequest model);

    @POST("request/savetransportrequest")
    Call<MohreResponse<ReportResult>> requestTransport(@Body TransportRequest model);

    @POST("request/savesupportrequest")
    Call<MohreResponse<ReportResult>> requestSupportRequest(@Body HrSupportRequest model);

    @POST("request/saveallowancerequest")
    Call<MohreResponse<ReportResult>> requestOtherAllowanceRequest(@Body OtherAllowanceRequest model);

    @POST("request/saveflexiblebusinesshoursrequest")
    Call<MohreResponse<ReportResult>> requestFlexibleHourRequest(@Body FlexibleBusinessHourRequest model);

    @POST("request/saveitcustodyrequest")
    Call<MohreResponse<ReportResult>> requestCustody(@Body CustodyRequest model);

    /**
     * Unlike its neighbours, this path lacks the save prefix, so a search for request/save will
     * not find it.
     */
    @POST("request/itofficesequipments")
    Call<MohreResponse<ReportResult>> requestTechEquip(@Body TechEquipRequest model);

    @POST("request/saveitsystemrequest")
    Call<MohreResponse<ReportResult>> requestPCSoftware(@Body PCSoftwareRequest model);

    @POST("request/saveinquiryrequest")
    Call<MohreResponse<ReportResult>> requestInquiryRequest(@Body InquiryRequest model);

    /**
     * Shares its path with the incident list and uses 2 in place of 1 as the second segment.
     */
    @GET("employee/transactions/2/{applicationMode}")
    Call<MohreResponse<Request>> getRequestsList(@Path("applicationMode") int applicationMode);

    /**
     * Takes the request's key as the key query value, the same way incident details are fetched.
     */
    @GET("request/itrequest")
    Call<MohreResponse<Request>> getRequestDetails(@Query("key") String requestKey);

    /**
     * These seven lookups all parse into VacationRequesttype, although they serve the vacation,
     * flexible hours, allowance, HR support and inquiry forms.
     */
    @GET("lookup/request/requesttypesforvacations")
    Call<MohreResponse<VacationRequesttype>> GetVacationRequestTypeLookUp();

    @GET("lookup/request/vacationtypes")
    Call<MohreResponse<VacationRequesttype>> GetVacationTypeLookUp();

    @GET("lookup/request/requesttypesforflexiblebusinesshours")
    Call<MohreResponse<VacationRequesttype>> GetFlexibleBusinessLookUp();

    @GET("lookup/request/allowancetypes")
    Call<MohreResponse<VacationRequesttype>> GetOtherAllowanceLookUp();

    @GET("lookup/request/supporttypesforhrsupportrequest")
    Call<MohreResponse<VacationRequesttype>> GetHrSupportLookUp();

    @GET("lookup/request/sectiontypesforinquiryrequest")
    Call<MohreResponse<VacationRequesttype>> getInquirySectionLookUp();

    /**
     * Filters by section. Retrofit drops a null section from the query, so the server then
     * receives no filter at all.
     */
    @GET("lookup/request/inquirytypesforinquiryrequest")
    Call<MohreResponse<VacationRequesttype>> getInquiryRequestLookUp(@Query("section") String section);

    /**
     * Approve, reject and resolve all send the same ProcessRequestsAndIncidentsModel type, which
     * IncidentServices also uses to return and resolve incidents. The endpoint alone selects the
     * action.
     */
    @POST("request/approve")
    Call<MohreResponse<ReportResult>> approveRequest(@Body ProcessRequestsAndIncidentsModel approveRequestModel);

    @POST("request/reject")
    Call<MohreResponse<ReportResult>> rejectRequest(@Body ProcessRequestsAndIncidentsModel rejectRequestModel);

    @POST("request/resolve")
    Call<MohreResponse<ReportResult>> resolveRequest(@Body ProcessRequestsAndIncidentsModel resolveRequestModel);

}
