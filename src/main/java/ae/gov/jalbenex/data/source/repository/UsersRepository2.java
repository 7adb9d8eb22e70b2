/*
 * Singleton repository for user data that sends profile, leave, staff, dashboard, language and
 * analytics requests to the remote source, and login state, remember-me, tokens and stored user
 * records to the local source. It keeps a map of employees keyed by the unique id from
 * access-token claims. The constructor fills that map through refreshCaches, which reads every
 * stored user, decodes claims from the raw JWT where they are missing, and writes repaired users
 * back. Basic-profile loads and logins also refresh the map, and local deletions remove entries.
 * Claim reads use mCurrentUserAccessToken, which this class sets in setRequestArgs and
 * setTempRequestArgs.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.constants.Lookups;
import ae.gov.jalbenex.data.Parsers.RoleRealmListConvertor;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.internal.User;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.Claims;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.IUser;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.realm.RememberedUser;
import ae.gov.jalbenex.data.realm.SmartPassInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.data.source.local.UserLocalDataSource;
import ae.gov.jalbenex.data.source.remote.UserRemoteDataSource;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.infrastructure.RepositoryManager2;
import ae.gov.jalbenex.util.Helpers;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UsersRepository2 extends Repository2 implements UserDataSource {
    /**
     * Shared instance. getInstance builds it on the first call; later calls return it and ignore
     * the data sources passed in, until destroyInstance clears it.
     */
    private static UsersRepository2 INSTANCE = null;
    private final UserRemoteDataSource mUsersRemoteDataSource;
    private final UserLocalDataSource mUsersLocalDataSource;
    GovEmployee mCachedEmployee;
    /**
     * Employees keyed by the claims unique id. It stays null until refreshEmployeeCache first
     * creates it, so readers must null-check as deleteUser does. For a key that is already
     * present, put replaces the employee and keeps the entry's original insertion position.
     */
    LinkedHashMap<String, GovEmployee> mCachedEmployees;

    public boolean isEmployeeCacheIsDirty() {
        return employeeCacheIsDirty;
    }

    public void setEmployeeCacheIsDirty(boolean employeeCacheIsDirty) {
        this.employeeCacheIsDirty = employeeCacheIsDirty;
    }

    public boolean ismCacheIsDirty() {
        return mCacheIsDirty;
    }

    public void setmCacheIsDirty(boolean mCacheIsDirty) {
        this.mCacheIsDirty = mCacheIsDirty;
    }

    /**
     * markCacheDirty sets the first two flags and refreshEmployeeCache clears
     * employeeCacheIsDirty; the last two flags are only declared in this class.
     */
    boolean mCacheIsDirty = false;
    boolean employeeCacheIsDirty = false;
    boolean governmentWorkerCacheIsDirty = false;
    boolean tempEmployerCacheIsDirty = false;


    private UsersRepository2(UserRemoteDataSource remoteDataSource, UserLocalDataSource localDataSource) {
        super(remoteDataSource, localDataSource);
        mUsersRemoteDataSource = remoteDataSource;
        mUsersLocalDataSource = localDataSource;
        // Loads stored users into the employee map at construction, so the cache is filled as soon
        // as the local source delivers its users.
        refreshCaches();
    }

    public static UsersRepository2 getInstance(UserRemoteDataSource remoteDataSource, UserLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new UsersRepository2(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance builds a new repository and runs refreshCaches again.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getBasicEmployeeProfile(final GetEmployeeUserCallback callback) {
       getBasicEmployeeFromRemoteDataSource(callback);
    }

    @Override
    public void getEmployeeLeaves(final String employerUniqueId, final GetEmployeeLeavesCallback callback) {
       getEmployeeLeavesFromRemote(employerUniqueId, callback);
    }

    private void getEmployeeLeavesFromRemote(String employerUniqueId, final GetEmployeeLeavesCallback callback) {
        mUsersRemoteDataSource.getEmployeeLeaves(employerUniqueId, callback);
    }
    @Override
    public void getStaffUnderManager(String username,String attendanceStatus, GetStaffUnderManagerCallback callback) {
        getStaffUnderManagerFromRemote(username,attendanceStatus,callback);

    }

    private void getStaffUnderManagerFromRemote(String username,String attendanceStatus, final GetStaffUnderManagerCallback callback) {
        mUsersRemoteDataSource.getStaffUnderManager(username,attendanceStatus, callback);


    }

    @Override
    public void getEmployeeProfile(int mode, final GetEmployeeUserCallback callback) {
       getEmployeeFromRemoteDataSource(mode, callback);
    }

    @Override
    public void getEmployeeDashboardInfo(String fromDate, String toDate,int mode,String username,final GetEmployeeDashboardInfoCallback callback) {
        mUsersRemoteDataSource.getEmployeeDashboardInfo(fromDate, toDate,mode,username,new GetEmployeeDashboardInfoCallback() {

            @Override
            public void onProfileInfoLoaded(ProfileInfo profileInfo) {
                callback.onProfileInfoLoaded(profileInfo);

            }

            @Override
            public void onProfileInfoLoadFail(Message message) {
                callback.onProfileInfoLoadFail(message);

            }
        });

    }


    private void getBasicEmployeeFromRemoteDataSource(final GetEmployeeUserCallback callback) {
        mUsersRemoteDataSource.getBasicEmployeeProfile(new GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(GovEmployee govEmployee) {
                // The id comes from the claims of the current token. The cache and the local store
                // are both updated before the caller is notified, so a listener that reads either
                // one sees the new profile.
                String uniqueId = mCurrentUserAccessToken.getClaims().getUniqueId();
                refreshEmployeeCache(uniqueId, govEmployee);
                saveEmployeeUser( mCurrentUserAccessToken,govEmployee);
                callback.onUserLoaded(govEmployee);

            }

            @Override
            public void onUserLoadFail(Message message) {
                callback.onUserLoadFail(message);

            }
        });
    }
    private void getEmployeeFromRemoteDataSource(int mode, final GetEmployeeUserCallback callback) {
        Log.d("Karim","karim");
        mUsersRemoteDataSource.getEmployeeProfile(mode, new GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(GovEmployee govEmployee) {
                Log.d("Karim","karim");
                // Unlike the basic profile, this result is only given roles and a token; it is
                // neither cached nor saved locally.
                fillUser(govEmployee);
                callback.onUserLoaded(govEmployee);

            }

            @Override
            public void onUserLoadFail(Message message) {
                callback.onUserLoadFail(message);

            }
        });
    }


    private void fillUser(GovEmployee govEmployee) {
        // Reads the token saved in preferences under "accesstoken". If none is saved, the employee
        // is passed on unchanged.
        AccessToken accessToken = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        if(accessToken!=null){
            List<String> rolesList = accessToken.getClaims().getRole();

            List<Constants.Role> role=new ArrayList<>();
            for(String r:rolesList){
                // A role string missing from ROLES_MAP adds a null entry. For example, roles
                // ["A","X"] with only "A" mapped give [roleA, null].
                role.add(Lookups.ROLES_MAP.get(r));
            }
            govEmployee.setRoles(role);
            govEmployee.setAccessToken(accessToken);
        }


    }




    @Override
    public boolean isEligibleToLogin(AccessToken accessToken) {
        // A user is eligible when the token carries at least one role that is a key of ROLES_MAP.
        // For example, ["X","A"] returns true on reaching "A", while a null or empty list returns
        // false.
        if(accessToken==null)
            return false;
        List<String> roles = accessToken.getClaims().getRole();
            if(roles==null || roles.isEmpty()){
                return false;
            }
            for(String r:roles){
                if(Lookups.ROLES_MAP.containsKey(r)){
                    return true;
                }
            }

        return false;
    }



    @Override
    public void saveEmployeeUser( AccessToken accessToken,GovEmployee user) {
        mUsersLocalDataSource.saveEmployeeUser(accessToken,user);
    }


    @Override
    public void changeLanguage(String language, final ChangeLanguageCallback callback) {
       mUsersRemoteDataSource.changeLanguage(language,callback);

    }

    @Override
    public void getAnalytics(String employeeId, GetAnalyticsCallback callback) {
        mUsersRemoteDataSource.getAnalytics(employeeId,callback);

    }


    @Override
    public void updateLoginStatus(IUser user, boolean isLoggedIn) {
        mUsersLocalDataSource.updateLoginStatus(user,isLoggedIn);
        // Only logging in reloads the cache; logging out leaves the existing entries in place.
        if(isLoggedIn){
            refreshCaches();
        }


    }

    @Override
    public void updateSmartPassUserInfo(IUser user, SmartPassInfo smartPassInfo) {
        mUsersLocalDataSource.updateSmartPassUserInfo(user,smartPassInfo);

    }

    @Override
    public void updateAccessToken(IUser user, AccessToken accessToken) {
        mUsersLocalDataSource.updateAccessToken(user,accessToken);

    }

    @Override
    public void updateRememberMe(IUser user, boolean rememberMe) {
        mUsersLocalDataSource.updateRememberMe(user,rememberMe);

    }
    @Override
    public RememberedUser getRememberedUser() {
       return mUsersLocalDataSource.getRememberedUser();

    }

    @Override
    public void updateUsername(IUser user, String username) {
        mUsersLocalDataSource.updateUsername(user,username);


    }

    @Override
    public void logoutUser(final GetOperationStatusCallback callback) {
        mUsersLocalDataSource.logoutUser(new GetOperationStatusCallback() {
            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onFailure(Message message) {
                callback.onFailure(message);

            }
        });

    }

    @Override
    public void deleteUser(final GetOperationStatusCallback callback,final User user) {

        mUsersLocalDataSource.deleteUser(new GetOperationStatusCallback() {
            @Override
            public void onSuccess(Message message) {
                // The map entry is dropped only after the local delete succeeds, and only for
                // GovEmployee records, keyed by their token's unique id. On failure the map is
                // left as it was.
                if(user.getRealmUser() instanceof GovEmployee) {
                    if (mCachedEmployees != null) {
                        mCachedEmployees.remove(user.getAccessToken().getClaims().getUniqueId());
                    }

                }
                callback.onSuccess(message);
            }

            @Override
            public void onFailure(Message message) {
                callback.onFailure(message);

            }
        },user);
    }

    // If deleted/logout smartpass user then end smartpass session
    private void logoutSmartPassUser(final SmartPassInfo smartPassInfo) {
        // Both calls pass null callbacks, so their outcome is not reported. Non-persistent
        // sessions are ended first, then the ID token is revoked for every smartpass user.
        if(smartPassInfo!=null && smartPassInfo.isSmartpassUser()){
            AccountRepository accountRepository = Injection.provideAccountRepository();
            // Deactivate smart pass non persistent access
            if(!smartPassInfo.isPersistentSmartpassAccess()) {
                accountRepository.endSmartPassNonPersistentUserSession(smartPassInfo,null);
            }
             // Revoke access token
             accountRepository.revokeSmartPassIdToken(smartPassInfo,null);
        }
    }

    @Override
    public void getAllUsers(GetAllUsersCallback callback) {
       mUsersLocalDataSource.getAllUsers(callback);
    }



    @Override
    public void getLoggedInUser(final GetLoggedInUserCallback callback) {
        Log.d("UserRepository","Fetching Logged In User");
        mUsersLocalDataSource.getLoggedInUser(new GetLoggedInUserCallback() {
            @Override
            public void onUserLoaded(IUser realmUser) {
                Log.d("UserRepository","Fetched User");
                    // Only when no token is held yet is the stored employee's token pushed into
                    // the RepositoryManager2 request args as ACCESS_TOKEN. Users of other types
                    // pass through without this, and the caller is notified in every case.
                    if(mCurrentUserAccessToken == null) {
                        if (realmUser instanceof GovEmployee) {
                            RepositoryManager2.getInstance().updateRequestArgs(Constants.RequestHeader.ACCESS_TOKEN,((GovEmployee) realmUser).getAccessToken());
                        }
                        Log.d("UserRepository","Broadcasted User ");
                    }
                callback.onUserLoaded(realmUser);
            }

            @Override
            public void onUserLoadFail(Message message) {
                callback.onUserLoadFail(message);
            }


        });

    }


    @Override
    public void getUserByUniqueId(String uniqueId,GetUserCallback callback) {
        mUsersLocalDataSource.getUserByUniqueId(uniqueId,callback);
    }

    private void refreshEmployeeCache(String employerUniqueId, GovEmployee user) {
        if (mCachedEmployees == null) {
            mCachedEmployees = new LinkedHashMap<>();
        }
        // A duplicate id keeps only the latest employee.
        mCachedEmployees.put(employerUniqueId, user);
        // Refreshed
        employeeCacheIsDirty =false;
    }

    public void refreshCaches() {
        getAllUsers(new GetAllUsersCallback() {
            @Override
            public void onUsersLoaded(List<GovEmployee> users) {
                for (final GovEmployee user : users) {
                    // Users without a token are skipped.
                    if(user.getAccessToken()==null)
                        continue;
                    if(user.getAccessToken().getClaims()==null){
                        // Claims missing from a stored token are decoded from the raw JWT and
                        // saved back, so later refreshes skip the decoding. Tokens that cannot be
                        // decoded are skipped.
                        Claims claims = extractClaims(user.getAccessToken().getAccessToken());
                        if (claims == null)
                            continue;
                        user.getAccessToken().setClaims(claims);
                        mUsersLocalDataSource.saveEmployeeUser(user.getAccessToken(),user);
                    }
                    String uniqueId = user.getAccessToken().getClaims().getUniqueId();
                    refreshEmployeeCache(uniqueId, user);

                }



            }

            @Override
            public void onUserLoadFail(List<Message> messages) {

            }
        });

    }


    /***
     * Claims extraction from jwt token
     */
    private Claims extractClaims(String jwtAccessToken) {

        Claims claims = null;
        // A JWT has the form header.payload.signature. For "h.p.s" the parts are ["h","p","s"] and
        // parts[1], "p", is the payload.
        String[] parts = jwtAccessToken.split("\\."); // split out the "parts" (header, payload and signature)

        // A token with no dot splits into one part, so no payload is read and null is returned.
        if (parts.length > 1) {
            String claimsJson = Helpers.base64UrlDecode(parts[1]);
            claims = createClaims(claimsJson);
        }
        if(claims !=null){
            return claims;
        }

        return null;
    }

    /***
     * Create claims from payload json
     */
    private Claims createClaims(String payload) {

        GsonBuilder builder = new GsonBuilder();
        // Skips only fields declared by String itself, so Gson does not reflect into String
        // internals. String-typed fields of Claims still parse, because their declaring class is
        // Claims.
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(String.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        // Any List<String> field, such as the roles, is read through RoleRealmListConvertor
        // instead of Gson's default list handling.
        Gson gson = builder.registerTypeAdapter(new TypeToken<List<String>>(){}.getType(), new RoleRealmListConvertor()).create();



        // Malformed JSON is swallowed without logging, other exceptions are logged, and a null
        // parse result logs a note; each of these paths returns null.
        try {
            Claims claims = gson.fromJson(payload, Claims.class);
            if(claims!=null){
                return claims;
            } else{
                android.util.Log.d("UserRepository","Couldn't understand claims");
            }
        } catch (JsonSyntaxException e) {
        } catch(Exception e) {
            android.util.Log.d(getClass().getSimpleName(),e.getMessage());
        }
        return null;
    }

    @Override
    public void markCacheDirty() {
        // Nothing in this class reads these flags apart from their getters.
        mCacheIsDirty = true;
        employeeCacheIsDirty = true;

    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        super.setRequestArgs(requestArgs);
        // Keeps a local copy of the token so that claim reads in the profile callbacks use the
        // latest arguments.
        mCurrentUserAccessToken = requestArgs.getAccessToken();

    }

    @Override
    public void setTempRequestArgs(RequestArgs requestArgs) {
        // Temporary arguments skip super.setRequestArgs, so the base arguments stay unchanged;
        // only the token and both data sources receive the temporary ones.
        mCurrentUserAccessToken = requestArgs.getAccessToken();

        mUsersRemoteDataSource.setTempRequestArgs(requestArgs);
        mUsersLocalDataSource.setTempRequestArgs(requestArgs);


    }

    @Override
    public void clearCaches(Constants.RequestHeader header) {

    }
}
