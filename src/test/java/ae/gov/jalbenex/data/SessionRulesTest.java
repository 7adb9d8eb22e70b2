package ae.gov.jalbenex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.data.source.repository.UsersRepository2;
import ae.gov.jalbenex.infrastructure.Injection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The JWT claims that AccountRepository decodes, and the login eligibility that UsersRepository2 derives from them. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    private AccessToken issue(String user) {
        AtomicReference<AccessToken> token = new AtomicReference<>();
        UserCredentials credentials = new UserCredentials("password", user, TestSupport.PASSWORD, "", "molapi offline_access", "0");
        Injection.provideAccountRepository().getAccessToken(credentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                token.set(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
            }

            @Override
            public void onNetworkFailure(Message message) {
            }
        });
        TestSupport.waitUntil(() -> token.get() != null);
        return token.get();
    }

    @Test
    public void tokenClaimsCarryTheRolesAndDecideEligibility() {
        AccessToken token = issue("manager");
        assertEquals(Arrays.asList("ActiveDirectoryUser", "ActiveDirectoryEmployeeManager"), token.getClaims().getRole());
        assertEquals("Bearer", token.getScheme());

        UsersRepository2 users = Injection.provideUsersRepository();
        assertTrue(users.isEligibleToLogin(token));

        token.getClaims().setRole(Arrays.asList("Guest"));
        assertFalse("a role outside ROLES_MAP", users.isEligibleToLogin(token));
        token.getClaims().setRole(new ArrayList<>());
        assertFalse("no role", users.isEligibleToLogin(token));
    }
}
