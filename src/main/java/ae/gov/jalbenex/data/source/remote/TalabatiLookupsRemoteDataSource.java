/*
 * Loads four lookup lists from the G2E web service through one shared instance: request types,
 * labour offices, services and electronic services. Each lookup method first rebuilds the service
 * from the request arguments that Helper.getRequestArgs returns, so every request carries the
 * headers current at call time. It then sends its call asynchronously. A successful reply hands
 * the whole item list to onTalabatiLookupsLoaded. A server error passes the parsed Message to
 * onTalabatiLookupsLoadFailed, and a network failure passes a CANNOT_REACH_SERVER message instead.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.TalabatiLookup;
import ae.gov.jalbenex.data.source.datasource.TalabatiLookupsDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.TalabatiLookupsServices;
import ae.gov.jalbenex.helpers.Helper;

import java.util.List;

public class TalabatiLookupsRemoteDataSource implements TalabatiLookupsDataSource {
    private static TalabatiLookupsRemoteDataSource INSTANCE = null;

    /**
     * Static, and replaced both by setRequestArgs and by every lookup call, so it holds whichever
     * build ran last.
     */
    private static TalabatiLookupsServices talabatiLookupsServices;

    /**
     * To get single instance
     *
     * @return single lookups data source
     */
    public static TalabatiLookupsRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TalabatiLookupsRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private TalabatiLookupsRemoteDataSource() {

    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // Null arguments leave the current service in place. Any service built here is replaced as
        // soon as the next lookup method calls setHeader.
        if (requestArgs != null) {
            talabatiLookupsServices = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL)
                    .createService(TalabatiLookupsServices.class);
        }
    }

    /**
     * Builds a fresh service from Helper.getRequestArgs with the same G2E base URL as
     * setRequestArgs. Each lookup calls it first, so requests do not depend on setRequestArgs
     * having run.
     */
    private void setHeader() {
        RequestArgs requestArgs = Helper.getRequestArgs();
        talabatiLookupsServices = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL)
                .createService(TalabatiLookupsServices.class);
    }

    @Override
    public void getRequestTypesLookup(GetTalabatiLookupsCallback callback) {
        // Must come before the call below, which reads the field this assigns.
        setHeader();
        talabatiLookupsServices.getRequestTypes()
                .enqueue(new ResponseHandler<MohreResponse<TalabatiLookup>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<TalabatiLookup> data) {
                        // The full list is passed on whether it is empty or not; no single item is
                        // picked out.
                        List<TalabatiLookup> result = data.getBody().getItems();
                        callback.onTalabatiLookupsLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onTalabatiLookupsLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        // A network failure has no server reply, so a CANNOT_REACH_SERVER message
                        // is created for the callback.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onTalabatiLookupsLoadFailed(error);
                    }
                });
    }

    @Override
    public void getRequiredLabourOfficeLookup(GetTalabatiLookupsCallback callback) {
        // Same flow as getRequestTypesLookup, against the labour office endpoint.
        setHeader();
        talabatiLookupsServices.getLabourOffice()
                .enqueue(new ResponseHandler<MohreResponse<TalabatiLookup>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<TalabatiLookup> data) {
                        List<TalabatiLookup> result = data.getBody().getItems();
                        callback.onTalabatiLookupsLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onTalabatiLookupsLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onTalabatiLookupsLoadFailed(error);
                    }
                });
    }

    @Override
    public void getServicesLookup(GetTalabatiLookupsCallback callback) {
        // Same flow as getRequestTypesLookup, against the services endpoint.
        setHeader();
        talabatiLookupsServices.getServices()
                .enqueue(new ResponseHandler<MohreResponse<TalabatiLookup>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<TalabatiLookup> data) {
                        List<TalabatiLookup> result = data.getBody().getItems();
                        callback.onTalabatiLookupsLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onTalabatiLookupsLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onTalabatiLookupsLoadFailed(error);
                    }
                });
    }

    @Override
    public void getElectronicServiceLookup(GetTalabatiLookupsCallback callback) {
        // Same flow as getRequestTypesLookup, against the electronic services endpoint.
        setHeader();
        talabatiLookupsServices.getElectronicServices()
                .enqueue(new ResponseHandler<MohreResponse<TalabatiLookup>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<TalabatiLookup> data) {
                        List<TalabatiLookup> result = data.getBody().getItems();
                        callback.onTalabatiLookupsLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onTalabatiLookupsLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onTalabatiLookupsLoadFailed(error);
                    }
                });
    }
}
