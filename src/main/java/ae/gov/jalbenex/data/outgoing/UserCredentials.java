package ae.gov.jalbenex.data.outgoing;

import ae.gov.jalbenex.data.realm.AccessToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulates the values of the login credentials.
 */
public class UserCredentials {
    //<editor-fold desc="SmartPassLogin BASE LOGIN VALUES">
    String smartPassAccessToken;
    String smartPassIdToken;
    String smartPassRefreshToken;
    //</editor-fold>

    //<editor-fold desc="BASE LOGIN VALUES">
    private String grantType;
    /**
     * The {@see username} that will be used in the login.
     */
    private String username;

    /**
     * The {@see password} that will be used in the login.
     */
    private String password;
    // </editor-fold>

    //<editor-fold desc="PASSWORD CHANGE VALUES">
    /**
     * The {@see questionId}  that corresponds to the {@see secretAnswer}
     */
    private String questionId;
    /**
     * The {@see secretAnswer} that will be used in the login.
     */
    private String secretAnswer;
    /**
     * The {@see scope} that will be used in the password change procedure.
     */
    private String scope;
    //</editor-fold>

    //<editor-fold desc="REFRESH TOKENS VALUES">
    private String refreshToken;
    private AccessToken accessToken;
    //</editor-fold>


    public String getSmartPassIdToken() {
        return smartPassIdToken;
    }

    public void setSmartPassIdToken(String smartPassIdToken) {
        this.smartPassIdToken = smartPassIdToken;
    }

    public String getSmartPassAccessToken() {
        return smartPassAccessToken;
    }

    public void setSmartPassAccessToken(String smartPassAccessToken) {
        this.smartPassAccessToken = smartPassAccessToken;
    }

    public String getSmartPassRefreshToken() {
        return smartPassRefreshToken;
    }

    public void setSmartPassRefreshToken(String smartPassRefreshToken) {
        this.smartPassRefreshToken = smartPassRefreshToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;

    }


    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }


    //<editor-fold desc="PROPERTIES MODIFIER">
    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) {
        this.secretAnswer = secretAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Creates a new {@see UserCredentials} object with the given parameters.
     *
     * @param grantType    The grant type
     * @param username     The username
     * @param password     The password
     * @param secretAnswer The secret answer
     * @param scope        The scope
     * @param questionId   The questionId
     */
    public UserCredentials(String grantType, String username, String password,
                           String secretAnswer, String scope, String questionId) {
        this.grantType = grantType;
        this.username = username;
        this.password = password;
        this.secretAnswer = secretAnswer;
        this.scope = scope;
        this.questionId = questionId;
    }

    /**
     * Creates a new {@see UserCredentials} object with the given parameters.
     */
    public UserCredentials(String grantType, String username, String password) {
        this.grantType = grantType;
        this.username = username;
        this.password = password;
    }

    /**
     * The refresh token is taken from the access token, which must be non-null.
     */
    public UserCredentials(String grantType, AccessToken accessToken) {
        this.grantType = grantType;
        this.refreshToken = accessToken.getRefreshToken();
        this.accessToken = accessToken;

    }

    /**
     * Converts the current class to a map.
     *
     * @return map representing the current values of the object.
     */
    public Map<String, String> toMap() {
        // Each group is added only when all of its fields are non-null; a group with any null
        // field is left out entirely. Several groups can apply at once.
        Map<String, String> outMap = new HashMap<>();
        // Password login always adds active_directory_user = "1".
        if (grantType != null && username != null && password != null) {
            outMap.put("grant_type", grantType);
            outMap.put("username", username);
            outMap.put("password", password);
            outMap.put("active_directory_user", "1");
        }

        // With the six-argument constructor, both this group and the password group are sent when
        // all values are set.
        if(scope != null && questionId != null && secretAnswer != null){
            outMap.put("scope",scope);
            outMap.put("questionId",questionId);
            outMap.put("answer",secretAnswer);
        }

        // Needs only grantType and refreshToken. grant_type may already be in the map; it gets the
        // same value again.
        if ( grantType != null && refreshToken != null)
        {
            outMap.put("grant_type",grantType);
            outMap.put("refresh_token", refreshToken);
        }

        // All three SmartPass tokens must be set, or none of them are sent.
        if(smartPassAccessToken != null && smartPassRefreshToken != null && smartPassIdToken != null)
        {
            outMap.put("smartpass_id_token", smartPassIdToken);
            outMap.put("smartpass_refresh_token",smartPassRefreshToken);
            outMap.put("smartpass_access_token",smartPassAccessToken);
        }
        return outMap;
    }
}
