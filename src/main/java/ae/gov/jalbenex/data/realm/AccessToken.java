/*
 * Holds a token response read by Gson: access and refresh tokens, scheme, claims, error fields and
 * user/question ids. getKey and getValue expose the token as an "Authorization" header name/value
 * pair. The object is passed between Android components as a Parcelable, and writeToParcel and the
 * Parcel constructor must keep one fixed field order.
 */
package ae.gov.jalbenex.data.realm;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.repository.RequestHeader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessToken implements Parcelable, RequestHeader {

    @SerializedName("access_token")
    private String accessToken;
    private String scheme;
    private Claims claims;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Both error fields are ErrorMessage values read from the JSON keys "error_description" and
     * "Code". They are parcelled with writeSerializable and cast back on read, so ErrorMessage has
     * to stay Serializable.
     */
    @SerializedName("error_description")
    private ErrorMessage errorDescription;
    @SerializedName("Code")
    private ErrorMessage localErrorCode;

    @SerializedName("userId")
    private String userId;
    @SerializedName("userIdHashed")
    private String userIdHashed;

    @SerializedName("questionId")
    private String questionId;

    public String getUserId() {

        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdHashed() {
        return userIdHashed;
    }

    public void setUserIdHashed(String userIdHashed) {
        this.userIdHashed = userIdHashed;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Add any new field at the same
     * position in both methods, or every later field is read from the wrong slot.
     */
    protected AccessToken(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        scheme = in.readString();
        claims = in.readParcelable(Claims.class.getClassLoader());
        errorDescription = (ErrorMessage) in.readSerializable();
        localErrorCode = (ErrorMessage) in.readSerializable();
        userId = in.readString();
        userIdHashed = in.readString();
        questionId = in.readString();
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    /**
     * Copies only the access token, refresh token, scheme and claims; the two error fields,
     * userId, userIdHashed and questionId stay null. The Claims reference is shared with the
     * source token, so changing its role list through either token shows in both.
     */
    public AccessToken(AccessToken cloneToken){

        this.accessToken = cloneToken.getAccessToken();
        this.refreshToken = cloneToken.getRefreshToken();
        this.scheme = cloneToken.getScheme();
        this.claims = cloneToken.getClaims();

    }

    public ErrorMessage getLocalErrorCode() {
        return localErrorCode;
    }

    public void setLocalErrorCode(ErrorMessage localErrorCode) {
        this.localErrorCode = localErrorCode;
    }


    public Claims getClaims() {
        return claims;
    }

    public void setClaims(Claims claims) {
        this.claims = claims;
    }

    /**
     * Leaves scheme null, so getValue on such a token yields "null " followed by the token until
     * setScheme is called.
     */
    public AccessToken(String accessToken, Claims claims) {
        super();
        this.accessToken = accessToken;
        this.claims = claims;

    }

    public AccessToken() {
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public ErrorMessage getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(ErrorMessage errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getKey() {
        return "Authorization";
    }

    /**
     * Joins scheme and token with a single space. For example, scheme "Bearer" and token "abc"
     * give "Bearer abc".
     */
    @Override
    public String getValue() {
        return scheme + " " + accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(scheme);
        // Claims is written as a nested Parcelable and read back with Claims' own class loader in
        // the Parcel constructor.
        dest.writeParcelable(claims, flags);
        dest.writeSerializable(errorDescription);
        dest.writeSerializable(localErrorCode);
        dest.writeString(userId);
        dest.writeString(userIdHashed);
        dest.writeString(questionId);
    }
}
