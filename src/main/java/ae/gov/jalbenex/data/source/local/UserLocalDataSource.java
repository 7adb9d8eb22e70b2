/*
 * Local singleton implementing the user contract. Its only stored state is the access token taken
 * from request arguments, set by either setRequestArgs or setTempRequestArgs. The other methods
 * are empty or return fixed values: a null remembered user and false login eligibility.
 * destroyInstance lets the next getInstance build a fresh object with no token.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.internal.User;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.IUser;
import ae.gov.jalbenex.data.realm.RememberedUser;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;

/**
 * Interactions with the localDb goes through the class.
 *
 */

public class UserLocalDataSource implements UserDataSource {

    private static UserLocalDataSource INSTANCE;

    /**
     * Package-private and never assigned in this class.
     */
    Message message;

    /**
     * Holds the token from the last RequestArgs passed in; it is null until one of the two setters
     * runs and is overwritten by each call.
     */
    AccessToken currentUserToken;


    private UserLocalDataSource() { }

    /**
     * Lazily creates the single instance and returns it until destroyInstance clears the
     * reference.
     */
    public static UserLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * Clears only the static reference. The object it is called on keeps working, but the next
     * getInstance creates a new one whose token is null.
     */
    public void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // A null requestArgs throws here; otherwise currentUserToken becomes whatever
        // getAccessToken returns, null included.
        this.currentUserToken = requestArgs.getAccessToken();
    }

    @Override
    public void setTempRequestArgs(RequestArgs requestArgs) {
        // Identical to setRequestArgs, so a temporary token replaces the current one instead of
        // being kept beside it.
        this.currentUserToken = requestArgs.getAccessToken();
    }

    @Override
    public void getLoggedInUser(final GetLoggedInUserCallback callback) {

    }

    @Override
    public void updateRememberMe(IUser user, boolean rememberMe) {
        // Ignores both arguments; it only calls clearAllRememberMe, whose body is empty.
        this.clearAllRememberMe();

    }


    private void clearAllRememberMe() {

    }


    @Override
    public void updateUsername(IUser user, String username) {

    }

    @Override
    public void deleteUser(final GetOperationStatusCallback callback, final User user) {

    }

    /**
     * Returns true unconditionally.
     */
    private boolean isLastUser() {
        return true;
    }

    @Override
    public void logoutUser(final GetOperationStatusCallback callback) {

    }

    private void logoutAllUsers() {

    }

    @Override
    public void updateLoginStatus(IUser user, boolean loginStatus) {

    }

    @Override
    public void getAllUsers(final GetAllUsersCallback callback) {

    }

    @Override
    public void getUserByUniqueId(String uniqueId, GetUserCallback callback) {

    }

    private void deleteEmployee(User user) {

    }

    @Override
    public RememberedUser getRememberedUser() {
        // Callers receive null and must check before use.
        return null;
    }

    @Override
    public void saveEmployeeUser(AccessToken token, GovEmployee user) {
    }

    @Override
    public void updateAccessToken(IUser user, AccessToken token) {
    }

    @Override
    public void getEmployeeProfile(int mode, GetEmployeeUserCallback callback) {

    }

    @Override
    public void getBasicEmployeeProfile(GetEmployeeUserCallback callback) {

    }

    @Override
    public void changeLanguage(String newCode, ChangeLanguageCallback callback) {

    }

    @Override
    public void getEmployeeLeaves(String employeeId, GetEmployeeLeavesCallback callback) {

    }

    @Override
    public void getStaffUnderManager(String username, String attendanceStatus, GetStaffUnderManagerCallback callback) {

    }

    @Override
    public void getEmployeeDashboardInfo(String fromDate, String toDate, int mode, String username, GetEmployeeDashboardInfoCallback callback) {

    }

    @Override
    public void getAnalytics(String employeeId, GetAnalyticsCallback callback) {

    }

    @Override
    public void updateSmartPassUserInfo(IUser user, SmartPassInfo smartPassInfo) {

    }

    @Override
    public boolean isEligibleToLogin(AccessToken accessToken) {
        // Returns false for any token, null included.
        return false;
    }
}
