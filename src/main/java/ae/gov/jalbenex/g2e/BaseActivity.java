/*
 * Shared base for screens. onCreate reads the saved application mode, user, access token and roles
 * from preferences, chooses the theme and sets the layout. It then calls initializeViews and
 * loadData, in that order. Subclasses supply the layout, view setup, data loading and screen
 * filling. Token refreshes go through TokenManager and return through the listener methods, which
 * either save the new token and reload or log out. A static timestamp shared by all instances lets
 * a screen that changed data make other screens reload when they resume.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.communication.TokenManager;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements TokenManager.TokenChangeListener {

    private static final String EXTRA_CRASHED_FLAG = "123";
    /**
     * Shared by every instance. onDataChanged moves it forward, and onResume compares each
     * screen's own lastUpdateTime against it.
     */
    protected static long globalUpdateTime = 0;
    protected long lastUpdateTime = 0;
    public ProfileInfo mProfileInfo;
    public ApplicationMode mCurrentApplicationMode = ApplicationMode.Unknown;
    protected GovEmployee currentUser;
    protected List<String> mCurrentRoles;
    protected AccessToken mCurrentAccessToken;
    protected ViewDataBinding bindedView;
    private boolean isBinding = false;
    private boolean mIsScreenLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode is read before super.onCreate so the grey theme is set before any view is
        // inflated.
        updateStatusBar();
        checkApplicationMode();
        if (mCurrentApplicationMode == ApplicationMode.Backend) {
            setTheme(R.style.AppThemeGrey);

        }

        super.onCreate(savedInstanceState);

        // The token is loaded before getRoles runs, because getRoles reads mCurrentAccessToken.
        currentUser = getCurrentUser();
        mCurrentAccessToken = getCurrentAccessToken();
        mCurrentRoles = getRoles();
        // getRoles returns an empty list when there is no token, so this branch runs only when the
        // token's claims give null roles. The return skips layout setup and data loading.
        if (mCurrentRoles == null) {
            logout();
            finish();
            return;
        }
        // isBinding stays false unless a subclass calls isBindingEnabled(true) before this point.
        // With binding on, the inflated binding is kept in bindedView.
        if (isBinding)
            bindedView = DataBindingUtil.setContentView(this, getLayoutResourceId());
        else
            setContentView(getLayoutResourceId());
        initializeViews();
        loadData();


    }

    protected boolean isBindingEnabled(boolean shouldBind) {
        this.isBinding = shouldBind;
        return this.isBinding;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initializeViews();

    protected abstract void loadData();

    protected void onCurrentUserLoaded(GovEmployee currentUser) {

    }

    protected abstract void populateScreen();

    protected List<String> getRoles() {
        if (mCurrentAccessToken != null) {
            return mCurrentAccessToken.getClaims().getValidRoles();
        }
        return new ArrayList<>();
    }

    protected void showRetryOption() {
        showRetryOption(null);
    }

    /**
     * A null or empty title falls back to the connection-error title. Yes reloads through
     * handleLoadDataFailureRetryConfirmation and No closes the screen; subclasses can override
     * both hooks.
     */
    protected void showRetryOption(String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (title == null || title.isEmpty())
            dialogBuilder.setTitle(getResources().getString(R.string.connection_error));
        else
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(getResources().getString(R.string.try_again));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                handleLoadDataFailureRetryConfirmation();
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                handleDataLoadFailureNoRetry();
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        // The dialog is not shown on an activity that is already finishing.
        if (!isFinishing()) alertDialog.show();
    }

    protected void handleLoadDataFailureRetryConfirmation() {
        loadData();
    }

    protected void handleDataLoadFailureNoRetry() {
        finish();
    }


    private AccessToken getCurrentAccessToken() {

        return Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);

    }

    protected GovEmployee getCurrentUser() {
        return Helper.getSavedObjectFromPreference("LOGGED_IN_GOV_EMPLOYEE", GovEmployee.class);
    }

    /**
     * When nothing is saved, the mode defaults to FrontEnd and that default is persisted, so
     * mCurrentApplicationMode is not null after this call.
     */
    private void checkApplicationMode() {
        mCurrentApplicationMode = Helper.getSavedObjectFromPreference("CURRENT_APPLICATION_MODE", ApplicationMode.class);
        if (mCurrentApplicationMode == null) {
            mCurrentApplicationMode = ApplicationMode.FrontEnd;
            Helper.saveObjectToSharedPreference("CURRENT_APPLICATION_MODE", mCurrentApplicationMode);
        }
    }

    /**
     * FrontEnd or Unknown switch to Backend, and Backend switches to FrontEnd.
     */
    protected void switchApplicationMode() {
        if (mCurrentApplicationMode != ApplicationMode.Backend)
            setApplicationMode(ApplicationMode.Backend);
        else setApplicationMode(ApplicationMode.FrontEnd);
    }

    /**
     * Saves the mode and reads it back, then restarts the flow in a new task, so onCreate picks
     * the theme for the new mode.
     */
    protected void setApplicationMode(ApplicationMode applicationMode) {
        Helper.saveObjectToSharedPreference("CURRENT_APPLICATION_MODE", applicationMode);
        checkApplicationMode();
        reloadFromDashBoard();
    }

    protected void reloadFromDashBoard() {
        checkLoggedInUser();
    }

    protected void showSuccessDialog(boolean isSuccessful, String title, String message) {
        ThankyouSupportFragment dialogFragment = ThankyouSupportFragment.newInstance(isSuccessful, title, message);
        // State loss is allowed so the dialog can still be added after the activity has saved its
        // state.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "dialog").commitAllowingStateLoss();
    }

    protected void checkLoggedInUser() {
        Intent intentToStart;
        AccessToken accessToken = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        String token = null;
        if (accessToken != null) token = accessToken.getAccessToken();
        // A missing user, a missing token or an empty token string leads to the login screen.
        if (getCurrentUser() == null || token == null || token.isEmpty()) {
            // Navigating to Sign in page
            intentToStart = new Intent(this, LoginActivity.class);
        } else {
            // The first time through, the walk-through flag is stored as true. Both branches open
            // the dashboard.
            Boolean isWalkThroughShown = Helper.getSavedObjectFromPreference("WALK_THROUGH_SHOWN", boolean.class);
            if (isWalkThroughShown != null && isWalkThroughShown)
                intentToStart = new Intent(this, DashboardActivity.class);
            else {
                intentToStart = new Intent(this, DashboardActivity.class);
                Helper.saveObjectToSharedPreference("WALK_THROUGH_SHOWN", true);
            }
        }
        // Clearing the task leaves the started screen as the only one, and this activity finishes
        // as well.
        intentToStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentToStart);
        finish();
    }

    public void showProgress(boolean showProgress, boolean lockScreen) {
        View progress = findViewById(R.id.progress_bar_layout);
        if (progress != null) {
            if (showProgress)
                progress.setVisibility(View.VISIBLE);
            else progress.setVisibility(View.GONE);
        }

        // With lockScreen true, FLAG_NOT_TOUCHABLE makes the window ignore all touches until a
        // later call passes false.
        mIsScreenLocked = lockScreen;
        if (lockScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when another screen called onDataChanged after this screen's last stamp. If
        // this screen's stamp is 0 and another screen set the global stamp to 1000, this screen
        // reloads on resume.
        if (lastUpdateTime < globalUpdateTime && lastUpdateTime < globalUpdateTime) {
            loadData();
        }
    }

    protected void onDataChanged() {
        // The caller stamps itself too, so it does not reload its own change when it resumes.
        globalUpdateTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
    }

    protected void logout() {
        // The token is read after preferences are cleared. If none is found or it is empty, the
        // login screen opens; otherwise the dashboard opens.
        Helper.clearPreferences(this);
        AccessToken accessToken = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        String token = null;
        if (accessToken != null) token = accessToken.getAccessToken();
        Intent intentToStart;
        if (token == null || token.isEmpty()) {
            // lets login
            intentToStart = new Intent(this, LoginActivity.class);
        } else {
            //   lets navigate to the success page
            intentToStart = new Intent(this, DashboardActivity.class);
        }
        intentToStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentToStart);
        finish();
    }


    /**
     * Asks TokenManager for a new token, using the saved one. The result comes back through one of
     * the three listener methods below.
     */
    protected void handleUnauthorized() {

        getNewToken(this);

    }

    public void getNewToken(BaseActivity baseActivity) {

        TokenManager tokenManager = TokenManager.getInstance(baseActivity);
        tokenManager.getNewToken(baseActivity.getCurrentAccessToken(), baseActivity);
    }

    @Override
    public void onTokenRefreshed(AccessToken token) {
        // The refreshed token replaces the saved one before loadData retries.
        Helper.saveObjectToSharedPreference("accesstoken", token);
        loadData();
    }

    @Override
    public void onTokenRefreshRejected() {
        // Rejection and failure are handled the same way: a toast, then logout.
        Toast.makeText(this, "You've been logged out, please login again", Toast.LENGTH_SHORT).show();
        logout();

    }

    @Override
    public void onTokenRefreshFailed() {
        Toast.makeText(this, "You've been logged out, please login again", Toast.LENGTH_SHORT).show();
        logout();
    }

    /**
     * Acts only when the user's saved language differs from the current one, ignoring case. It
     * then switches between en and ar, so a user language of "AR" while "en" is current restarts
     * the screen in "ar". Any other current language is left unchanged.
     */
    void checkToSetLanguage(Class className) {
        if (currentUser.getLanguage() != null &&
                !currentUser.getLanguage().toLowerCase().equals(LanguageManager.getInstance().getCurrentLanguage().toLowerCase())) {
            String currentLanguage = LanguageManager.getInstance().getCurrentLanguage();
            if (currentLanguage.equals("en")) {
                setLanguage("ar", className);
            } else if (currentLanguage.equals("ar")) {
                setLanguage("en", className);
            }
        }
    }

    /**
     * Stores the language, applies it as the app locale through Lingver, then restarts the given
     * screen so the new locale takes effect.
     */
    void setLanguage(String language, Class className) {
        LanguageManager.getInstance().setLanguage(language);
        Lingver.getInstance().setLocale(this, language);
        restartActivity(language, className);
    }

    protected void restartActivity(String language, Class className) {
        Intent restartIntent = new Intent(this, className);
        // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task is reused
        // and receives the intent instead of a new copy being created. The chosen language travels
        // in the "Language.Selected" extra.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        restartIntent.putExtra("Language.Selected", language);
        finish();
        startActivity(restartIntent);
    }

    private void updateStatusBar() {

        // Lets content draw behind the status bar while keeping the layout stable when system bars
        // appear or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    public enum ApplicationMode {
        Unknown, FrontEnd, Backend;

        /**
         * Numeric form passed to repository calls: FrontEnd gives 1, Backend gives 2, Unknown
         * gives 0.
         */
        public int getValue() {
            switch (this) {

                case FrontEnd:
                    return 1;
                case Backend:
                    return 2;
                default:
                    return 0;
            }
        }
    }
}
