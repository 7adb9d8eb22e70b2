/*
 * Wraps the account repository's token update in a single shared instance. getNewToken sends the
 * given token with the refresh_token grant and maps the repository's three callback outcomes one
 * for one onto the listener's three methods. The repository is fetched from Injection once, when
 * the instance is first built.
 */
package ae.gov.jalbenex.communication;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.data.source.repository.AccountRepository;
import ae.gov.jalbenex.infrastructure.Injection;

import android.content.Context;

/**
 * Exchanges the refresh token of the saved session for a new access token.
 */
public class TokenManager {

    private static TokenManager INSTANCE;

    private final AccountRepository mAccountRepository;

    private TokenManager() {
        mAccountRepository = Injection.provideAccountRepository();
    }

    /**
     * The context argument is not used here; the first call creates the instance and every later
     * call returns that same one.
     */
    public static TokenManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TokenManager();
        }
        return INSTANCE;
    }

    public void getNewToken(AccessToken token, final TokenChangeListener listener) {
        UserCredentials userCredentials = new UserCredentials("refresh_token", token);
        // A refused refresh and a network failure reach the listener through different methods, so
        // callers can tell them apart; the returned token and the failure message are not passed
        // on.
        mAccountRepository.updateAccessToken(userCredentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                listener.onTokenRefreshed(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                listener.onTokenRefreshRejected();
            }

            @Override
            public void onNetworkFailure(Message message) {
                listener.onTokenRefreshFailed();
            }
        });
    }

    public interface TokenChangeListener {

        void onTokenRefreshed(AccessToken token);

        void onTokenRefreshRejected();

        void onTokenRefreshFailed();
    }
}
