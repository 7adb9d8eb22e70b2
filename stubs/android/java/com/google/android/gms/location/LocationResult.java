// Stand-in for Google Play services' LocationResult (com.google.android.gms.location): the fixes given to a LocationCallback.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList() : locations);
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
