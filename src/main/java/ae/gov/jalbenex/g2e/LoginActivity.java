/*
 * Runs the login screen: it reads the username and password fields, requests an access token from
 * the account repository and, if the token is usable and eligible, stores it and the remember-me
 * choice in shared preferences, then loads the employee profile and hands over to the inherited
 * checkLoggedInUser. Control passes through nested callbacks, from performLogin to the token
 * callback, then getUser, actionLoginFromMain and getBasicEmployeeProfile. The loginRetried flag
 * is shared state: performLogin() clears it and shouldRetryLogin sets it, allowing one automatic
 * re-request per user attempt. The LAST_LOGGED_IN_USERNAME preference written after login is read
 * back in initializeViews to prefill the username.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.outgoing.UserCredentials;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.AccountDataSource;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.data.source.repository.AccountRepository;
import ae.gov.jalbenex.data.source.repository.UsersRepository2;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class LoginActivity extends ToolbarActivity {
    private static final String TAG = LoginActivity.class.getName();
    EditText usernameET, passwordET;
    private CheckBox rememberMeCheckBox;
    private TextView loginButton;
    private AccountRepository mAccountsRepository;
    private UsersRepository2 mUsersRepository;
    /**
     * False at the start of each user attempt; set on the first token response so that only one
     * automatic re-request happens.
     */
    private boolean loginRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: IN LOGINA CTIVITY  ");
        // Both repositories are assigned before super.onCreate, so any override the base onCreate
        // reaches already sees them set.
        mAccountsRepository = Injection.provideAccountRepository();
        mUsersRepository = Injection.provideUsersRepository();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.login);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        usernameET = (EditText) findViewById(R.id.usernameEt);
        passwordET = (EditText) findViewById(R.id.passwordEt);
        // Prefills the username saved by a previous remember-me login; an unchecked box saves an
        // empty string, which leaves the field blank.
        String username = Helper.getSavedObjectFromPreference
                ("LAST_LOGGED_IN_USERNAME", String.class);
        // Nothing has been saved yet, so the field starts blank instead of receiving null.
        if (username == null)
            username = "";
        usernameET.setText(username);
        loginButton = (TextView) findViewById(R.id.loginTv);
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                performLogin();
            }
        });
        rememberMeCheckBox = (CheckBox) findViewById(R.id.remember_me_chkbx);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void handleLoadDataFailureRetryConfirmation() {

        // Goes through performLogin(), which clears loginRetried, so a confirmed retry gets its
        // own automatic re-request.
        performLogin();
    }

    @Override
    protected void handleDataLoadFailureNoRetry() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getPageIconResourceId() {
        return 0;
    }

    public void performLogin() {
        // Resetting here makes every button press or confirmed retry a fresh attempt with one
        // automatic re-request.
        loginRetried = false;
        performLogin(usernameET.getText().toString(), passwordET.getText().toString());
    }

    public void performLogin(final String username, final String password) {
        String grantType = "password";
        String scope = "molapi offline_access";
        // Both checks return before showProgress, so no progress indicator is left showing on
        // empty input.
        if (username.isEmpty()) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_enter_username), Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_enter_password), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(true, true);
        final UserCredentials userCredentials = new UserCredentials(grantType, username, password, "", scope, "0");

        mAccountsRepository.getAccessToken(userCredentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken token) {
                // Because loginRetried starts false, the first response of any kind, including an
                // issued token, triggers one more request, and only the second response reaches
                // the code below; the progress indicator stays shown in between.
                if (shouldRetryLogin()) {
                    // Rereads the fields instead of using the parameters, so text edited while the
                    // first request was in flight is sent.
                    performLogin(usernameET.getText().toString(), passwordET.getText().toString());
                    return;
                }
                if (token != null) {
                    showProgress(false, false);

                    // An issued token with a null or empty access token string is reported as a
                    // plain error and nothing is saved.
                    if (token.getAccessToken() != null && !token.getAccessToken().isEmpty()) {

                        // An ineligible user stops here, before the token or username is saved.
                        if (!mUsersRepository.isEligibleToLogin(token)) {
                            Toast.makeText(LoginActivity.this, R.string.you_dont_have_permission_to_login_contact_hr,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        Helper.saveObjectToSharedPreference("accesstoken",
                                token);

                        // With the box unchecked an empty username is stored, so the next screen
                        // open shows a blank field.
                        if (rememberMeCheckBox.isChecked())
                            Helper.saveObjectToSharedPreference("LAST_LOGGED_IN_USERNAME", userCredentials.getUsername());
                        else
                            Helper.saveObjectToSharedPreference("LAST_LOGGED_IN_USERNAME", "");

                        // The token argument is not used further down this chain; the profile
                        // request in getBasicEmployeeProfile is built from the current application
                        // mode.
                        getUser(token);
                    } else {
                        Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showProgress(false, false);
                    Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAccessTokenRejected(AccessToken token) {
                if (shouldRetryLogin()) {
                    performLogin(usernameET.getText().toString(), passwordET.getText().toString());
                    return;
                }
                showProgress(false, false);

                Message msg = new Message(token.getErrorDescription());
                // Compares the name() of the error description with INVALID_USER_NAME_OR_PASSWORD
                // ignoring case; any other error, or a null description, offers a retry instead.
                if (token.getErrorDescription() != null
                        && token.getErrorDescription().name().toLowerCase()
                        .equals("INVALID_USER_NAME_OR_PASSWORD".toLowerCase())) {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.error_invalid_userid_password), Toast.LENGTH_SHORT).show();
                } else {
                    showRetryOption();
                }
            }

            @Override
            public void onNetworkFailure(Message msg) {
                if (shouldRetryLogin()) {
                    performLogin(usernameET.getText().toString(), passwordET.getText().toString());
                    return;
                }
                // The progress indicator is hidden only once the automatic re-request has also
                // failed.
                showProgress(false, false);
                Toast.makeText(LoginActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    // Returns true only on the first call after performLogin(), allowing a single automatic retry.
    boolean shouldRetryLogin() {
        if (loginRetried) {
            return false;
        }
        loginRetried = true;
        return true;
    }

    private void getUser(AccessToken token) {
        actionLoginFromMain(token);
    }

    private void actionLoginFromMain(AccessToken token) {
        // govId is passed as null and getBasicEmployeeProfile never reads it.
        getBasicEmployeeProfile(null);
    }

    private void getBasicEmployeeProfile(final String govId) {
        showProgress(true, true);

        // Shows progress again, since the token callback hid it before getUser was called.
        mUsersRepository.getEmployeeProfile(mCurrentApplicationMode.getValue(), new UserDataSource.GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(GovEmployee user) {

                // If name is null for whatever reason, stay in the login screen and show alert dialog
                if (user.getName() == null || user.getName().equals(""))
                {
                    // The dialog cannot be cancelled, so the user must press OK, which clears both
                    // fields; the profile is not saved and currentUser is left unchanged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage(LoginActivity.this.getString(R.string.contact_help_desk))
                            .setCancelable(false)
                            .setPositiveButton(LoginActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    usernameET.setText("");
                                    passwordET.setText("");
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else {

                    // The profile is stored and the device registered before currentUser is set
                    // and checkLoggedInUser runs.
                    Helper.saveObjectToSharedPreference("LOGGED_IN_GOV_EMPLOYEE", user);
                    Helper.registerDevice(user, LoginActivity.this);
                    currentUser = user;
                    checkLoggedInUser();
                }
                // Runs after either branch, so the progress indicator is hidden once the dialog is
                // shown or checkLoggedInUser has returned.
                showProgress(false, false);

            }

            @Override
            public void onUserLoadFail(Message errMsg) {
                showProgress(false, false);

                // The error text comes from Utils.getServerErrorMsg for this message, followed by
                // the retry option.
                Toast.makeText(LoginActivity.this, Utils.getServerErrorMsg(LoginActivity.this,errMsg), Toast.LENGTH_SHORT).show();
                showRetryOption();
            }
        });
    }

}
