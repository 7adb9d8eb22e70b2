/*
 * Adds a shared toolbar, progress overlay and check-out countdown to the screens that extend it.
 * initializeViews looks up the header views, wires them to this class's onClick and applies
 * Arabic-specific margins. onStart schedules a check-out notification from the remaining time,
 * then registers a receiver that refreshes the countdown; onStop unregisters it.
 * getRemainingTimeText is the one place the countdown string is built, and it reads currentUser
 * and the remaining-time layout set up by initializeViews.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.CheckoutNotificationWorker;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.util.Helpers;
import ae.gov.jalbenex.util.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ToolbarActivity extends BaseActivity implements View.OnClickListener {

    public static final String REMAINING_TIME_EXTRAS = "remaining.time.extras";
    /**
     * Intent extra key under which the current user is passed to the attendance timer screen.
     */
    public static final String CURRENT_USER_EXTRAS = "current.user.extras";

    protected static final String CHANGED_LANGUAGE = "Language.Selected";

    protected TextView checkInCheckOut;

    /**
     * Records the lockScreen flag last given to showProgress.
     */
    private Boolean mIsScreenLocked = false;
    protected boolean mHasRefreshProgress;
    /**
     * Request code passed with the attendance timer launch from the remaining-time layout.
     */
    protected int ATTENDANCE_UPDATE_REQUEST_CODE = 1234;

    protected AppCompatImageView liveChatLogo;
    protected AppCompatImageView toolbarLogo;
    private View header;
    private TextView lblTitle;
    private TextView lblSubTitle;
    private ImageView indicator;
    protected TextView remainingTimeTv;
    protected TextView remainingText;
    private View remainingTimeLayout;

    DateFormat timeFormatter12h = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    DateFormat timeFormatter24h = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Has no explicit locale, so it formats with the device default.
     */
    DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

    DateFormat timeOnlyFormatter = new SimpleDateFormat("HH:mm", new Locale("en"));
    DateFormat timeOnlyAmPmFormatter = new SimpleDateFormat("hh:mm a", new Locale("en"));
    BroadcastReceiver _broadcastReceiver;
    private TagSearchFragment tagSearchFragment;

    /**
     * The title, subtitle, countdown and header views are looked up only when the layout has a
     * toolbarLogo; otherwise they stay null, and setScreenTitle, setScreenSubTitle and
     * setScreenIcon need them.
     */
    @Override
    protected void initializeViews() {
        indicator = findViewById(R.id.img_indicator);
        // Screens that report an editable header hide the indicator image.
        if (indicator != null && isHeaderEditable()) {
            indicator.setVisibility(View.GONE);
        }
        liveChatLogo = findViewById(R.id.live_chat_aref);
        toolbarLogo = findViewById(R.id.toolbarLogo);

        if (liveChatLogo != null)
            liveChatLogo.setOnClickListener(this);

        if (toolbarLogo != null) {
            toolbarLogo.setOnClickListener(this);
            lblTitle = findViewById(R.id.lblTitle);
            lblSubTitle = findViewById(R.id.lblSubTitle);
            remainingTimeTv = findViewById(R.id.remaining_time_tv);
            remainingText = findViewById(R.id.remaing_txt);
            checkInCheckOut = findViewById(R.id.check_in_out);
            remainingTimeLayout = findViewById(R.id.remaining_time_layout);
            if (remainingTimeLayout != null) {
                remainingTimeLayout.setOnClickListener(this);
            }
            header = findViewById(R.id.header);

            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
            String formattedDate = df.format(currentTime.getTime());
            df = new SimpleDateFormat("EE");
            String date = df.format(currentTime.getTime());

            // Users who hold none of the analyst roles are switched whenever the current mode is
            // not FrontEnd.
            if (!isAnalyst() && mCurrentApplicationMode != ApplicationMode.FrontEnd) {
                switchApplicationMode();
            }
        }


        // Runs after the lookups above because it adjusts checkInCheckOut and the remaining-time
        // views found there.
        removePaddingInCaseOfArabic();


    }

    private void removePaddingInCaseOfArabic() {
        String currentLanguage = LanguageManager.getInstance().getCurrentLanguage();
        // Only the "ar" language changes anything; other languages keep the layout's own margins.
        if (currentLanguage.equals("ar")) {

            // A -15dp top margin pulls the check-in/out label up; the two remaining-time views
            // share one params object with a -8dp top margin.
            LinearLayoutCompat.LayoutParams remaingTimeLp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            remaingTimeLp.setMargins(0, Utils.dpToPx(-15, this), 0, 0);
            if (checkInCheckOut != null)
                checkInCheckOut.setLayoutParams(remaingTimeLp);

            LinearLayoutCompat.LayoutParams remainingTimLp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            remainingTimLp.setMargins(0, Utils.dpToPx(-8, this), 0, 0);
            if (remainingTimeTv != null && remainingText != null) {
                remainingTimeTv.setLayoutParams(remainingTimLp);
                remainingText.setLayoutParams(remainingTimLp);
            }

        }
    }

    /**
     * Returns false with no loaded user, else true if the user holds any one of the three listed
     * roles.
     */
    protected boolean isAnalyst() {
        if (getCurrentUser() == null)
            return false;
        List<Constants.Role> roles = getCurrentUser().getRoles();
        return roles.contains(Constants.Role.LANDESK_MOL_MANAGER) ||
                roles.contains(Constants.Role.LANDESK_ANALYST_LEVEL_2) ||
                roles.contains(Constants.Role.LANDESK_ANALYST_LEVEL_1);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStart() {
        super.onStart();
        scheduleCheckoutNotification();
        // Each ACTION_TIME_TICK arrives once a minute, so the countdown is refreshed minute by
        // minute while the screen is started.
        _broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // fired every minute
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    if (currentUser != null && remainingTimeTv != null
                    ) {
                        remainingTimeTv.setText(getRemainingTimeText(currentUser.getExpectedCheckOut()));
                    }
                }

                // Also refreshes the countdown text, for any delivered action.
                updateRemainingTime();
            }
        };

        registerReceiver(_broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // Fills the countdown right away rather than waiting up to a minute for the first tick.
        updateRemainingTime();


    }

    /**
     * Converts the "HH:mm" countdown to seconds: "03:25" gives 3*3600 + 25*60 = 12300 seconds.
     */
    private void scheduleCheckoutNotification() {
        if (currentUser == null) return;

        int secondsToNotification = 0;
        try {
            String remainingTime = getRemainingTimeText(currentUser.getExpectedCheckOut());
            // 2 : 10
            String[] remainingTimeParts = remainingTime.split(":");
            // An empty string (no remaining-time layout) splits into one part, so nothing is added
            // and the value stays 0.
            if (remainingTimeParts != null && remainingTimeParts.length > 1) {
                int total = Integer.parseInt(remainingTimeParts[0]) * 60 * 60;
                total += Integer.parseInt(remainingTimeParts[1]) * 60;
                if (remainingTimeParts.length > 2) {
                    total += Integer.parseInt(remainingTimeParts[2]);
                }
                secondsToNotification = total;
            }
        } catch (Exception e) {
        }
        // Zero means nothing remains or the text could not be read, so any existing notification
        // is left as it is; otherwise it is cancelled and rescheduled so only one is pending.
        if (secondsToNotification != 0) {
            CheckoutNotificationWorker.cancelNotification();
            CheckoutNotificationWorker.scheduleNotification(secondsToNotification);
        }

    }

    protected void updateRemainingTime() {
        if (currentUser == null) return;
        if (remainingTimeTv != null)
            remainingTimeTv.setText(getRemainingTimeText(currentUser.getExpectedCheckOut()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ends this instance and starts a fresh one with the new intent, so the screen is rebuilt
        // from the new extras.
        finish();
        startActivity(intent);
    }

    /**
     * Returns "" when the layout lacks the countdown view, and "00:00" when the user, check-out or
     * check-in time is missing or parsing fails; otherwise it makes the countdown visible as a
     * side effect.
     */
    protected String getRemainingTimeText(String checkOut) {
        if (remainingTimeLayout == null)
            return "";
        if (currentUser != null && checkOut != null && currentUser.getCheckInTime() != null) {
            remainingTimeLayout.setVisibility(View.VISIBLE);

            try {
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY); // Get hour in 24 hour format
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);

                // Builds the current time as "HH:mm:ss" with English digits so the parser below
                // can read it whatever the device locale.
                String currentTime = String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + String.format(Locale.ENGLISH, "%02d", second);

                // DateFormat.parse(String) reads only the leading "HH:mm", so seconds are dropped
                // and both dates fall on the same base day.
                Date date1 = timeFormatter24h.parse(currentTime);
                Date date2 = timeFormatter24h.parse(checkOut);

                long difference = date2.getTime() - date1.getTime();
                // A check-out time already passed clamps to zero and shows "00:00" instead of a
                // negative value.
                if (difference < 0) {
                    difference = 0;
                }

                // Example: now 14:05:30 and check-out "17:30" give 12,300,000 ms, so 3 hours and
                // 25 minutes, returned as "03:25".
                long minutes = (difference / (1000 * 60)) % 60;
                long hours = (difference / (1000 * 60 * 60)) % 24;
                return String.format(Locale.ENGLISH, "%02d", hours) + ":" + String.format(Locale.ENGLISH, "%02d", minutes);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "00:00";
    }

    @Override
    public void onStop() {
        super.onStop();
        if (_broadcastReceiver != null)
            unregisterReceiver(_broadcastReceiver);
    }

    /**
     * True when more than five minutes (300,000 ms) have passed since the saved USER_CALLED_AT
     * time; with no saved value it counts from 0, so it is true.
     */
    private boolean isUserDirty() {
        Long lastSavedDatetime = (Helper.getSavedObjectFromPreference("USER_CALLED_AT", Long.class));
        if (lastSavedDatetime == null)
            lastSavedDatetime = 0L;
        long currentDatetime = System.currentTimeMillis();
        if ((currentDatetime - lastSavedDatetime) > (5 * 60 * 1000)) {
            return (true);

        }
        return (false);
    }

    @Override
    protected void onCurrentUserLoaded(GovEmployee employee) {
        super.onCurrentUserLoaded(employee);
    }

    /**
     * Turns "17:30" into "05:30 PM"; returns null if the input is not in "HH:mm" form.
     */
    private String convertTo12HrString(String time) {
        SimpleDateFormat format24h = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat format12h = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        try {
            return format12h.format(format24h.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void populateScreen() {
    }



    /**
     * Opens the live chat in WebViewActivity, passing the page address and title as the "URL" and
     * "title" extras.
     */
    protected void launchLiveChat() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", "https://cdn.arabot.ae/webcomponent-demo.php?botid=BOT_ID&env=7");
        intent.putExtra("title", getString(R.string.live_chat));
        startActivity(intent);
    }


    /**
     * Passes the current user to the timer screen and expects a result under
     * ATTENDANCE_UPDATE_REQUEST_CODE.
     */
    private void launchRemainingTimeActivity() {
        Intent intent = new Intent(this, AttendanceTimerActivity.class);
        intent.putExtra(CURRENT_USER_EXTRAS, currentUser);
        startActivityForResult(intent, ATTENDANCE_UPDATE_REQUEST_CODE);
    }

    protected void launchRequestsList() {
        Intent intent = new Intent(this, RequestsListActivity.class);
        startActivity(intent);
    }

    protected void launchIncidentsList() {
        Intent intent = new Intent(this, IncidentsListActivity.class);
        startActivity(intent);
    }



    protected void launchAttendanceActivity(GovEmployee user) {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.putExtra("EMPLOYEE_ARG", user);
        startActivity(intent);
    }

    public void setScreenTitle(String title) {
        lblTitle.setText(title);
    }

    public void setScreenSubTitle(String title) {
        // An empty title leaves the subtitle's current visibility and text untouched.
        if (!title.equals("")) {
            lblSubTitle.setVisibility(View.VISIBLE);
            lblSubTitle.setText(title);
        }
    }

    public void setScreenIcon(Drawable drawable) {
        toolbarLogo.setImageDrawable(drawable);
        toolbarLogo.setContentDescription(getString(R.string.back));
    }

    public void setScreenIcon(String icon, boolean isEmployee) {
        // Needs a loaded currentUser, since its placeholder is passed to the image loader.
        Helpers.loadImage(toolbarLogo, icon, isEmployee, currentUser.getPlaceHolder());
        toolbarLogo.setContentDescription(getString(R.string.my_info));
    }



    protected void onDataLoaded() {
        showProgress(false, false);
    }

    protected void onDataLoadFailed(Message message) {
        onDataLoadFailed(message, false);
    }

    /**
     * With showError the server message is shown with the retry option; otherwise a retry option
     * without that text is shown.
     */
    protected void onDataLoadFailed(Message message, boolean showError) {
        showProgress(false, false);
        if (showError) {
            this.showRetryOption(message.getMessage());
        } else {
            this.showRetryOption();
        }
    }

    @Override
    public void showProgress(boolean isVisible, boolean lockScreen) {
        View view = findViewById(R.id.progress_bar_layout);
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // The lock flag is applied even when the progress layout is absent.
        mIsScreenLocked = lockScreen;
        if (lockScreen) {
            // FLAG_NOT_TOUCHABLE stops the window from receiving touches, blocking input until a
            // later call clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


    /**
     * Unlike showProgress, these two helpers change only the overlay's visibility and leave touch
     * locking as it is.
     */
    protected void hideProgressBar() {
        View view = findViewById(R.id.progress_bar_layout);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showProgressBar() {
        View view = findViewById(R.id.progress_bar_layout);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses return true to hide the indicator image during initializeViews.
     */
    protected boolean isHeaderEditable() {
        return false;
    }

    /**
     * The toolbar icon closes the screen by default; subclasses can override this.
     */
    protected void onIconClicked() {
        finish();
    }

    /**
     * Dispatches clicks by view id for the three views initializeViews registered with this
     * listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.remaining_time_layout) {
            launchRemainingTimeActivity();
        } else if (id == R.id.toolbarLogo) {
            onIconClicked();
        } else if (id == R.id.live_chat_aref) {
            launchLiveChat();
        }
    }

    /**
     * Each subclass supplies its own title text and icon resource id.
     */
    protected abstract String getScreenTitle();
    protected abstract int getPageIconResourceId();

    public enum Screens {
        IncidentsList, RequestsList,
        NewIncident, NewRequest, PCSoftware, Custody, technicalEquipment,
        Attendance, Leaves,AnalystMode;
    }


}
