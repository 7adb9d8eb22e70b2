/*
 * Sends incident requests to the G2E_API_BASE_URL service and passes each outcome to the caller's
 * callback. Every request method first calls setHeader, which rebuilds the Retrofit service from
 * the current Helper.getRequestArgs(). Each call therefore carries the latest headers and replaces
 * whatever setRequestArgs installed. The five report-style actions share sendReport, which hands
 * back the first ReportResult. In every handler, server errors arrive as parsed Message bodies,
 * and a network failure becomes a CANNOT_REACH_SERVER Message on the same failure callback.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.SecondLevelGroup;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.IncidentServices;
import ae.gov.jalbenex.helpers.Helper;

import retrofit2.Call;

public class IncidentRemoteDataSource implements IncidentDataSource {

    private static IncidentRemoteDataSource INSTANCE;

    /**
     * Static, and null until the first setHeader or non-null setRequestArgs call. It is rebuilt
     * before every request.
     */
    private static IncidentServices incidentServices;
    private ServiceBuilder serviceBuilder;

    private IncidentRemoteDataSource() {
    }

    public static IncidentRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IncidentRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Reads the request arguments at call time, so any change to them applies on the very next
     * request without anyone calling setRequestArgs.
     */
    private void setHeader() {
        RequestArgs requestArgs = Helper.getRequestArgs();

        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);

        incidentServices = serviceBuilder.createService(IncidentServices.class);
    }

    @Override
    public void getIncidentsList(int applicationMode, GetIncidentsListCallback callback) {
        setHeader();

        // enqueue runs asynchronously, so the callback fires after this method has returned.
        incidentServices.getIncidentsList(applicationMode).enqueue(new ResponseHandler<MohreResponse<Incident>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<Incident> body) {
                callback.onIncidentsListLoaded(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                callback.onIncidentsListFailed(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onIncidentsListFailed(errorResponse);
            }
        });
    }

    @Override
    public void getIncidentDetails(String incidentKey, GetIncidentDetailsCallback callback) {
        setHeader();

        incidentServices.getIncidentDetails(incidentKey).enqueue(new ResponseHandler<MohreResponse<Incident>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<Incident> body) {
                // Details come back in the same list envelope as the list call, and only the first
                // item is used. The response must therefore hold at least one item, or get(0)
                // throws.
                callback.onIncidentLoaded(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onIncidentLoadFailed(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onIncidentLoadFailed(errorResponse);
            }
        });
    }

    @Override
    public void reportIncident(IncidentModel incidentModel, ReportIncidentCallback callback) {
        setHeader();
        sendReport(incidentServices.reportIncident(incidentModel), callback);
    }

    @Override
    public void assignToFirstLevel(ProcessRequestsAndIncidentsModel model, ReportIncidentCallback callback) {
        setHeader();
        sendReport(incidentServices.assignToFirstLevel(model), callback);
    }

    @Override
    public void assignToSecondLevel(AssignToSecondLevelModel assignToSecondLevelModel, ReportIncidentCallback callback) {
        setHeader();
        sendReport(incidentServices.assignToSecondLevel(assignToSecondLevelModel), callback);
    }

    @Override
    public void respondToIncident(ProcessRequestsAndIncidentsModel model, ReportIncidentCallback callback) {
        setHeader();
        // This action does not post the model. Only its category id and key go to the service, so
        // description and details are never sent.
        sendReport(incidentServices.respondToIncident(model.getCategoryId(), model.getKey()), callback);
    }

    @Override
    public void resolveIncident(ProcessRequestsAndIncidentsModel model, ReportIncidentCallback callback) {
        setHeader();
        sendReport(incidentServices.resolveIncident(model), callback);
    }

    /**
     * One handler for all five report-style actions. Each caller builds its call after setHeader,
     * and every result lands on onIncidentReportSent or onIncidentReportFailed.
     */
    private void sendReport(Call<MohreResponse<ReportResult>> call, ReportIncidentCallback callback) {
        call.enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<ReportResult> body) {
                // Only the first ReportResult reaches the callback, so at least one item must be
                // present.
                callback.onIncidentReportSent(body.getBody().getItems().get(0));
            }

            @Override
            public void onError(Message error) {
                callback.onIncidentReportFailed(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onIncidentReportFailed(errorResponse);
            }
        });
    }

    /**
     * The callback comes first and the incident key second, unlike the other methods. Success
     * hands the whole group list to onIncidentLoaded.
     */
    @Override
    public void getSecondLevelGroupList(GetSecondLevelGroupListCallback callback, String incidentKey) {
        setHeader();

        incidentServices.getSecondLevelGroupList(incidentKey).enqueue(new ResponseHandler<MohreResponse<SecondLevelGroup>, Message>(Message.class) {
            @Override
            public void onResponse(MohreResponse<SecondLevelGroup> body) {
                callback.onIncidentLoaded(body.getBody().getItems());
            }

            @Override
            public void onError(Message error) {
                callback.onIncidentLoadFailed(error);
            }

            @Override
            public void onNetworkError() {
                Message errorResponse = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                callback.onIncidentLoadFailed(errorResponse);
            }
        });
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // A null argument is ignored and the current client is kept. Because every request method
        // calls setHeader first, a client built here is replaced before any request uses it.
        if (requestArgs != null) {
            serviceBuilder = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);

            incidentServices = serviceBuilder.createService(IncidentServices.class);
        }
    }
}
