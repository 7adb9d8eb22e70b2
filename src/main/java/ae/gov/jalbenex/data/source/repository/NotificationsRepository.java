/*
 * Keeps an in-memory list of notifications and forwards device registration to the remote source,
 * through a single shared instance. When Repository2 reports a new language, clearCaches empties
 * the list and marks it dirty. On a new access token it does so only when sameUser shows the token
 * belongs to a different user.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.DeviceRegistration;
import ae.gov.jalbenex.data.realm.Notification;
import ae.gov.jalbenex.data.source.datasource.NotificationDataSource;

import java.util.ArrayList;
import java.util.List;

public class NotificationsRepository extends Repository2 implements NotificationDataSource {

    private static NotificationsRepository INSTANCE;

    private final NotificationDataSource mNotificationRemoteDataSource;

    private final NotificationDataSource mNotificationLocalDataSource;

    /**
     * Null until refreshNotifications first runs; clearCaches returns early while it is null.
     */
    List<Notification> mCachedNotifications;

    /* Marks cache as invalidated */
    boolean mCacheDirty;

    public final int abc = 10;

    // Prevent direct instantiation.
    private NotificationsRepository(NotificationDataSource notificationRemoteDataSource,
                                    NotificationDataSource notificationLocalDataSource) {
        super(notificationRemoteDataSource, notificationLocalDataSource);
        this.mNotificationRemoteDataSource = notificationRemoteDataSource;
        this.mNotificationLocalDataSource = notificationLocalDataSource;
    }


    /**
     * The data sources passed on the first call are kept; later arguments are ignored.
     */
    public static NotificationsRepository getInstance(NotificationDataSource notificationRemoteDataSource,
                                                 NotificationDataSource notificationLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new NotificationsRepository(notificationRemoteDataSource, notificationLocalDataSource);
        }
        return INSTANCE;
    }


    @Override
    public void registerDevice(RegisterDeviceCallback callback, DeviceRegistration deviceRegistration){
        mNotificationRemoteDataSource.registerDevice(callback, deviceRegistration);
    }

    @Override
    public void clearCaches(Constants.RequestHeader headerType) {
        // This guard keeps clearSoftCache from calling clear() on a null list.
        if (mCachedNotifications == null) {
            return;
        }
        switch (headerType) {
            case ACCESS_TOKEN:
                // Repository2 sets sameUser before this call. For example, a switch from user A to
                // user B leaves it false, and the list is emptied.
                if (!sameUser){ // clear caches when the token belongs to a different user
                    clearSoftCache();
                    clearHardCache();
                }
                break;
            case LANGUAGE:
                clearSoftCache();
                clearHardCache();
                break;
            default:
                break;
        }
    }

    @Override
    public void markCacheDirty() {
        mCacheDirty = true ;
    }

    /**
     * Clears the in-memory notifications and marks the cache dirty.
     */
    private void clearSoftCache() {
        mCachedNotifications.clear();
        mCacheDirty = true ;
    }

    private void refreshNotifications(List<Notification> notifications){
        // Creates the list on first use; later calls append to it, so passing the same
        // notifications twice stores them twice.
        if (mCachedNotifications == null){
            mCachedNotifications = new ArrayList<Notification>();
        }
        mCachedNotifications.addAll(notifications);
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        super.setRequestArgs(requestArgs);
    }

    /**
     * Empty, so a cache clear affects only the in-memory list and the dirty flag.
     */
    private void clearHardCache(){}
}
