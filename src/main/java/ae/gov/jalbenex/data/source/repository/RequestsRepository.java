/*
 * Hands each submit, list, detail, resolve, approve, reject and lookup call straight to the remote
 * data source, passing the caller's model, page, id and callback along as given, so results and
 * failures reach the caller through that callback. None of these paths reads or writes a cache in
 * this class, so repeated calls go to the remote source each time. One instance is shared through
 * getInstance until destroyInstance clears it. setRequestArgs gives the args to Repository2 and
 * also keeps their access token.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AirTicketRequest;
import ae.gov.jalbenex.data.realm.CustodyRequest;
import ae.gov.jalbenex.data.realm.FlexibleBusinessHourRequest;
import ae.gov.jalbenex.data.realm.GovEmployee;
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
import ae.gov.jalbenex.data.source.local.RequestLocalDataSource;
import ae.gov.jalbenex.data.source.remote.RequestRemoteDataSource;

import java.util.LinkedHashMap;

public class RequestsRepository extends Repository2 implements RequestDataSource {

    boolean                                 mCacheIsDirty = false;
    boolean                                 employeeCacheIsDirty = false;
    boolean                                 governmentWorkerCacheIsDirty = false;
    boolean                                 tempEmployerCacheIsDirty = false;

    LinkedHashMap<String, GovEmployee>      mCachedEmployees;
    GovEmployee                             mCachedEmployee;
    private final RequestRemoteDataSource mRequestsRemoteDataSource;
    private final RequestLocalDataSource  mRequestsLocalDataSource;
    private static RequestsRepository INSTANCE = null;

    /**
     * Returns whatever setmCacheIsDirty last stored, or false if it was never called; the
     * forwarding methods below go to the remote source whatever this value is.
     */
    public boolean ismCacheIsDirty() {
        return mCacheIsDirty;
    }

    public void setmCacheIsDirty(boolean mCacheIsDirty) {
        this.mCacheIsDirty = mCacheIsDirty;
    }

    /**
     * Repository2 receives the sources remote-first, while this class also keeps them under their
     * concrete types so the forwarding methods can call the remote source's request-specific
     * methods without casts.
     */
    private RequestsRepository(RequestRemoteDataSource mRequestsRemoteDataSource,
                               RequestLocalDataSource mRequestsLocalDataSource) {
        super(mRequestsRemoteDataSource, mRequestsLocalDataSource);
        this.mRequestsRemoteDataSource = mRequestsRemoteDataSource;
        this.mRequestsLocalDataSource = mRequestsLocalDataSource;
    }

    /**
     * Only the first call creates the repository; later calls return that same object and their
     * arguments have no effect until destroyInstance resets the field.
     */
    public static RequestsRepository getInstance(RequestRemoteDataSource requestsRemoteDataSource,
                                                 RequestLocalDataSource requestsLocalDataSource) {
        if (null == INSTANCE) {
            INSTANCE = new RequestsRepository(
                    requestsRemoteDataSource, requestsLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * The next getInstance call builds a new repository from the sources it is given; callers
     * still holding the old reference keep using the old sources.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Repository2 handles the args first; the token is then copied into mCurrentUserAccessToken, a
     * field not declared in this class.
     */
    @Override
    public void setRequestArgs(RequestArgs args) {
        super.setRequestArgs(args);
        mCurrentUserAccessToken = args.getAccessToken();
    }

    /**
     * Every send method follows this shape: the model and callback go to the matching remote
     * method as given, with no checks here, so a null model or callback reaches the remote source
     * as null.
     */
    @Override
    public void sendVacationRequest(VacationRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendVacationRequest(requestModel,callback);
    }

    @Override
    public void sendHospitalityRequest(HospitalityRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendHospitalityRequest(requestModel,callback);
    }

    @Override
    public void sendTransportRequest(TransportRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendTransportRequest(requestModel,callback);
    }

    @Override
    public void sendSupportRequest(HrSupportRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendSupportRequest(requestModel,callback);
    }

    @Override
    public void sendHallRequest(HallRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendHallRequest(requestModel,callback);
    }

    @Override
    public void sendFlexibleBusinessHoursRequest(FlexibleBusinessHourRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendFlexibleBusinessHoursRequest(requestModel,callback);
    }

    @Override
    public void sendMaintenanceRequest(MaintenanceRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendMaintenanceRequest(requestModel,callback);
    }

    @Override
    public void sendOtherAllowanceRequest(OtherAllowanceRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendOtherAllowanceRequest(requestModel,callback);
    }

    @Override
    public void sendInquiryRequest(InquiryRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendInquiryRequest(requestModel,callback);
    }

    @Override
    public void sendCustodyRequest(CustodyRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendCustodyRequest(requestModel,callback);
    }

    @Override
    public void sendPCSoftwareRequest(PCSoftwareRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendPCSoftwareRequest(requestModel,callback);
    }

    @Override
    public void sendTechEquipRequest(TechEquipRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendTechEquipRequest(requestModel,callback);
    }

    /**
     * The page number is passed on unchanged; no page or list is held here, so asking for the same
     * page twice makes two remote calls.
     */
    @Override
    public void getRequestsList(int selectedRequestsPage, GetRequestsCallback callback) {
        mRequestsRemoteDataSource.getRequestsList(selectedRequestsPage,callback);
    }

    /**
     * The id string is not checked or trimmed before it reaches the remote source.
     */
    @Override
    public void getRequestDetails(String requestId, GetRequestDetailsCallback callback) {
        mRequestsRemoteDataSource.getRequestDetails(requestId,callback);
    }

    /**
     * Resolve, approve and reject take the same model type; which action runs depends only on
     * which of the three methods is called.
     */
    @Override
    public void resolveRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel,
                               SendRequestCallback callback) {
        mRequestsRemoteDataSource.resolveRequest(processRequestsAndIncidentsModel,callback);
    }

    @Override
    public void approveRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel,
                               SendRequestCallback callback) {

        mRequestsRemoteDataSource.approveRequest(processRequestsAndIncidentsModel,callback);
    }

    @Override
    public void rejectRequest(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel,
                              SendRequestCallback callback) {
        mRequestsRemoteDataSource.rejectRequest(processRequestsAndIncidentsModel,callback);
    }

    /**
     * Separate from getVacationTypeLookups further down: each takes its own callback type and
     * calls its own remote method.
     */
    @Override
    public void GetVacationRequestTypeLookUp(GetVacationRequestTypeLookUp up) {
        mRequestsRemoteDataSource.GetVacationRequestTypeLookUp(up);
    }

    @Override
    public void markCacheDirty() {

    }

    /**
     * Each GetNewLookups method from here through mainOus1TypesLookUp calls the remote method of
     * the same name with the caller's callback, with no cache in between.
     */
    @Override
    public void maintenanceTypeLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.maintenanceTypeLookUp(callback);
    }

    @Override
    public void clearCaches(Constants.RequestHeader type) {

    }

    @Override
    public void emiratesTypeLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.emiratesTypeLookUp(callback);
    }

    @Override
    public void audioVisualSystemsLookup(GetNewLookups callback) {
        mRequestsRemoteDataSource.audioVisualSystemsLookup(callback);
    }

    @Override
    public void ballRoomPackagesLookup(GetNewLookups callback) {
        mRequestsRemoteDataSource.ballRoomPackagesLookup(callback);
    }

    @Override
    public void buildingsLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.buildingsLookUp(callback);
    }

    @Override
    public void mealTypesLookup(GetNewLookups callback) {
        mRequestsRemoteDataSource.mealTypesLookup(callback);
    }

    @Override
    public void bookingPurposesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.bookingPurposesLookUp(callback);
    }

    @Override
    public void timeBackLookups(GetNewLookups callback) {
        mRequestsRemoteDataSource.timeBackLookups(callback);
    }

    @Override
    public void hallShapesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.hallShapesLookUp(callback);
    }

    @Override
    public void hallTypesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.hallTypesLookUp(callback);
    }

    @Override
    public void hospitablenessLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.hospitablenessLookUp(callback);
    }

    @Override
    public void bookingTypesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.bookingTypesLookUp(callback);
    }

    @Override
    public void transportationTypesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.transportationTypesLookUp(callback);
    }

    @Override
    public void mainOusTypesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.mainOusTypesLookUp(callback);
    }

    @Override
    public void mainOus1TypesLookUp(GetNewLookups callback) {
        mRequestsRemoteDataSource.mainOus1TypesLookUp(callback);
    }

    @Override
    public void getVacationTypeLookups(GetVacationTypeLookUp up) {
        mRequestsRemoteDataSource.getVacationTypeLookups(up);
    }

    /**
     * These lookups take the GetLookups callback rather than GetNewLookups, and they also forward
     * one-to-one to the remote source.
     */
    @Override
    public void getHrSupportLookups(GetLookups lookups) {
        mRequestsRemoteDataSource.getHrSupportLookups(lookups);
    }

    @Override
    public void getFlexibleBusinessLookups(GetLookups lookups) {
        mRequestsRemoteDataSource.getFlexibleBusinessLookups(lookups);
    }

    @Override
    public void getOtherAllowanceLookups(GetLookups lookups) {
        mRequestsRemoteDataSource.getOtherAllowanceLookups(lookups);
    }

    @Override
    public void getInquirySectionLookups(GetLookups lookups) {
        mRequestsRemoteDataSource.getInquirySectionLookups(lookups);
    }

    /**
     * The only lookup here that needs more than a callback; sectionId is passed on unchanged
     * beside it.
     */
    @Override
    public void getInquiryRequestLookups(GetLookups lookups, String sectionId) {
        mRequestsRemoteDataSource.getInquiryRequestLookups(lookups, sectionId);
    }

    /**
     * The hotel reservation and air ticket sends follow the same pass-through shape as the other
     * send methods.
     */
    @Override
    public void sendHotelReservationRequest(HotelReservationRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendHotelReservationRequest(requestModel,callback);
    }

    @Override
    public void sendAirTicketRequest(AirTicketRequest requestModel, SendRequestCallback callback) {
        mRequestsRemoteDataSource.sendAirTicketRequest(requestModel,callback);
    }
}
