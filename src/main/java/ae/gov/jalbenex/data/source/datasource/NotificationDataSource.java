/*
 * Declares device registration for notifications; success carries no data and failure carries a
 * Message.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.DeviceRegistration;

public interface NotificationDataSource extends DataSource {

    void registerDevice(RegisterDeviceCallback callback, DeviceRegistration deviceRegistrations);

    interface RegisterDeviceCallback {

        void onRegistrationSucceeded();

        void onRegistrationFail(Message error);

    }

}
