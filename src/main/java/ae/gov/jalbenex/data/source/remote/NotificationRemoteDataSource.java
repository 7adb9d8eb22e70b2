/*
 * Registers the device for notifications through one shared instance whose web service is built on
 * demand. setRequestArgs must run first with non-null arguments: it builds the service with those
 * headers against the notification base URL. registerDevice then sends the registration
 * asynchronously and turns the reply into a success or failure callback.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.DeviceRegistration;
import ae.gov.jalbenex.data.source.datasource.NotificationDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.NotificationServices;

public class NotificationRemoteDataSource implements NotificationDataSource {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static NotificationRemoteDataSource INSTANCE = null;
    /**
     * Static and left null until setRequestArgs receives non-null arguments; each such call
     * replaces it.
     */
    private static NotificationServices notificationServices;

    /**
     * To get single instance
     *
     * @return single notification data source
     */
    public static NotificationRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NotificationRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private NotificationRemoteDataSource() {

    }

    @Override
    public void registerDevice(final RegisterDeviceCallback registerDeviceCallback, DeviceRegistration deviceRegistration) {
        // With no service built yet, the request is not sent and neither callback method runs.
        if (notificationServices != null) {
            notificationServices.registerDevice(deviceRegistration)
                    .enqueue(new ResponseHandler<MohreResponse, Message>(Message.class) {
                        @Override
                        public void onResponse(MohreResponse response) {
                            // The response body is not read; any successful reply counts as a
                            // registration.
                            registerDeviceCallback.onRegistrationSucceeded();
                        }

                        @Override
                        public void onError(Message error) {
                            registerDeviceCallback.onRegistrationFail(error);
                        }

                        @Override
                        public void onNetworkError() {
                            // A network failure has no server message, so null is passed as the
                            // error, unlike the server-error path.
                            registerDeviceCallback.onRegistrationFail(null);
                        }
                    });
        }
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // Null arguments keep the previous service, if there is one.
        if (requestArgs != null) {
            notificationServices = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.NOTIFICATION_API_BASE_URL)
                    .createService(NotificationServices.class);
        }
    }
}
