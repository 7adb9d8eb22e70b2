/*
 * Carries one user's identity and display data: id, a role given either as text or as a resource
 * id, name, image URL or image resource, access token, logged-in flag and a linked IUser. It can
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel is read back in exactly the order it was written.
 */
package ae.gov.jalbenex.data.internal;

import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.IUser;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable, IUser {
    private String id;
    private String roleName;
    private int roleNameRes;
    private String userName;
    private String userImageUrl;
    private int userImageResourceId;
    private IUser realmUser;

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order: id, roleName, roleNameRes, userName, userImageUrl,
        // userImageResourceId, accessToken, isUserLogged. User(Parcel) reads them in the same
        // order, so a new field must go at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.roleName);
        dest.writeInt(this.roleNameRes);
        dest.writeString(this.userName);
        dest.writeString(this.userImageUrl);
        dest.writeInt(this.userImageResourceId);
        dest.writeParcelable(this.accessToken, flags);
        // The boolean is stored as an int, 1 for true and 0 for false, and read back by comparing
        // with 1.
        dest.writeInt(this.isUserLogged ? 1 : 0);
    }

    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public IUser getRealmUser() {
        return realmUser;
    }

    public void setRealmUser(IUser realmUser) {
        this.realmUser = realmUser;
    }

    /**
     * Reads fields back in writeToParcel's order. realmUser is not part of the parcel, so it stays
     * null on a User built here.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        this.roleName = in.readString();
        this.roleNameRes = in.readInt();
        this.userName = in.readString();
        this.userImageUrl = in.readString();
        this.userImageResourceId = in.readInt();
        // The class loader is passed so the Parcel can find AccessToken's CREATOR.
        this.accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        this.isUserLogged = in.readInt() == 1;
    }

    private boolean isUserLogged;

    public int getUserImageResourceId() {
        return userImageResourceId;
    }

    public void setUserImageResourceId(int userImageResourceId) {
        this.userImageResourceId = userImageResourceId;
    }

    public boolean isUserLogged() {
        return isUserLogged;
    }

    public void setUserLogged(boolean userLogged) {
        isUserLogged = userLogged;
    }

    /**
     * Sets the role as text and leaves roleNameRes at 0, while the other constructor fills
     * roleNameRes and leaves roleName null; callers read whichever role field their constructor
     * filled. accessToken starts null and isUserLogged false until their setters run.
     */
    public User(String id, String roleName, String userName, String url, int userImageResourceId,IUser realmUser) {
        this.id = id;
        this.roleName = roleName;
        this.userName = userName;
        this.userImageUrl = url;
        this.userImageResourceId =userImageResourceId;
        this.realmUser = realmUser;
    }

    public User(String id, int roleNameRes, String userName, String url, int userImageResourceId,IUser realmUser) {
        this.id = id;
        this.roleNameRes = roleNameRes;
        this.userName = userName;
        this.userImageUrl = url;
        this.userImageResourceId =userImageResourceId;
        this.realmUser = realmUser;
    }

    public int getRoleNameRes() {
        return roleNameRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
