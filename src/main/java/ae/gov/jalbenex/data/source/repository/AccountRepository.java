/*
 * Manages sign-in and access tokens through a single shared instance. Authentication, SmartPass
 * session calls and token requests go to the remote AccountDataSource, while saving, replacing and
 * deleting tokens go to the local one. Each token returned by the remote source is enriched before
 * it reaches the caller: the middle dot-separated segment of the token string is Base64URL-decoded
 * and parsed with Gson into Claims, and the scheme is set to "Bearer". A successful refresh
 * replaces the stored old token with the new one, and a rejected refresh deletes the old token.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.Parsers.RoleRealmListConvertor;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.outgoing.SmartPassUserCredentials;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.Claims;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.util.Helpers;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Concrete implementation to load {@link AccessToken} and {@link UserCredentials},
 * centralizing token management for the other repositories.
 */

public class AccountRepository extends Repository2 implements AccountDataSource {

    /**
     * Set by the first getInstance call and never reset in this class, so every later caller
     * shares the same repository and data sources.
     */
    private static AccountRepository INSTANCE;

    private final AccountDataSource mAccountsRemoteDataSource;

    private final AccountDataSource mAccountsLocalDataSource;

    private boolean mCacheIsDirty = false;


    // Prevent direct instantiation.
    private AccountRepository(AccountDataSource accountsRemoteDataSource,
                              AccountDataSource accountsLocalDataSource) {
        super(accountsRemoteDataSource, accountsLocalDataSource);
        mAccountsRemoteDataSource = accountsRemoteDataSource;
        mAccountsLocalDataSource = accountsLocalDataSource;
    }

