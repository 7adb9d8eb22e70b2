/*
 * Local singleton implementation of the account operations: tokens, user authentication and smart
 * pass sessions. Every method body is empty, so calls return without storing anything and no
 * callback is ever invoked. Because the class extends LocalDataSource, creating the instance runs
 * the base class initialization first.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.outgoing.SmartPassUserCredentials;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;

public class AccountLocalDataSource extends LocalDataSource implements AccountDataSource {

    /**
     * Holds the one shared instance; it is null until getInstance first runs.
     */
    private static AccountLocalDataSource INSTANCE;

    /**
     * Package-private and never assigned in this class, so it stays null unless code in the same
     * package sets it.
     */
    Message message;

    /**
     * Private, so getInstance is the only way to obtain an object; the implicit super() call still
     * runs the LocalDataSource constructor.
     */
    private AccountLocalDataSource() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static AccountLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountLocalDataSource();
        }
        return INSTANCE;
    }

    private void seed() {

    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void getAccessToken(UserCredentials userCredentials, AccessTokenCallback callback) {

    }

    @Override
    public void authenticateUser(UserCredentials userCredentials, AuthenticationCallback callback) {

    }

    @Override
    public void authenticateSmartPassUser(SmartPassUserCredentials smartPassUserCredentials, SmartPasAuthenticationCallback callback) {

    }

    @Override
    public void endSmartPassNonPersistentUserSession(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback) {

    }

    @Override
    public void revokeSmartPassIdToken(SmartPassInfo smartPassInfo, SmartPasAuthenticationCallback callback) {

    }

    @Override
    public void deleteAccessToken(AccessToken accessToken) {

    }

    @Override
    public void saveAccessToken(AccessToken moAccessToken) {

    }

    /**
     * Takes the old and the new token as a pair; the body is empty, so neither token is stored or
     * removed.
     */
    @Override
    public void replaceToken(AccessToken oldAccessToken, AccessToken npAccessToken) {

    }

    @Override
    public void updateAccessToken(UserCredentials userCredentials, AccessTokenCallback callback) {

    }

}
