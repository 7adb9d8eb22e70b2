/*
 * Runs the launch screen. It fetches API info, loads the shared links from it and checks the
 * installed version code against the minimum supported version. A supported version leads to a
 * runtime permission request, and both the granted and the denied outcome continue to
 * checkLoggedInUser. A version that is too old shows a dialog whose OK button opens the update
 * link and closes this screen. A failed fetch shows a dialog whose OK button reruns the check.
 * onCreate starts the check directly, and each of the two animation helpers ends in either the
 * version check or the permission request.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.communication.RuntimePermissionsActivity;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.source.datasource.SystemDataSource;
import ae.gov.jalbenex.data.source.repository.SystemRepository;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.infrastructure.LinksManager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class SplashScreenActivity extends RuntimePermissionsActivity {

    /**
     * This flag is true after a failed API-info fetch and false after an unsupported-version
     * reply.
     */
    private boolean onResponseFailed = false;

    /* Views */
    EditText usernameET;
    EditText passwordET;
    private Button loginButton;
    private View mMohreEntryLogoIv;
    private View mWhitePolygon;

    private SystemRepository systemRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemRepository = Injection.provideSystemRepository();
        // Set before the version check starts, ahead of any later screen.
        DashboardActivity.isWelcomeMessage = true;
        checkVersionOfApplication();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.launcher_act;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Both permission outcomes lead here, so denying permissions never blocks the launch.
        checkLoggedInUser();
    }

    @Override
    public void onPermissionsNotGranted() {
        checkLoggedInUser();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void populateScreen() {

    }


    @Override
    protected void initializeViews() {
        mMohreEntryLogoIv = findViewById(R.id.entry_mohre_logo);
        mWhitePolygon = findViewById(R.id.white_polygon);
    }

    /**
     * Starts both views at zero scale and grows them to full size. The polygon starts after 900 ms
     * and the logo after 1100 ms, each taking 500 ms, so the logo finishes about 1600 ms after the
     * call, and the version check then runs.
     */
    private void animateScaleLogoUp() {
        mWhitePolygon.setScaleX(0.0f);
        mWhitePolygon.setScaleY(0.0f);
        mMohreEntryLogoIv.setScaleX(0.0f);
        mMohreEntryLogoIv.setScaleY(0.0f);

        mWhitePolygon.animate().
                scaleX(1f).
                scaleY(1f).
                setStartDelay(900).
                setDuration(500).
                setInterpolator(AnimationUtils.loadInterpolator(SplashScreenActivity.this, android.R.interpolator.overshoot));
        mMohreEntryLogoIv.animate().
                scaleX(1f).
                scaleY(1f).
                setStartDelay(1100).
                setDuration(500).
                setInterpolator(AnimationUtils.loadInterpolator(SplashScreenActivity.this, Build.VERSION.SDK_INT >= 21 ?
                        android.R.interpolator.fast_out_slow_in : android.R.interpolator.decelerate_cubic)).
                withEndAction(() -> checkVersionOfApplication());
    }

    /**
     * Runs the same logo growth without first resetting the scale, and ends in the permission
     * request instead of the version check.
     */
    private void startAnimation() {
        mMohreEntryLogoIv.animate().
                scaleX(1f).
                scaleY(1f).
                setStartDelay(1100).
                setDuration(500).
                setInterpolator(AnimationUtils.loadInterpolator(SplashScreenActivity.this, Build.VERSION.SDK_INT >= 21 ?
                        android.R.interpolator.fast_out_slow_in : android.R.interpolator.decelerate_cubic)).
                withEndAction(this::makeRequestForPermissions);
    }

    /* Check API version */
    void checkVersionOfApplication() {
        systemRepository.getApiInfo(new SystemDataSource.GetApiInfoCallback() {
            @Override
            public void onApiInfoLoaded(ApiInfo apiInfo) {
                // Loads the links before any branch, because openPlayStore later reads the update
                // link from LinksManager.
                LinksManager.getInstance().initialize(new ArrayList<>(apiInfo.getLinks()));
                if (checkVersion(apiInfo.getMinimumAndroidSupportedVersion()))
                    makeRequestForPermissions();
                else {
                    onResponseFailed = false;
                    showRetryOption(getResources().getString(R.string.version_message), false);
                }
            }

            @Override
            public void onApiInfoFailed(Message message) {
                Log.d("", "onApiInfoFailed: ");
                onResponseFailed = true;
                showRetryOption(message.getMessage(), true);
            }
        }, 7, "");
    }

    /**
     * With connError set, the title is the server's message or a default connection error, and OK
     * retries the check. Otherwise the message is the body text, and OK opens the store.
     */
    protected void showRetryOption(String errorMessage, boolean connError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (connError) {
            if (null != errorMessage && !errorMessage.isEmpty()) {
                builder.setTitle(errorMessage);
            } else {
                builder.setTitle(getResources().getString(R.string.connection_error));
            }
            builder.setMessage(getResources().getString(R.string.try_again));

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    checkVersionOfApplication();
                }
            });
        } else {
            builder.setMessage(errorMessage);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openPlayStore();
                    dialog.dismiss();
                }
            });
        }


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean checkVersion(String versionMinimum) {
        try {
            // Also stores the installed code in Constants.VERSION_CODE for other code to use. For
            // example, installed 42 against a minimum of "40" returns true, while a minimum of
            // "4.2" fails tryParseInt and returns false. Any exception, including a failed package
            // lookup, also returns false, which treats the app as unsupported.
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Constants.VERSION_CODE = version;
            if (tryParseInt(versionMinimum) && version >= Integer.parseInt(versionMinimum))
                return true;
            else
                return false;
        } catch (Exception e) {
        }
        return false;
    }

    private void openPlayStore() {
        String appPackageName = getPackageName();
        String link = LinksManager.getInstance().getBuildUpdateLink();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        }
        finish();
    }

    /**
     * Reports only whether the value parses as an int; the parsed number is thrown away.
     */
    boolean tryParseInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    private void makeRequestForPermissions() {
        // Asks for vibration and both location permissions, with a string resource as the
        // explanation text.
        super.requestAppPermissions(new
                        String[]{Manifest.permission.VIBRATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, R.string.runtime_permissions_txt
                , 20);

    }
}
