/*
 * Sends staff requests, approval actions and lookup queries to a remote web API, and hands each
 * decoded reply to a callback supplied by the caller. Every public method follows one path. First,
 * setHeader rebuilds the shared RequestServices object from the request arguments that Helper
 * holds at that moment. Then the matching RequestServices call is enqueued. Finally an anonymous
 * ResponseHandler routes the outcome to one of three branches: success passes on either the first
 * item or the whole item list of the reply body; a server error passes the decoded Message
 * through; an unreachable server becomes a Message built from ErrorMessage.CANNOT_REACH_SERVER.
 * The service object sits in a static field, so whichever rebuild ran last decides the headers of
 * the next request.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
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
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.RequestServices;
import ae.gov.jalbenex.helpers.Helper;

/**
 * Remote implementation of RequestDataSource. Every public method returns void, so results reach
 * callers only through the callback objects they pass in. The only state kept between calls is the
 * service object built for the current headers and the builder that made it.
 */
public class RequestRemoteDataSource implements RequestDataSource {

    /**
     * The single shared object. getInstance creates it on its first call and nothing in this class
     * replaces it afterwards.
     */
    private static RequestRemoteDataSource INSTANCE;

    /**
     * Stays null until setHeader or a non-null setRequestArgs call builds it. That is why every
     * request method calls setHeader before touching this field. Being static, it holds one value
     * for the whole class, and each rebuild overwrites the previous one.
     */
    private static RequestServices requestServices;
    /**
     * Holds the builder that produced the current requestServices. Each rebuild makes a new
     * ServiceBuilder and stores it here; nothing reads this field back to reuse it.
     */
    private ServiceBuilder serviceBuilder;

    /**
     * Private, so getInstance is the only way code outside this class can obtain an object of it.
     */
    private RequestRemoteDataSource() {
    }