    /**
     * The data sources passed on the first call are kept; later calls return the existing instance
     * and ignore their arguments.
     */
    public static AccountRepository getInstance(AccountDataSource accountsRemoteDataSource,
                                                AccountDataSource accountsLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new AccountRepository(accountsRemoteDataSource, accountsLocalDataSource);
        }
        return INSTANCE;
    }




    /**
     * Has no effect here, although Repository2 calls it after access-token and language updates.
     */
    @Override
    public void clearCaches(Constants.RequestHeader headerType) {
    }

    @Override
    public void markCacheDirty() {
    }

    @Override
    public void authenticateUser(
            UserCredentials userCredentials,
            AuthenticationCallback callback) {

        // Does nothing when either argument is null, so no callback fires in that case.
        if (userCredentials != null && callback != null)
            mAccountsRemoteDataSource.authenticateUser(userCredentials, callback);
    }

    @Override
    public void authenticateSmartPassUser(
            SmartPassUserCredentials userCredentials,
            SmartPasAuthenticationCallback callback) {
        if (userCredentials != null && callback != null) {
            mAccountsRemoteDataSource.authenticateSmartPassUser(userCredentials, callback);
        }
    }

    @Override
    public void endSmartPassNonPersistentUserSession(
            SmartPassInfo smartPassInfo,
            SmartPasAuthenticationCallback callback) {
        // Only smartPassInfo is checked; the callback is passed to the remote source as given,
        // even when it is null.
        if (smartPassInfo != null) {
            mAccountsRemoteDataSource.endSmartPassNonPersistentUserSession(smartPassInfo, callback);
        }
    }

    @Override
    public void revokeSmartPassIdToken(
            SmartPassInfo smartPassInfo,
            SmartPasAuthenticationCallback callback) {
        if (smartPassInfo != null) {
            mAccountsRemoteDataSource.revokeSmartPassIdToken(smartPassInfo, callback);
        }
    }

    @Override
    public void getAccessToken(
            UserCredentials userCredentials,
            AccessTokenCallback callback) {

        // Always asks the remote source and never the stored token; the result gets its claims and
        // Bearer scheme in getAccessTokenFromRemoteDataSource.
        getAccessTokenFromRemoteDataSource(userCredentials, callback);
    }

    @Override
    public void updateAccessToken(
            final UserCredentials userCredentials,
            final AccessTokenCallback callback) {
        // userCredentials must be non-null and must carry the token being refreshed, because both
        // the issued and the rejected branch read userCredentials.getAccessToken() to find the
        // stored token to replace or delete.
        mAccountsRemoteDataSource.updateAccessToken(userCredentials, new AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                // Claims are attached before replaceToken, so the stored copy already carries the
                // decoded role data; if decoding fails, the claims are set to null.
                accessToken.setClaims(extractClaims(accessToken.getAccessToken()));
                accessToken.setScheme("Bearer");
                // The old token taken from the credentials is removed and the new one is stored in
                // its place, so the stored token stays tied to the same user.
                replaceToken(accessToken, userCredentials.getAccessToken());
                callback.onAccessTokenIssued(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                // Access Token might be jeopardized; let clear it.
                deleteAccessToken(userCredentials.getAccessToken());
                callback.onAccessTokenRejected(accessToken);
            }

            @Override
            public void onNetworkFailure(Message message) {
                callback.onNetworkFailure(message);
            }
        });
    }

    @Override
    public void replaceToken(AccessToken ToBeSaved, AccessToken ToBeDeleted) {
        // The local source receives the token to delete first and the token to save second, the
        // reverse of this method's parameter order.
        mAccountsLocalDataSource.replaceToken(ToBeDeleted, ToBeSaved); // let token mapped to its Right Person
    }

    @Override
    public void deleteAccessToken(AccessToken accessToken) {
        mAccountsLocalDataSource.deleteAccessToken(accessToken);
    }

    private void getAccessTokenFromRemoteDataSource(UserCredentials userCredentials,
                                                    final AccessTokenCallback callback) {
        // Works like the issued branch of updateAccessToken but stores nothing; rejection and
        // network failure are passed to the caller unchanged.
        mAccountsRemoteDataSource.getAccessToken(userCredentials, new AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                accessToken.setClaims(extractClaims(accessToken.getAccessToken()));
                accessToken.setScheme("Bearer");
                callback.onAccessTokenIssued(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                callback.onAccessTokenRejected(accessToken);
            }

            @Override
            public void onNetworkFailure(Message message) {
                callback.onNetworkFailure(message);
            }
        });
    }

    private void getAccessTokenFromLocalDataSource(final UserCredentials userCredentials,
                                                   final AccessTokenCallback callback) {
        // Passes on the local source's outcome as it is, without decoding claims or setting the
        // scheme.
        mAccountsLocalDataSource.getAccessToken(userCredentials, new AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                callback.onAccessTokenIssued(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                callback.onAccessTokenRejected(accessToken);
            }

            @Override
            public void onNetworkFailure(Message message) {
                 callback.onNetworkFailure(message);
            }
        });
    }

    /**
     * saves a valid Access Token downloaded after successful user login to the local store
     */
    @Override
    public void saveAccessToken(final AccessToken accessToken) {

        accessToken.setClaims(extractClaims(accessToken.getAccessToken()));  // populates a user's actual Role
        // Claims are attached before the local save, so the stored token keeps them; a token that
        // cannot be decoded is saved with null claims.
        mAccountsLocalDataSource.saveAccessToken(accessToken);
    }

    private Claims extractClaims(String accessToken) {

        // Splits on literal dots, since the regex escapes the dot. For "aaa.bbb.ccc" chunks has
        // length 3 and "bbb" is decoded, while a string with no dot gives length 1 and the method
        // returns null. A null token string would throw here.
        String[] chunks = accessToken.split("\\.");
        if (chunks.length > 1) {
            String accessTokenContent = Helpers.base64UrlDecode(accessToken.split("\\.")[1]);
            Claims claims = createClaims(accessTokenContent);
            if (claims != null)
                return claims;
        }
        return null;
    }

    private Claims createClaims(String accessTokenContent){
        // The exclusion strategy skips every field whose declaring class is String. List<String>
        // values are read through RoleRealmListConvertor instead of Gson's default list handling.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(String.class);
                    }
                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .registerTypeAdapter(new TypeToken<List<String>>() {}.getType(),
                        new RoleRealmListConvertor())
                .create();
        try {
            // Malformed JSON raises JsonSyntaxException, which is caught without logging, and any
            // other exception is logged at debug level. In every failure case, as well as a null
            // parse result, the method returns null.
            Claims claims = gson.fromJson(accessTokenContent, Claims.class);
            if (claims != null) {
                return claims;
            }
            else {
                Log.d("AccountRepository", "Couldn't understand claims");
            }
        } catch (JsonSyntaxException e) {
        }catch (Exception ex){
            Log.d(this.getClass().getSimpleName(), ex.getMessage());
        }
        return null;
    }
}
