/*
 * Signs in through TestSupport against a freshly reset backend, then reads the saved access token
 * back from preferences to check its decoded role claims and scheme. It then checks how
 * UsersRepository2 judges login eligibility as those roles change. A second test checks that a
 * preference written by key is read back unchanged.
 */
package ae.gov.jalbenex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.source.repository.UsersRepository2;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The JWT claims that AccountRepository decodes, and the login eligibility that UsersRepository2 derives from them. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void setUp() {
        // Reset before each test so that tokens and records from earlier tests do not carry over
        // into this one.
        TestSupport.resetBackend();
    }

    @Test
    public void tokenClaimsCarryTheRolesAndDecideEligibility() {
        TestSupport.signIn("manager");
        // signIn saves the token under "accesstoken" only after the repository has found it
        // eligible, so the token read back here is the one the app would use.
        AccessToken token = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        assertEquals(Arrays.asList("ActiveDirectoryUser", "ActiveDirectoryEmployeeManager"), token.getClaims().getRole());
        assertEquals("Bearer", token.getScheme());

        UsersRepository2 users = Injection.provideUsersRepository();
        assertTrue(users.isEligibleToLogin(token));

        // The role list is changed in place on the read-back token, and the same token is judged
        // again, so the role list is the only thing that differs between the three eligibility
        // checks.
        token.getClaims().setRole(Arrays.asList("Guest"));
        assertFalse("a role outside ROLES_MAP", users.isEligibleToLogin(token));
        token.getClaims().setRole(new ArrayList<>());
        assertFalse("no role", users.isEligibleToLogin(token));
    }

    @Test
    public void aPreferenceAddedIsReadBack() {
        Helper.addPreference("push_token", "f1e2d3");
        assertEquals("f1e2d3", Helper.getPreferenceByKey("push_token"));
    }
}
