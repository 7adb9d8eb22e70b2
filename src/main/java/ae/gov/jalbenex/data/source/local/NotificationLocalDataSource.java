/*
 * Local notification data source, held as one instance that getInstance builds on its first call
 * and returns on every later call. Both overrides have empty bodies, so setRequestArgs keeps
 * nothing and registerDevice returns without ever calling its callback.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.DeviceRegistration;
import ae.gov.jalbenex.data.source.datasource.NotificationDataSource;

public class NotificationLocalDataSource extends LocalDataSource implements NotificationDataSource {

    private static NotificationLocalDataSource INSTANCE;

    Message message;

    private NotificationLocalDataSource() {
    }

    public static NotificationLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NotificationLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void registerDevice(RegisterDeviceCallback callback, DeviceRegistration deviceRegistration) {

    }

}
