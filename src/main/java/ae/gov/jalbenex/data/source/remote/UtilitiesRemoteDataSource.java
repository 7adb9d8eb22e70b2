/*
 * Fetches weather and prayer times for a latitude and longitude from the G2E utilities web service
 * through one shared instance. Both fetch methods rebuild the static service from
 * Helper.getRequestArgs before sending, so each request uses the current headers whatever
 * setRequestArgs set earlier. Replies are handled asynchronously. An empty item list is reported
 * as NO_DATA_RETURNED; otherwise the first item goes to the success callback. Server errors pass
 * the parsed Message, and network failures a CANNOT_REACH_SERVER message.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.PrayerTimes;
import ae.gov.jalbenex.data.realm.Weather;
import ae.gov.jalbenex.data.source.datasource.UtilitiesDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.UtilitiesServices;
import ae.gov.jalbenex.helpers.Helper;

public class UtilitiesRemoteDataSource implements UtilitiesDataSource {

    private static UtilitiesRemoteDataSource INSTANCE = null;

    /**
     * Static and replaced by setHeader and setRequestArgs, so it holds the service from the latest
     * build.
     */
    private static UtilitiesServices utilitiesServices;
    /**
     * Builder behind the latest service; it is only used while that service is created.
     */
    private ServiceBuilder serviceBuilder;

    /**
     * To get single instance
     *
     * @return single utilities data source
     */
    public static UtilitiesRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UtilitiesRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private UtilitiesRemoteDataSource() {

    }

    /**
     * Builds a new service against the G2E base URL from the request arguments Helper returns,
     * replacing both fields.
     */
    private void setHeader() {
        RequestArgs requestArgs = Helper.getRequestArgs();
        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
        utilitiesServices = serviceBuilder
                .createService(UtilitiesServices.class);
    }

    @Override
    public void getWeather(double latitude, double longitude, final GetWeatherCallback callback) {
        // Must run before the request, since the call below reads the field it assigns.
        setHeader();
        utilitiesServices.getWeather(latitude, longitude)
                .enqueue(new ResponseHandler<MohreResponse<Weather>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<Weather> data) {
                        // Checked before the first item is read, so an empty reply fails with
                        // NO_DATA_RETURNED instead of reaching get(0).
                        if (data.getBody().getItems().isEmpty()) {
                            callback.onWeatherLoadFail(new Message(ErrorMessage.NO_DATA_RETURNED));
                            // Stops here so that onWeatherLoaded is not also called.
                            return;
                        }
                        Weather result = data.getBody().getItems().get(0);
                        callback.onWeatherLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onWeatherLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onWeatherLoadFail(error);
                    }
                });
    }

    @Override
    public void getPrayerTimes(double latitude, double longitude, final GetPrayerTimesCallback callback) {
        setHeader();
        utilitiesServices.getPrayerTimings(latitude, longitude)
                .enqueue(new ResponseHandler<MohreResponse<PrayerTimes>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<PrayerTimes> data) {
                        // Same empty-list rule as getWeather: no items means NO_DATA_RETURNED and
                        // no success call.
                        if (data.getBody().getItems().isEmpty()) {
                            callback.onPrayerTimesLoadFail(new Message(ErrorMessage.NO_DATA_RETURNED));
                            return;
                        }
                        PrayerTimes result = data.getBody().getItems().get(0);
                        callback.onPrayerTimesLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onPrayerTimesLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onPrayerTimesLoadFail(error);
                    }
                });
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // Null leaves the current service in place. Non-null arguments last only until the next
        // fetch, which calls setHeader again.
        if (requestArgs != null) {
            serviceBuilder = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
            utilitiesServices = serviceBuilder
                    .createService(UtilitiesServices.class);
        }
    }
}
