/*
 * Request body for a check-in or check-out that Gson serializes with the mode, the device's
 * position and its id. All four fields are set only by the constructor, and none has a getter.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class CheckInPost {

    /* 1 check in, 2 check out */
    @SerializedName("Mode")
    private int mode;

    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    @SerializedName("DeviceId")
    private String deviceId;

    public CheckInPost(int mode, double latitude, double longitude, String deviceId) {
        this.mode = mode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }
}
