/*
 * Loads employee data and changes the server-side language through the G2E user web service, via
 * one shared instance. The employee data covers profile, dashboard info, leaves, staff under a
 * manager, basic profile and analytics. Most requests first rebuild the static service from
 * Helper.getRequestArgs. getBasicEmployeeProfile and getAnalytics instead reuse whichever service
 * was built last by setHeader, setRequestArgs, setTempRequestArgs or changeLanguage, so one of
 * those must run before them. changeLanguage builds its own headers from the language and the
 * saved access token. Every request is asynchronous, and the callback receives the reply's first
 * item, a server Message or a CANNOT_REACH_SERVER message.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.internal.User;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.EmployeeStats;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.IUser;
import ae.gov.jalbenex.data.realm.LeavesInfo;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.realm.RememberedUser;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.realm.StaffInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.UserServices;
import ae.gov.jalbenex.helpers.Helper;

public class UserRemoteDataSource implements UserDataSource {

    private static UserRemoteDataSource INSTANCE = null;

    /**
     * Static and reassigned by every method that rebuilds the service; calls that do not rebuild
     * it use the last value assigned.
     */
    private static UserServices userServices;
    /**
     * Holds the builder of the last service made by setHeader, setRequestArgs or changeLanguage;
     * setTempRequestArgs does not update it.
     */
    private ServiceBuilder serviceBuilder;

    /**
     * To get single instance
     *
     * @return single user data source
     */
    public static UserRemoteDataSource getInstance() {
        // Created on the first call. The constructor builds nothing, so the service field stays
        // null until some method rebuilds it.
        if (INSTANCE == null) {
            INSTANCE = new UserRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private UserRemoteDataSource() {

    }

    /**
     * Reads the current request arguments from Helper and builds a new service against the G2E
     * base URL, replacing both the builder and the service fields.
     */
    private void setHeader() {
        RequestArgs requestArgs = Helper.getRequestArgs();
        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
        userServices = serviceBuilder
                .createService(UserServices.class);
    }

    @Override
    public void getEmployeeProfile(int mode, final GetEmployeeUserCallback callback) {
        setHeader();
        userServices.getEmployeeProfile(mode)
                .enqueue(new ResponseHandler<MohreResponse<GovEmployee>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<GovEmployee> data) {
                        // The reply's item list must not be empty, since its first item is taken
                        // as the employee.
                        GovEmployee result = data.getBody().getItems().get(0);
                        callback.onUserLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onUserLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        // A network failure has no server message, so CANNOT_REACH_SERVER is sent
                        // to the callback instead.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onUserLoadFail(error);
                    }
                });
    }

    @Override
    public void getEmployeeDashboardInfo(String fromDate, String toDate, int mode, String username, final GetEmployeeDashboardInfoCallback callback) {
        setHeader();
        // The four arguments go to the service unchanged; the first returned ProfileInfo is the
        // result.
        userServices.getEmployeeDashboardInformation(fromDate, toDate, mode, username)
                .enqueue(new ResponseHandler<MohreResponse<ProfileInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<ProfileInfo> data) {
                        ProfileInfo result = data.getBody().getItems().get(0);
                        callback.onProfileInfoLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onProfileInfoLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onProfileInfoLoadFail(error);
                    }
                });
    }

    @Override
    public void getEmployeeLeaves(String employeeNumber, final GetEmployeeLeavesCallback callback) {
        setHeader();
        userServices.getEmployeeLeaves(employeeNumber)
                .enqueue(new ResponseHandler<MohreResponse<LeavesInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<LeavesInfo> data) {
                        LeavesInfo result = data.getBody().getItems().get(0);
                        callback.onLeavesLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onLeavesLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onLeavesLoadFail(error);
                    }
                });
    }

    @Override
    public void getStaffUnderManager(String username, String attendanceStatus, final GetStaffUnderManagerCallback callback) {
        setHeader();
        userServices.getStaffUnderManager(username, attendanceStatus)
                .enqueue(new ResponseHandler<MohreResponse<StaffInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<StaffInfo> data) {
                        // Only the first StaffInfo item is passed to the callback.
                        StaffInfo result = data.getBody().getItems().get(0);
                        callback.onStaffListLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onStaffListLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onStaffListLoadFail(error);
                    }
                });
    }

    @Override
    public void getBasicEmployeeProfile(final GetEmployeeUserCallback callback) {
        // There is no setHeader here, so the request uses the service from the last rebuild,
        // including any headers set by setTempRequestArgs or changeLanguage. Before any rebuild
        // the field is still null.
        userServices.getBasicEmployeeInformation()
                .enqueue(new ResponseHandler<MohreResponse<GovEmployee>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<GovEmployee> data) {
                        GovEmployee result = data.getBody().getItems().get(0);
                        callback.onUserLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onUserLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onUserLoadFail(error);
                    }
                });
    }

    @Override
    public void setTempRequestArgs(RequestArgs requestArgs) {
        // Replaces only the service, not serviceBuilder, so these arguments apply to following
        // calls until the next rebuild, such as a setHeader call. Null arguments change nothing.
        if (requestArgs != null) {
            userServices = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL)
                    .createService(UserServices.class);
        }
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // Same build as setHeader but with the caller's arguments; null leaves both fields
        // unchanged.
        if (requestArgs != null) {
            serviceBuilder = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
            userServices = serviceBuilder
                    .createService(UserServices.class);
        }
    }

    @Override
    public void getLoggedInUser(GetLoggedInUserCallback callback) {
    }

    @Override
    public void getUserByUniqueId(String uniqueId, GetUserCallback callback) {
    }

    @Override
    public void getAllUsers(GetAllUsersCallback callback) {
    }

    @Override
    public void deleteUser(GetOperationStatusCallback callback, User user) {
    }

    @Override
    public void logoutUser(GetOperationStatusCallback callback) {
    }

    @Override
    public void changeLanguage(String lang, final ChangeLanguageCallback callback) {
        // Starts from empty request arguments, so the service built here carries only the
        // language, the access token and the Authorization header set in the next lines.
        RequestArgs requestArgs = new RequestArgs();
        requestArgs.addHeader("Accept-Language", lang);
        // Loads the access token saved under the key accesstoken. One must be saved, since
        // getAccessToken is called on it to build the Authorization header.
        AccessToken accessToken = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        requestArgs.setAccessToken(accessToken);
        // Sent as a bearer token: a stored token abc gives the header value Bearer abc.
        requestArgs.addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        // The rebuilt builder and service stay in the fields, so later calls that skip setHeader,
        // such as getAnalytics, also send these headers.
        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
        userServices = serviceBuilder
                .createService(UserServices.class);
        userServices.changeLanguage()
                .enqueue(new ResponseHandler<MohreResponse<ReportResult>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<ReportResult> data) {
                        // A status of 1 in the first returned item means the change was accepted;
                        // any other value is reported as UNKNOWN_ERROR.
                        int result = data.getBody().getItems().get(0).getStatus();
                        if (result == 1)
                            callback.onLanguageChanged();
                        else {
                            Message error = new Message(ErrorMessage.UNKNOWN_ERROR);
                            callback.onLanguageChangeFail(error);
                        }
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onLanguageChangeFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onLanguageChangeFail(error);
                    }
                });
    }

    @Override
    public void getAnalytics(String filter, final GetAnalyticsCallback callback) {
        // Like getBasicEmployeeProfile, this uses the service from the last rebuild without
        // calling setHeader.
        userServices.getAnalytics(filter)
                .enqueue(new ResponseHandler<MohreResponse<EmployeeStats>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<EmployeeStats> data) {
                        EmployeeStats result = data.getBody().getItems().get(0);
                        // The stats reach the callback through its onProfileInfoLoaded method.
                        callback.onProfileInfoLoaded(result);
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onProfileInfoLoadFail(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onProfileInfoLoadFail(error);
                    }
                });
    }

    @Override
    public void saveEmployeeUser(AccessToken accessToken, GovEmployee govEmployee) {
    }

    @Override
    public void updateAccessToken(IUser iUser, AccessToken accessToken) {
    }

    @Override
    public void updateLoginStatus(IUser iUser, boolean isLoggedIn) {
    }

    @Override
    public boolean isEligibleToLogin(AccessToken accessToken) {
        return false;
    }

    @Override
    public void updateRememberMe(IUser iUser, boolean isRemembered) {
    }

    @Override
    public RememberedUser getRememberedUser() {
        return null;
    }

    @Override
    public void updateUsername(IUser iUser, String username) {
    }

    @Override
    public void updateSmartPassUserInfo(IUser iUser, SmartPassInfo smartPassInfo) {
    }
}
