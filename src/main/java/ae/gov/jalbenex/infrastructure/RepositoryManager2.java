/*
 * updateRequestArgs stores the token and builds one RequestArgs holding the current language and
 * the token's own header. It passes that same object to six repositories. getCurrentAccessToken
 * returns the last stored token.
 */
package ae.gov.jalbenex.infrastructure;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.repository.MohreRepository;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the access token of the signed-in user and hands a change of it on to the repositories.
 */
public class RepositoryManager2 {

    private static RepositoryManager2 INSTANCE;

    private AccessToken currentAccessToken;

    public static RepositoryManager2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryManager2();
        }
        return INSTANCE;
    }

    public AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public void updateRequestArgs(Constants.RequestHeader headerType, AccessToken accessToken) {
        // accessToken must not be null, because its key and value become a header below.
        currentAccessToken = accessToken;
        RequestArgs args = new RequestArgs();
        args.addHeader("Accept-Language", LanguageManager.getInstance().getCurrentLanguage());
        args.setAccessToken(accessToken);
        // The header name comes from the token itself rather than from a fixed constant.
        args.addHeader(accessToken.getKey(), accessToken.getValue());
        // The account, system and notifications repositories are not in this list, so this method
        // does not update them.
        List<MohreRepository> repositories = Arrays.asList(
                Injection.provideUsersRepository(),
                Injection.provideRequestsRepository(),
                Injection.provideIncidentsRepository(),
                Injection.provideEmployeesRepository(),
                Injection.provideUtilitiesRepository(),
                Injection.provideTalabatiLookupsRepository());
        for (MohreRepository repository : repositories) {
            repository.updateRequestArgs(headerType, args);
        }
    }
}
