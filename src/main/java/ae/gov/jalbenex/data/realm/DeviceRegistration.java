/*
 * Describes the running device for a registration request. The constructor fills platform details
 * from Settings.Secure and Build, and takes the push token, push frequency and private push flag
 * from the caller. Gson maps the fields to JSON keys such as "UniqueId", "PnsToken" and
 * "DBAction". The object can be passed between Android components as a Parcelable using one fixed
 * field order.
 */
package ae.gov.jalbenex.data.realm;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegistration implements Parcelable {

    @SerializedName("UniqueId")
    private String uniqueId;

    @SerializedName("PnsToken")
    private String pnsToken;

    @SerializedName("Platform")
    private String platform;

    /**
     * Sent under the key "PushFrequencyId"; the int is passed on unchanged from the constructor
     * argument.
     */
    @SerializedName("PushFrequencyId")
    private int pushFrequency;

    @SerializedName("PrivatePushEnable")
    private boolean privatePushEnable;

    @SerializedName("DeviceName")
    private String deviceName;

    @SerializedName("PlatformVersion")
    private int platformVersion;

    @SerializedName("PushEnabled")
    private boolean pushEnabled;

    @SerializedName("Manufacturer")
    private String manufacturer;

    @SerializedName("Model")
    private String model;

    @SerializedName("DBAction")
    private String dBAction;

    /**
     * Reads ANDROID_ID through the context's ContentResolver, so context must not be null. On
     * Android 8 and later this id is scoped to the app signing key and the user. Objects built
     * here always have platform "Android", pushEnabled true and dBAction "save".
     */
    public DeviceRegistration(Context context,int pushFrequency,String pnsToken,boolean privatePushEnable){
        this.uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.pnsToken = pnsToken;
        this.platform =  "Android";
        this.pushFrequency = pushFrequency;
        this.privatePushEnable = privatePushEnable;
        // deviceName and model both receive Build.MODEL, so the two JSON values are identical
        // unless a setter changes one of them.
        this.deviceName = Build.MODEL;
        // SDK_INT is the numeric API level, e.g. 33, not the release version string.
        this.platformVersion = Build.VERSION.SDK_INT;
        this.pushEnabled = true;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.dBAction = "save";
    }

    private void setIt(Context mContext) throws JSONException {
        JSONObject deviceObj = new JSONObject();
        deviceObj.put("UniqueId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceObj.put("PnsToken", "token");
        deviceObj.put("Platform", "Android");
        deviceObj.put("PushFrequencyId", pushFrequency);
        deviceObj.put("PrivatePushEnable", true);
        deviceObj.put("DeviceName", Build.MODEL);
        deviceObj.put("PlatformVersion", Build.VERSION.SDK_INT);
        deviceObj.put("PushEnabled", pushEnabled);
        deviceObj.put("Manufacturer", Build.MANUFACTURER);
        deviceObj.put("Model", Build.MODEL);
        deviceObj.put("DBAction", "save");
    }



    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPnsToken() {
        return pnsToken;
    }

    public void setPnsToken(String pnsToken) {
        this.pnsToken = pnsToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getPushFrequency() {
        return pushFrequency;
    }

    public void setPushFrequency(int pushFrequency) {
        this.pushFrequency = pushFrequency;
    }

    public boolean isPrivatePushEnable() {
        return privatePushEnable;
    }

    public void setPrivatePushEnable(boolean privatePushEnable) {
        this.privatePushEnable = privatePushEnable;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(int platformVersion) {
        this.platformVersion = platformVersion;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getdBAction() {
        return dBAction;
    }

    public void setdBAction(String dBAction) {
        this.dBAction = dBAction;
    }

    /**
     * Mirrors writeToParcel: strings first, ints for pushFrequency and platformVersion, and a byte
     * for each of the two flags, where any non-zero byte reads as true.
     */
    protected DeviceRegistration(Parcel in) {
        uniqueId = in.readString();
        pnsToken = in.readString();
        platform = in.readString();
        pushFrequency = in.readInt();
        privatePushEnable = in.readByte() != 0;
        deviceName = in.readString();
        platformVersion = in.readInt();
        pushEnabled = in.readByte() != 0;
        manufacturer = in.readString();
        model = in.readString();
        dBAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueId);
        dest.writeString(pnsToken);
        dest.writeString(platform);
        dest.writeInt(pushFrequency);
        // Each boolean is written as a single byte, 1 or 0, matching the != 0 check on the read
        // side.
        dest.writeByte((byte) (privatePushEnable ? 1 : 0));
        dest.writeString(deviceName);
        dest.writeInt(platformVersion);
        dest.writeByte((byte) (pushEnabled ? 1 : 0));
        dest.writeString(manufacturer);
        dest.writeString(model);
        dest.writeString(dBAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceRegistration> CREATOR = new Creator<DeviceRegistration>() {
        @Override
        public DeviceRegistration createFromParcel(Parcel in) {
            return new DeviceRegistration(in);
        }

        @Override
        public DeviceRegistration[] newArray(int size) {
            return new DeviceRegistration[size];
        }
    };
}
