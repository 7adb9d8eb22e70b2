// Stand-in for Google Play services' LocationSettingsStates (com.google.android.gms.location).
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationSettingsStates {

    private LocationSettingsStates() {
    }

    /**
     * The states a settings resolution puts into its result intent. The stand-in's settings check never starts a
     * resolution, so no intent carries any: always null, as Play services answers for an intent without them.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return null;
    }
}
