package ae.gov.jalbenex.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device location through Android's LocationManager: GPS state, the last known fix and one new fix on request.
 */
public class LocationHandler {

    private static LocationHandler INSTANCE;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private LocationListener mOnLocationReceived;

    private final android.location.LocationListener mUpdatesListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocationManager.removeUpdates(this);
            if (mOnLocationReceived != null)
                mOnLocationReceived.onLocationReceived(location);
        }
    };

    private LocationHandler(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationHandler getInstance(Context context) {
        if (INSTANCE == null || INSTANCE.mContext != context.getApplicationContext()) {
            INSTANCE = new LocationHandler(context);
        }
        return INSTANCE;
    }

    public boolean isGpsEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setOnLocationReceived(LocationListener listener) {
        mOnLocationReceived = listener;
    }

    /**
     * Asks the GPS for one new fix, given to the listener set with {@link #setOnLocationReceived}; without the
     * location permission the listener is told it failed.
     */
    @SuppressLint("MissingPermission")
    public void requestNewLocation() {
        if (!hasLocationPermission()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLocationReceived != null)
                        mOnLocationReceived.onLocationFailed("Location permission not granted");
                }
            });
            return;
        }
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, mUpdatesListener, Looper.getMainLooper());
    }

    /**
     * The last known location of the GPS or the network, or null when there is none or no permission.
     */
    @SuppressLint("MissingPermission")
    public Location getInitialLocation() {
        if (!hasLocationPermission())
            return null;
        Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location;
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