    /**
     * The first call creates the instance and every later call returns that same object. Callers
     * therefore share one requestServices and one serviceBuilder.
     */
    public static RequestRemoteDataSource getInstance() {
        // The object is only constructed when none exists yet, so repeated calls never create a
        // second one.
        if (INSTANCE == null) {
            INSTANCE = new RequestRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Rebuilds the service object so the next request carries whatever Helper.getRequestArgs()
     * returns at the moment of the call. For example, if the arguments held by Helper change
     * between two submissions, the second submission is sent with the new ones and needs no
     * separate refresh step.
     */
    private void setHeader() {
        // Read fresh on every call rather than cached in a field, so changes made elsewhere
        // between requests take effect on the very next request.
        RequestArgs requestArgs = Helper.getRequestArgs();

        // Every request in this class targets BaseUrlType.G2E_API_BASE_URL. No method selects a
        // different base URL, and setRequestArgs uses the same one.
        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);

        // Overwrites the static field. Any service that setRequestArgs installed earlier is
        // replaced by one built from Helper's arguments.
        requestServices = serviceBuilder.createService(RequestServices.class);
    }

    /**
     * Submits an air ticket request. setHeader must run first: otherwise requestServices could
     * still be null, or could carry headers from an earlier call. This method returns before the
     * reply arrives, and the callback fires later from the enqueued call.
     */
    @Override
    public void sendAirTicketRequest(AirTicketRequest airTicketRequest, SendRequestCallback callback) {
        setHeader();

        // enqueue runs the call asynchronously. The handler is typed with the success body
        // MohreResponse<ReportResult> and the error type Message. Message.class is also passed
        // explicitly, because generic type arguments are not available at runtime.
        requestServices.requestAirTicket(airTicketRequest).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                // Only the first ReportResult of the reply is reported. If the server sends an
                // empty item list, get(0) on a java.util.List throws IndexOutOfBoundsException
                // here, and neither callback method is reached.
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            // A server-side error arrives already decoded as a Message and is passed on unchanged,
            // so the caller sees the server's own Message object.
            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            // A connection failure has no server Message, so one is built from
            // ErrorMessage.CANNOT_REACH_SERVER. Callers therefore handle both kinds of failure
            // through the single onRequestSendFailure method.
            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Same three-branch flow as sendAirTicketRequest, but sends the VacationRequest through
     * requestVacationRequest. The callback receives the first ReportResult of the reply, or a
     * Message on failure.
     */
    @Override
    public void sendVacationRequest(VacationRequest vacationRequest,SendRequestCallback callback) {
        setHeader();

        requestServices.requestVacationRequest(vacationRequest).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a HospitalityRequest through requestHospitality. Success, server error and
     * connection failure are mapped exactly as in sendAirTicketRequest.
     */
    @Override
    public void sendHospitalityRequest(HospitalityRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestHospitality(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a TransportRequest through requestTransport. The callback is captured by the
     * anonymous handler, so it must stay effectively final; a parameter that is never reassigned
     * meets that rule.
     */
    @Override
    public void sendTransportRequest(TransportRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestTransport(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a HallRequest through requestHall. As with the other submissions, an empty item list
     * in the reply fails at get(0) rather than reaching onRequestSent.
     */
    @Override
    public void sendHallRequest(HallRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestHall(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Sends an HrSupportRequest through requestSupportRequest. The method name drops the "Hr"
     * part, but the payload type and the endpoint pair are fixed by the signature shown.
     */
    @Override
    public void sendSupportRequest(HrSupportRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestSupportRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a FlexibleBusinessHourRequest through requestFlexibleHourRequest. Results and
     * failures go to the same SendRequestCallback methods as every other submission.
     */
    @Override
    public void sendFlexibleBusinessHoursRequest(FlexibleBusinessHourRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestFlexibleHourRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a MaintenanceRequest through requestMaintenanceRequest. The headers come from Helper
     * at this moment, not from any earlier setRequestArgs call.
     */
    @Override
    public void sendMaintenanceRequest(MaintenanceRequest request, SendRequestCallback callback) {
        setHeader();
        requestServices.requestMaintenanceRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a HotelReservationRequest through requestHotelReservation. Only the first
     * ReportResult of the reply is handed to onRequestSent.
     */
    @Override
    public void sendHotelReservationRequest(HotelReservationRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestHotelReservation(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits an OtherAllowanceRequest through requestOtherAllowanceRequest. A connection failure
     * reaches the callback as a Message built from ErrorMessage.CANNOT_REACH_SERVER.
     */
    @Override
    public void sendOtherAllowanceRequest(OtherAllowanceRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestOtherAllowanceRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits an InquiryRequest through requestInquiryRequest. The section and request choices it
     * carries are normally taken from getInquirySectionLookups and getInquiryRequestLookups.
     */
    @Override
    public void sendInquiryRequest(InquiryRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestInquiryRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a CustodyRequest through requestCustody. It uses the same handler shape, with
     * MohreResponse<ReportResult> for success and Message for errors.
     */
    @Override
    public void sendCustodyRequest(CustodyRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestCustody(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a PCSoftwareRequest through requestPCSoftware. Each call rebuilds the service object
     * before enqueuing, just like the other submissions.
     */
    @Override
    public void sendPCSoftwareRequest(PCSoftwareRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestPCSoftware(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Submits a TechEquipRequest through requestTechEquip. This is the last of the submission
     * methods, all of which differ only in payload type and endpoint.
     */
    @Override
    public void sendTechEquipRequest(TechEquipRequest request, SendRequestCallback callback) {
        setHeader();

        requestServices.requestTechEquip(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Loads one page of requests. Unlike the submissions, it hands on the whole item list of the
     * reply, and it reports through GetRequestsCallback. The page value is passed to the endpoint
     * unchanged, so paging rules such as the first page number are whatever the server applies.
     */
    @Override
    public void getRequestsList(int page, GetRequestsCallback callback) {
        setHeader();

        requestServices.getRequestsList(page).enqueue(new ResponseHandler<MohreResponse<Request>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<Request> body) {
                // The list from the reply body is passed as is. An empty page reaches
                // onRequestsLoaded as an empty list rather than as a failure.
                callback.onRequestsLoaded(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                // Both server errors and connection failures go to onRequestLoadFailure, so the
                // caller handles a single failure path.
                callback.onRequestLoadFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestLoadFailure(errorResponse);
            }
        });
    }

    /**
     * Loads a single request by the id string given, which is passed to getRequestDetails
     * unchanged. The reply is decoded as a list of Request, and only its first entry is delivered.
     */
    @Override
    public void getRequestDetails(String requestId, GetRequestDetailsCallback callback) {
        setHeader();

        requestServices.getRequestDetails(requestId).enqueue(new ResponseHandler<MohreResponse<Request>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<Request> body) {
                // If no Request comes back for the id, the empty list makes get(0) throw here, and
                // onRequestLoaded is not called.
                callback.onRequestLoaded(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestLoadFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestLoadFailure(errorResponse);
            }
        });
    }

    /**
     * Resolves a request or incident described by a ProcessRequestsAndIncidentsModel. It reuses
     * SendRequestCallback, so a successful resolve is reported through onRequestSent with the
     * first ReportResult, the same way a new submission is.
     */
    @Override
    public void resolveRequest(ProcessRequestsAndIncidentsModel request, SendRequestCallback callback) {
        setHeader();

        requestServices.resolveRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Approves a request using the same model and callback types as resolveRequest. Only the
     * endpoint differs.
     */
    @Override
    public void approveRequest(ProcessRequestsAndIncidentsModel request, SendRequestCallback callback) {
        setHeader();
        requestServices.approveRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Rejects a request. It mirrors approveRequest step for step except that it calls
     * rejectRequest on the service.
     */
    @Override
    public void rejectRequest(ProcessRequestsAndIncidentsModel request, SendRequestCallback callback) {
        setHeader();
        requestServices.rejectRequest(request).enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                callback.onRequestSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onRequestSendFailure(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onRequestSendFailure(errorResponse);
            }
        });
    }

    /**
     * Fetches vacation type lookups and passes the full item list to onLookUpSuccess. This
     * callback type names its failure method onLookupFailed, with a lowercase "u" in "up".
     */
    @Override
    public void getVacationTypeLookups(GetVacationTypeLookUp getVacationTypeLookUp) {
        setHeader();

        requestServices.GetVacationTypeLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                // Every item in the reply is delivered, with no filtering or reordering in this
                // class.
                getVacationTypeLookUp.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getVacationTypeLookUp.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                getVacationTypeLookUp.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches HR support lookups. The reply is decoded as a list of VacationRequesttype, the same
     * item type the vacation lookups use. On GetLookups the failure method is spelled
     * onLookUpfailed, so it is not interchangeable with the vacation callbacks.
     */
    @Override
    public void getHrSupportLookups(GetLookups getHRSupportLookups) {
        setHeader();

        requestServices.GetHrSupportLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                getHRSupportLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getHRSupportLookups.onLookUpfailed(error);
            }

            @Override
            public void onNetworkError() {
                getHRSupportLookups.onLookUpfailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches flexible business hour lookups through GetFlexibleBusinessLookUp. It uses the same
     * VacationRequesttype item type and the same GetLookups callback as getHrSupportLookups.
     */
    @Override
    public void getFlexibleBusinessLookups(GetLookups getFlexibleBusinessLookups) {
        setHeader();

        requestServices.GetFlexibleBusinessLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                getFlexibleBusinessLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getFlexibleBusinessLookups.onLookUpfailed(error);
            }

            @Override
            public void onNetworkError() {
                getFlexibleBusinessLookups.onLookUpfailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches other-allowance lookups. An unreachable server is reported through onLookUpfailed
     * with the CANNOT_REACH_SERVER Message.
     */
    @Override
    public void getOtherAllowanceLookups(GetLookups getOtherAllowanceLookUp) {
        setHeader();

        requestServices.GetOtherAllowanceLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                getOtherAllowanceLookUp.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getOtherAllowanceLookUp.onLookUpfailed(error);
            }

            @Override
            public void onNetworkError() {
                getOtherAllowanceLookUp.onLookUpfailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches the inquiry section list. The items returned here are what a caller would choose
     * from before calling getInquiryRequestLookups with a section id.
     */
    @Override
    public void getInquirySectionLookups(GetLookups getLookups) {
        setHeader();

        requestServices.getInquirySectionLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                getLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getLookups.onLookUpfailed(error);
            }

            @Override
            public void onNetworkError() {
                getLookups.onLookUpfailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * The only lookup here that takes an argument: inquirySectionId is forwarded to
     * getInquiryRequestLookUp unchanged. The callback parameter comes first, the reverse of the
     * order used by the other methods.
     */
    @Override
    public void getInquiryRequestLookups(GetLookups getLookups, String inquirySectionId) {
        setHeader();

        requestServices.getInquiryRequestLookUp(inquirySectionId).enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                getLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                getLookups.onLookUpfailed(error);
            }

            @Override
            public void onNetworkError() {
                getLookups.onLookUpfailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * The parameter has the same name as its type. Inside the handler,
     * GetVacationRequestTypeLookUp.onLookUpSuccess therefore resolves to the parameter, because
     * Java prefers a variable over a type for a simple name in an expression, so these are calls
     * on the caller's object. The failure method on this type is onLookupFailed.
     */
    @Override
    public void GetVacationRequestTypeLookUp(GetVacationRequestTypeLookUp GetVacationRequestTypeLookUp) {
        setHeader();

        requestServices.GetVacationRequestTypeLookUp().enqueue(new ResponseHandler<MohreResponse<VacationRequesttype>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<VacationRequesttype> body) {

                GetVacationRequestTypeLookUp.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                GetVacationRequestTypeLookUp.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                GetVacationRequestTypeLookUp.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches maintenance types. This is the first of the lookups decoded as NewLookup rather than
     * VacationRequesttype and reported through GetNewLookups, whose failure method is
     * onLookupFailed.
     */
    @Override
    public void maintenanceTypeLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.maintenanceTypes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches the hospitality option list from the hospitableness endpoint and passes every
     * NewLookup item on.
     */
    @Override
    public void hospitablenessLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.hospitableness().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches hall types. It has the same shape as the other NewLookup methods and differs only in
     * the service call.
     */
    @Override
    public void hallTypesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.hallTypes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches booking purposes. Server errors reach onLookupFailed with the Message decoded from
     * the reply.
     */
    @Override
    public void bookingPurposesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.bookingPurposes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches transportation types. The service object is rebuilt from Helper's current arguments
     * before the call.
     */
    @Override
    public void transportationTypesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.transportationTypes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches the list behind the mainOus endpoint. Its companion mainOus1TypesLookUp calls a
     * separate endpoint, mainOus1, with the same handling.
     */
    @Override
    public void mainOusTypesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.mainOus().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Same as mainOusTypesLookUp but calls mainOus1. Both deliver NewLookup items to the same kind
     * of callback.
     */
    @Override
    public void mainOus1TypesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.mainOus1().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches hall shapes. Every item is passed on, and an empty list arrives as a success, not a
     * failure.
     */
    @Override
    public void hallShapesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.hallShapes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches buildings. A connection failure is turned into the CANNOT_REACH_SERVER Message
     * before onLookupFailed is called.
     */
    @Override
    public void buildingsLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.buildings().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches booking types through bookingTypes, delivering the full NewLookup list.
     */
    @Override
    public void bookingTypesLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.bookingTypes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches the list behind the timeback endpoint. This method is named in the plural "Lookups",
     * unlike the "LookUp" names nearby.
     */
    @Override
    public void timeBackLookups(GetNewLookups newLookups) {
        setHeader();
        requestServices.timeback().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches meal types, using the same NewLookup handling as the other lookup methods.
     */
    @Override
    public void mealTypesLookup(GetNewLookups newLookups) {
        setHeader();
        requestServices.mealTypes().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches audio-visual systems, again as a NewLookup list reported through GetNewLookups.
     */
    @Override
    public void audioVisualSystemsLookup(GetNewLookups newLookups) {
        setHeader();
        requestServices.audioVisualSystems().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches ballroom packages. The endpoint is named ballroomPackages, while this method is
     * ballRoomPackagesLookup.
     */
    @Override
    public void ballRoomPackagesLookup(GetNewLookups newLookups) {
        setHeader();
        requestServices.ballroomPackages().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Fetches the emirates list. It is the last of the NewLookup methods and has the same
     * three-branch handling.
     */
    @Override
    public void emiratesTypeLookUp(GetNewLookups newLookups) {
        setHeader();
        requestServices.emirates().enqueue(new ResponseHandler<MohreResponse<NewLookup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<NewLookup> body) {
                newLookups.onLookUpSuccess(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                newLookups.onLookupFailed(error);
            }

            @Override
            public void onNetworkError() {
                newLookups.onLookupFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
            }
        });
    }

    /**
     * Installs a service object built from the arguments given instead of from Helper. Every
     * request method calls setHeader first, which rebuilds from Helper.getRequestArgs(). So the
     * arguments set here hold only until the next request method runs, and they are replaced
     * before that request is sent.
     */
    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // A null argument is ignored, so the previously built service and builder stay in place
        // unchanged.
        if (requestArgs != null) {
            serviceBuilder = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);

            // Writes the same static field that setHeader writes, so whichever of the two ran last
            // decides the service in use.
            requestServices = serviceBuilder.createService(RequestServices.class);
        }
    }
}
