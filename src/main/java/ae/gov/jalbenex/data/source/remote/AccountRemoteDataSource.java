/*
 * Sends token and login requests to the SSO_API_BASE_URL service and turns each reply into
 * callback calls. The private constructor, reached once through getInstance, fills the static
 * accountServices. Each enqueued request ends in one of three branches: a success body, an error
 * body parsed as AccessToken, or a network failure turned into a CANNOT_REACH_SERVER Message. The
 * smart pass and token-storage overrides have empty bodies.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.incoming.SecretQuestion;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.outgoing.SmartPassUserCredentials;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.AccountServices;

public class AccountRemoteDataSource implements AccountDataSource {

    private static AccountRemoteDataSource INSTANCE = null;

    /**
     * Static, but assigned in the private constructor, so it is null until getInstance has run
     * once.
     */
    private static AccountServices accountServices;

    /**
     * To get single instance
     *
     * @return single account data source
     */
    public static AccountRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor; the token calls are sent without the session headers
     */
    private AccountRemoteDataSource() {
        accountServices = new ServiceBuilder()
                .setBaseUrlType(BaseUrlType.SSO_API_BASE_URL)
                .createService(AccountServices.class);
    }

    /**
     * Ignored here: accountServices stays the client built in the constructor whatever arguments
     * are passed.
     */
    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void getAccessToken(UserCredentials credentials, final AccessTokenCallback callback) {
        // The handler's class argument tells it to read error bodies as AccessToken, which is why
        // onError below receives an AccessToken and not a Message.
        accountServices.getAccessToken(credentials.toMap())
                .enqueue(new ResponseHandler<AccessToken, AccessToken>(AccessToken.class) {
                    @Override
                    public void onResponse(AccessToken accessToken) {
                        callback.onAccessTokenIssued(accessToken);
                    }

                    @Override
                    public void onError(AccessToken accessToken) {
                        callback.onAccessTokenRejected(accessToken);
                    }

                    @Override
                    public void onNetworkError() {
                        // A call that got no reply is reported as a Message built from
                        // CANNOT_REACH_SERVER, on its own callback apart from server rejections.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onNetworkFailure(error);
                    }
                });
    }

    /**
     * Asks for a new token with the refresh token the credentials carry.
     */
    @Override
    public void updateAccessToken(UserCredentials userCredentials, AccessTokenCallback callback) {
        // Uses the same endpoint and the same three callbacks as a first login, so a refreshed
        // token arrives through onAccessTokenIssued exactly like a new one.
        getAccessToken(userCredentials, callback);
    }

    @Override
    public void authenticateUser(UserCredentials credentials, final AuthenticationCallback callback) {
        accountServices.authenticate(credentials.toMap())
                .enqueue(new ResponseHandler<SecretQuestion, AccessToken>(AccessToken.class) {
                    @Override
                    public void onResponse(SecretQuestion secretQuestion) {
                        callback.onAuthenticationSuccess(secretQuestion);
                    }

                    @Override
                    public void onError(AccessToken accessToken) {
                        callback.onAuthenticationFailed(accessToken);
                    }

                    @Override
                    public void onNetworkError() {
                        // Routed to onNetworkFailure, not onAuthenticationFailed, so the caller
                        // can tell a lost connection from refused credentials.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onNetworkFailure(error);
                    }
                });
    }

    @Override
    public void authenticateSmartPassUser(SmartPassUserCredentials credentials, SmartPasAuthenticationCallback callback) {
    }

    @Override
    public void revokeSmartPassIdToken(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback) {
    }

    @Override
    public void endSmartPassNonPersistentUserSession(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback) {
    }

    @Override
    public void saveAccessToken(AccessToken accessToken) {
    }

    @Override
    public void deleteAccessToken(AccessToken token) {
    }

    @Override
    public void replaceToken(AccessToken oldToken, AccessToken newToken) {
    }
}
