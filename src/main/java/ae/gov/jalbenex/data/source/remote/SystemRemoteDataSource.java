/*
 * Fetches API information for an app code from the system web service through one shared instance.
 * The service is built once, in the constructor, against the base URL type held in
 * currentBaseUrlType, which starts as APP_INIT and can be read through getCurrentBaseUrlType.
 * getApiInfo sends the request asynchronously and reports the first returned item or a failure
 * message to the callback. A network failure is turned into CANNOT_REACH_SERVER.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.ApiLink;
import ae.gov.jalbenex.g2e.Emirate;
import ae.gov.jalbenex.data.realm.SystemSettings;
import ae.gov.jalbenex.data.source.datasource.SystemDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.SystemServices;

import java.util.List;
import java.util.Map;

public class SystemRemoteDataSource implements SystemDataSource {

    private static SystemRemoteDataSource INSTANCE = null;

    private static SystemServices systemServices;
    /**
     * Read by the constructor, so the service is built against this base URL type.
     */
    private static BaseUrlType currentBaseUrlType = BaseUrlType.APP_INIT;

    /**
     * Get the base url type used by the system services.
     *
     * @return current base url type
     */
    public static BaseUrlType getCurrentBaseUrlType() {
        return currentBaseUrlType;
    }

    /**
     * To get single instance
     *
     * @return single service data source
     */
    public static SystemRemoteDataSource getInstance() {
        // The service is created along with the instance, so the first call here is what builds
        // it.
        if (INSTANCE == null) {
            INSTANCE = new SystemRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private SystemRemoteDataSource() {
        // Built without request headers; setRequestArgs does not rebuild it.
        systemServices = new ServiceBuilder()
                .setBaseUrlType(currentBaseUrlType)
                .createService(SystemServices.class);
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void getApiInfo(final GetApiInfoCallback callback, int appCode, String mobileVersion) {
        systemServices.getApiInfo(appCode)
                .enqueue(new ResponseHandler<MohreResponse<ApiInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<ApiInfo> data) {
                        ApiInfo result = data.getBody().getItems().get(0);
                        callback.onApiInfoLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        // Server-side errors are passed through as the parsed Message.
                        callback.onApiInfoFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        // A network failure carries no server message, so a CANNOT_REACH_SERVER
                        // message is made for the callback.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onApiInfoFailed(error);
                    }
                });
    }

    @Override
    public void saveApiInfo(ApiInfo apiInfo) {

    }

    @Override
    public ApiInfo getApiInfoSync(int key) {
        return null;
    }

    @Override
    public void getSystemLinks(GetSystemSettingsCallback callback) {

    }

    @Override
    public List<ApiLink> getApiLinkSync() {
        return null;
    }

    @Override
    public Map<Integer, Emirate> getEmirates() {
        return null;
    }

    @Override
    public void getEmirates(GetEmiratesCallback callback) {

    }

    @Override
    public void deleteSystemDefaults() {

    }

    @Override
    public void saveSystemSettings(SystemSettings systemSettings) {

    }

    @Override
    public void updateSystemSettings(SystemSettings systemSettings, int key) {

    }

    @Override
    public void updateSystemSettings(SystemSettings systemSettings, String... properties) {

    }

    @Override
    public SystemSettings getSystemSettings(int key) {
        return null;
    }
}
