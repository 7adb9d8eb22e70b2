/*
 * Holds SmartPass state for a user: two flags and three token strings. copyFrom overwrites one
 * instance from another, and Parcelable support lets it pass between components. The Parcel
 * constructor reads the two flags as bytes and then the three tokens, in the same order
 * writeToParcel writes them.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class that represents the SmartPass integration.
 */
public class SmartPassInfo implements Parcelable {

    public SmartPassInfo() {
    }

    /**
     * Both flags default to false and the tokens to null when the no-argument constructor is used.
     */
    private boolean isSmartpassUser;
    private boolean isPersistentSmartpassAccess;
    private String smartpassAccessToken;
    private String smartpassRefreshToken;
    private String smartpassIdToken;

    /**
     * Each flag comes back true for any non-zero byte; writeToParcel only ever writes 1 or 0, so
     * the values round-trip unchanged.
     */
    protected SmartPassInfo(Parcel in) {
        isSmartpassUser = in.readByte() != 0;
        isPersistentSmartpassAccess = in.readByte() != 0;
        smartpassAccessToken = in.readString();
        smartpassRefreshToken = in.readString();
        smartpassIdToken = in.readString();
    }

    public static final Creator<SmartPassInfo> CREATOR = new Creator<SmartPassInfo>() {
        @Override
        public SmartPassInfo createFromParcel(Parcel in) {
            return new SmartPassInfo(in);
        }

        @Override
        public SmartPassInfo[] newArray(int size) {
            return new SmartPassInfo[size];
        }
    };

    /**
     * Overwrites all five fields with the other instance's values, so the target ends up matching
     * other even where other holds null tokens or false flags. Other itself must not be null,
     * since its fields are read directly.
     */
    public void copyFrom(SmartPassInfo other) {
        this.isPersistentSmartpassAccess = other.isPersistentSmartpassAccess;
        this.isSmartpassUser = other.isSmartpassUser;
        this.smartpassAccessToken = other.smartpassAccessToken;
        this.smartpassRefreshToken = other.smartpassRefreshToken;
        this.smartpassIdToken = other.smartpassIdToken;
    }

    public boolean isSmartpassUser() {
        return isSmartpassUser;
    }

    public void setSmartpassUser(boolean smartpassUser) {
        isSmartpassUser = smartpassUser;
    }

    public boolean isPersistentSmartpassAccess() {
        return isPersistentSmartpassAccess;
    }

    public void setPersistentSmartpassAccess(boolean persistentSmartpassAccess) {
        isPersistentSmartpassAccess = persistentSmartpassAccess;
    }

    public String getSmartpassAccessToken() {
        return smartpassAccessToken;
    }

    public void setSmartpassAccessToken(String smartpassAccessToken) {
        this.smartpassAccessToken = smartpassAccessToken;
    }

    public String getSmartpassRefreshToken() {
        return smartpassRefreshToken;
    }

    public void setSmartpassRefreshToken(String smartpassRefreshToken) {
        this.smartpassRefreshToken = smartpassRefreshToken;
    }

    public String getSmartpassIdToken() {
        return smartpassIdToken;
    }

    public void setSmartpassIdToken(String smartpassIdToken) {
        this.smartpassIdToken = smartpassIdToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false, ahead of the three
        // strings.
        dest.writeByte((byte) (isSmartpassUser ? 1 : 0));
        dest.writeByte((byte) (isPersistentSmartpassAccess ? 1 : 0));
        dest.writeString(smartpassAccessToken);
        dest.writeString(smartpassRefreshToken);
        dest.writeString(smartpassIdToken);
    }

}
