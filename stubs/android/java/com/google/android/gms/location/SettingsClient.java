// Stand-in for Google Play services' SettingsClient (com.google.android.gms.location): checks the location settings on Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final LocationManager mLocationManager;

    SettingsClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Passes when the provider the requests need is on (GPS for high accuracy, else GPS or network). Otherwise it
     * fails with SETTINGS_CHANGE_UNAVAILABLE: without Play services nothing can turn the provider on from here.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean needsGps = false;
        for (LocationRequest locationRequest : request.locationRequests) {
            needsGps |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        if (gps || (!needsGps && network)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
    }
}
