/*
 * LocationHandler's callback: one new fix, or a failure message.
 */
package ae.gov.jalbenex.location;

import android.location.Location;

public interface LocationListener {

    void onLocationReceived(Location location);

    void onLocationFailed(String errorMsg);
}
