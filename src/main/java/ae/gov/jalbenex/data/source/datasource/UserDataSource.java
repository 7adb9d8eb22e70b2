/*
 * Declares the contract for user and employee data. Most operations are asynchronous: each takes a
 * callback interface that pairs a success method with a failure method, and the failure method
 * usually receives a Message. A few queries return their answer directly instead, namely login
 * eligibility and the remembered user. Implementations receive per-request arguments through
 * setRequestArgs, inherited from DataSource, and through setTempRequestArgs, declared here.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.internal.User;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.EmployeeStats;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.IUser;
import ae.gov.jalbenex.data.realm.LeavesInfo;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.realm.RememberedUser;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.realm.StaffInfo;

import java.util.List;

public interface UserDataSource extends DataSource{

    interface GetUserCallback {

        void onUserLoaded(User user);

        void onUserLoadFail(Message message);

    }

    interface GetAllUsersCallback {

        void onUsersLoaded(List<GovEmployee> employeeList);

        /**
         * Unlike the other failure methods, this one receives a list of messages, so one failed
         * load can report several errors.
         */
        void onUserLoadFail(List<Message> messages);

    }

    interface GetLoggedInUserCallback {

        void onUserLoaded(IUser user);

        void onUserLoadFail(Message message);

    }

    interface GetEmployeeUserCallback {

        void onUserLoaded(GovEmployee user);

        void onUserLoadFail(Message message);

    }

    interface GetEmployeeLeavesCallback {

        void onLeavesLoaded(LeavesInfo moLeavesInfo);

        void onLeavesLoadFail(Message message);

    }

    interface GetStaffUnderManagerCallback {

        void onStaffListLoaded(StaffInfo moStaffInfo);

        void onStaffListLoadFail(Message message);

    }

    interface GetEmployeeDashboardInfoCallback {

        void onProfileInfoLoaded(ProfileInfo profileInfo);

        void onProfileInfoLoadFail(Message message);

    }

    interface GetAnalyticsCallback {

        /**
         * Carries EmployeeStats even though its method names match the dashboard callback, so the
         * two interfaces are easy to mix up when implementing.
         */
        void onProfileInfoLoaded(EmployeeStats profileInfo);

        void onProfileInfoLoadFail(Message message);

    }

    interface GetOperationStatusCallback {

        void onSuccess(Message message);

        void onFailure(Message message);

    }

    interface CreateUserCallback {

        void onUserCreated(Message message);

        void onUserCreateFail(Message message);

    }

    interface ChangeLanguageCallback {

        /**
         * Success carries no payload; only the failure path delivers a Message.
         */
        void onLanguageChanged();

        void onLanguageChangeFail(Message message);

    }

    /**
     * Returns its answer synchronously instead of through a callback, as getRememberedUser does.
     */
    boolean isEligibleToLogin(AccessToken moAccessToken);

    void getEmployeeProfile(int mode, final GetEmployeeUserCallback callback);

    void getBasicEmployeeProfile(final GetEmployeeUserCallback callback);

    void getLoggedInUser(final GetLoggedInUserCallback callback);

    void getUserByUniqueId(String uniqueId, GetUserCallback callback);

    RememberedUser getRememberedUser();

    void saveEmployeeUser(AccessToken token, GovEmployee employee);

    void changeLanguage(String newCode, final ChangeLanguageCallback callback);

    void updateAccessToken(IUser iUser, AccessToken accessToken);

    void updateUsername(IUser iUser, String username);

    void updateRememberMe(IUser iUser, boolean isRememberMeChecked);

    void updateLoginStatus(IUser iUser,  boolean isLoggedIn);

    void logoutUser(GetOperationStatusCallback callback);

    void getEmployeeLeaves(String employeeId, GetEmployeeLeavesCallback callback);

    void getStaffUnderManager(String username, String attendanceStatus, GetStaffUnderManagerCallback callback);

    void getAllUsers(final GetAllUsersCallback callback);

    /**
     * Takes the callback before the user, the reverse of most methods here, so callers must keep
     * this argument order.
     */
    void deleteUser(final GetOperationStatusCallback callback, User user);

    void getEmployeeDashboardInfo(String fromDate, String toDate, int mode, String username, GetEmployeeDashboardInfoCallback callback);

    void getAnalytics(String employeeId, GetAnalyticsCallback callback);

    void updateSmartPassUserInfo(IUser iUser, SmartPassInfo smartPassInfo);

    /**
     * The local implementation treats this exactly like setRequestArgs, overwriting its stored
     * access token with the one in these arguments.
     */
    void setTempRequestArgs(RequestArgs requestArgs);

}
