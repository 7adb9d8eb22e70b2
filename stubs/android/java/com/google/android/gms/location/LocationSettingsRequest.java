// Stand-in for Google Play services' LocationSettingsRequest (com.google.android.gms.location): the location requests whose settings to check.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> locationRequests;
    final boolean needBle;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean needBle) {
        this.locationRequests = locationRequests;
        this.needBle = needBle;
    }

    public static final class Builder {

        private final List<LocationRequest> mLocationRequests = new ArrayList<>();
        private boolean mNeedBle = false;

        public Builder addLocationRequest(LocationRequest request) {
            mLocationRequests.add(request);
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            mNeedBle = needBle;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(mLocationRequests), mNeedBle);
        }
    }
}
