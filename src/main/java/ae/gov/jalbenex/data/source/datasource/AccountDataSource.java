/*
 * Declares account and session operations: local access-token persistence (save, delete, replace)
 * and network calls that issue or update tokens, authenticate by credentials or SmartPass, and
 * revoke or end SmartPass sessions. Each network method reports through one of three callback
 * interfaces. Each interface separates a success result, a rejection carrying an AccessToken, and
 * a network failure carrying a Message.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.SecretQuestion;
import ae.gov.jalbenex.data.incoming.SmartPassTokenResponse;
import ae.gov.jalbenex.data.outgoing.SmartPassUserCredentials;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.SmartPassInfo;

public interface AccountDataSource extends DataSource {

    void saveAccessToken(AccessToken accessToken);

    void updateAccessToken(UserCredentials userCredentials, AccessTokenCallback callback);

    void deleteAccessToken(AccessToken token);

    void getAccessToken(UserCredentials credentials, AccessTokenCallback callback);

    void authenticateUser(UserCredentials credentials, AuthenticationCallback callback);

    void authenticateSmartPassUser(SmartPassUserCredentials credentials, SmartPasAuthenticationCallback callback);

    void revokeSmartPassIdToken(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback);

    void endSmartPassNonPersistentUserSession(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback);

    /**
     * Takes both the stored token and its replacement, so the old token must be identified to the
     * implementation.
     */
    void replaceToken(AccessToken oldToken, AccessToken newToken);

    /**
     * Success here delivers a SecretQuestion rather than a token, unlike AccessTokenCallback.
     */
    interface AuthenticationCallback {

        void onAuthenticationSuccess(SecretQuestion secretQuestion);

        void onAuthenticationFailed(AccessToken accessToken);

        void onNetworkFailure(Message message);

    }

    interface AccessTokenCallback {

        void onAccessTokenIssued(AccessToken accessToken);

        void onAccessTokenRejected(AccessToken accessToken);

        void onNetworkFailure(Message message);
    }

    /**
     * Revoking and ending SmartPass sessions share this callback with SmartPass login, so their
     * success also arrives as a SmartPassTokenResponse.
     */
    interface SmartPasAuthenticationCallback {

        void onAuthenticationSuccess(SmartPassTokenResponse response);

        void onAuthenticationFailed(AccessToken accessToken);

        void onNetworkFailure(Message message);

    }

}
