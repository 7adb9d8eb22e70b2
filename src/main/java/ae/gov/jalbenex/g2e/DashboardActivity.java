/*
 * Runs the dashboard screen. It loads the signed-in employee, then a summary for the last days,
 * and fills cards for punch times, the next prayer, leave balance, staff attendance and recent
 * attendance hours. Loading is a chain: loadData calls loadUserDashboardInfo, which calls
 * getEmployeeProfile. Its success sets currentUser and calls getEmployeeDashboardInfo, whose
 * success stores mProfileInfo and calls populateScreen. initializeViews binds the views and shows
 * or hides sections by application mode and user roles. onClick sends taps to other screens, the
 * requests card flip or the floating button overlay. The chart and count builders read
 * mProfileInfo, so they run only after the summary has arrived.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.charts.BarChartModel;
import ae.gov.jalbenex.charts.PieChartModel;
import ae.gov.jalbenex.charts.StackedBarActivityNegative;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.AttendanceInformation;
import ae.gov.jalbenex.data.realm.BIModel;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.PrayerTimes;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.data.source.datasource.UtilitiesDataSource;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.location.LocationHandler;
import ae.gov.jalbenex.location.LocationListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Inherits currentUser, mProfileInfo, mCurrentApplicationMode and the screen hooks it overrides
 * (initializeViews, populateScreen, loadData), none of which are declared here. This class fills
 * those hooks with dashboard-specific loading and layout.
 */
public class DashboardActivity extends ToolbarActivity {

    /**
     * Intent extra key under which the current employee is handed to the leaves, staff and profile
     * screens, so those screens read the same employee object.
     */
    public static final String EMPLOYEE_ARG = "EMPLOYEE_ARG";
    /**
     * Static, so it is shared by every instance and survives the activity being recreated.
     * onCreate checks it, shows the welcome dialog once and clears it.
     */
    static boolean isWelcomeMessage;
    TextView absentStaffCountLegendTv;
    TextView absentStaffCountTv;
    private ImageView addNewIV;
    ViewGroup attencanceLayout;
    private TextView attendanceDateRangeTv;
    private ViewGroup attendanceLargeLayout;
    private View backCard;
    private ViewGroup backendViewCl;
    BottomNavigationView bottomNavigation;
    CircleImageView employeePhoto;
    private FloatingActionButton fab;
    private ConstraintLayout fabContext;
    View flipBackView;
    private TextView fromDateLargeTv;
    private TextView fromDateTv;
    private TextView incidentsBackendCountTv;
    private View incidentsCountCardLayout;
    TextView incidentsCountTv;
    View incidentsLayout;
    TextView incidentsTv;
    View leavesAndAttendanceChartsLayout;
    ViewGroup leavesLayout;
    private ImageView logoutIv;
    private PrayerTimes mPrayerTimes;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    View newRequestview;
    View newincidentView;
    TextView onLeaveCountTv;
    TextView onLeaveStaffCountLegendTv;
    private TextView prayerTimeTv;
    TextView presentStaffCountTv;
    /**
     * Copy of the remaining leave count, taken from mProfileInfo each time populateScreen runs.
     */
    private int remainingLeaves;
    private TextView remainingLeavesCountTv;
    private View requestIncidentDivider;
    private View requestsAndIncidentsLayout;
    private TextView requestsBackendCountTv;
    private View requestsCardCountLayout;
    private View requestsCardLayout;
    TextView requestsCountTv;
    View requestsLayout;
    TextView requestsTv;
    private View screenVeneer;
    private TextView searchEt;
    private RelativeLayout staffAttendanceBarView;
    ViewGroup staffLayout;
    private View switchModeBtn;
    private TextView switchToBackEndIconText;
    private TextView switchToFrontIconText;
    private TagSearchFragment tagSearchFragment;
    private TextView toDateLargeTv;
    private TextView toDateTv;
    private TextView totalLeavesCountTv;
    TextView totalStaffCountTv;
    private TextView usedLeavesCountTv;
    TextView presentStaffCountLegendTv;

    private TextView punchInTimeTv, punchOutTimeTv;

    /**
     * Fallback latitude for prayer times, used with lon when there is no GPS fix, no cached
     * location, or the location request fails.
     */
    private double lat = 25.2878;

    private double lon = 55.3649;

    /**
     * True after the requests card has flipped to its back face through the add button, and false
     * again after flipItBack.
     */
    private boolean flipped = false;

    /**
     * Routes every tap by view id. Several ids share one action, such as a section and its "show
     * more" link. Ids not listed here go to the base class, so its own buttons keep working.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flip_back_view:

                flipItBack();

                break;
            case R.id.add_new_iv:

                // Turns the requests card from 0 to 90 degrees over 200 ms so it stands edge-on.
                // flipIt then shows backCard and turns it from -90 back to 0, which reads as one
                // flip.
                flipIt(requestsCardLayout,backCard,0,90,200,true);

                break;

            case R.id.leaves_layout:
            case R.id.txtLeavesShowMore:

                launchLeavesActivity(getCurrentUser());
                break;

            case R.id.new_incident_layout:
            case ae.gov.mohre.g2e.R.id.incidentsTv:

                launchNewIncidentActivity();
                break;

            case R.id.new_request_layout:
            case ae.gov.mohre.g2e.R.id.requestsTv:
                launchNewRequestActivity();
                break;

            case R.id.attendance_layout:
            case R.id.attendance_large_layout:

            case R.id.showMoreTv:

                launchAttendanceActivity(getCurrentUser());
                break;

            case R.id.staff_layout:
            case R.id.showMoreStaff:

                launchStaffActivity();
                break;

            case R.id.switch_mode_btn:

                switchApplicationMode();
                break;

            case R.id.incidents_layout:

            case R.id.incidents_count_card_layout:
                launchIncidentsList();

                break;

            case R.id.requests_layout:

            case R.id.requests_count_card_layout:
                launchRequestsList();
                break;

            case ae.gov.mohre.g2e.R.id.searchEt:

                launchSearchFragment();
                break;

            case ae.gov.mohre.g2e.R.id.screenVeneer:
            case ae.gov.mohre.g2e.R.id.fab:

                launchFabDialog();
                break;

            case R.id.logout_btn:
                logout();
                break;
            default:
                super.onClick(v);
                break;

        }
    }

    /**
     * Toggles the overlay behind the floating button. If the veneer is showing, both views fade
     * out and are set GONE when their fade ends. Otherwise both fade in from zero. The veneer only
     * reaches 0.8 alpha, so the dashboard stays dimly visible beneath it.
     */
    private void launchFabDialog() {

        if(screenVeneer.isShown()){

            // The listener is cleared in onAnimationEnd and onAnimationCancel because a view's
            // animator keeps its listener for later animations. If it stayed, the next fade-in
            // would also end by setting the veneer GONE.
            screenVeneer.animate().alpha(0f).setDuration(600).setInterpolator(new DecelerateInterpolator(2.0f)).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            screenVeneer.setVisibility(View.GONE);
                            screenVeneer.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                            screenVeneer.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

            // The menu fades out in 200 ms while the veneer takes 600 ms, so the menu disappears
            // before the dimming lifts.
            fabContext.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator(2.0f)).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // GONE only after the fade, so the view stops taking touches once it
                            // is invisible; until then a tap on the veneer would toggle again.
                            fabContext.setVisibility(View.GONE);
                            fabContext.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            fabContext.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

        }else {

            // Alpha is set to zero before the view becomes visible, so it does not flash at full
            // opacity for a frame before the fade-in starts.
            screenVeneer.setAlpha(0f);
            screenVeneer.setVisibility(View.VISIBLE);
            screenVeneer.animate().alpha(0.8f).setDuration(200).setInterpolator(new AccelerateInterpolator(2.0f));

            // The menu fades in over 500 ms against the veneer's 200 ms, so the dimming settles
            // first and the options appear after it.
            fabContext.setAlpha(0f);
            fabContext.setVisibility(View.VISIBLE);
            fabContext.animate().alpha(1f).setDuration(500).setInterpolator(new AccelerateInterpolator(2.0f));
        }
    }

    private void launchNewRequestActivity() {
        startActivity(new Intent(this, NewRequestActivity.class));
    }

    private void launchNewIncidentActivity() {
        startActivity(new Intent(this,NewIncidentActivity.class));
    }





    /**
     * Does nothing until the dashboard summary has arrived. The staff screen receives both the
     * employee and the profile summary under separate keys.
     */
    private void launchStaffActivity() {
        if(mProfileInfo == null) return;
        Intent i = new Intent(this, StaffActivity.class);
        i.putExtra(EMPLOYEE_ARG, getCurrentUser());
        i.putExtra("EMPLOYEE_PROFILE_ARG", mProfileInfo);
        startActivity(i);
    }




    void TESTmETHOD(Incident incidentSelected) {
        new Incident().setCategory("321");
    }

    /**
     * When the welcome flag is set, the dialog reads currentUser.getName(), so super.onCreate must
     * already have provided a current user by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(isWelcomeMessage){
            showSuccessDialog(false,currentUser.getName() ,getString(R.string.welcome));
            isWelcomeMessage = false;
        }
    }

    /**
     * Handles only a successful return from the attendance update screen. It reloads the dashboard
     * and also writes the check-in, check-out and remaining time from the returned extras; each
     * extra is applied only when present. For example, a check-in extra of "13:05" shows as
     * "01:05pm".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ATTENDANCE_UPDATE_REQUEST_CODE) {
            // refresh status
            loadData();

            if (data.getStringExtra(AttendanceTimerActivity.CHECK_OUT_TIME) != null)
                punchOutTimeTv.setText(convertTo12HrString(data.getStringExtra(AttendanceTimerActivity.CHECK_OUT_TIME)));

            if (data.getStringExtra(AttendanceTimerActivity.CHECK_IN_TIME) != null)
                punchInTimeTv.setText(convertTo12HrString(data.getStringExtra(AttendanceTimerActivity.CHECK_IN_TIME)));

            if (data.getStringExtra(AttendanceTimerActivity.EXPECTED_CHECK_OUT) != null)
                remainingTimeTv.setText(getRemainingTimeText(data.getStringExtra(AttendanceTimerActivity.EXPECTED_CHECK_OUT)));
        }
    }

    /**
     * Looks up and wires all views, then decides which sections exist for the current mode and
     * roles. It ends by checking that a user with roles is present, and logs out otherwise.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        findViewById(R.id.txtLeavesShowMore).setOnClickListener(this);

        requestIncidentDivider = findViewById(R.id.request_incident_divider);

        // Retrieve the SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        // Pull-to-refresh is wired only when the layout contains the refresh view. A pull reruns
        // loadData, which restarts the profile-then-summary chain; getEmployeeProfile stops the
        // spinner in both of its callbacks.
        if (mSwipeRefreshLayout != null) {
            // provide refresh color Scheme
            mHasRefreshProgress = true;
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.orange);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        }

        switchModeBtn = findViewById(R.id.switch_mode_btn);
        incidentsLayout = findViewById(R.id.incidents_layout);
        incidentsLayout.setOnClickListener(this);
        requestsLayout = findViewById(R.id.requests_layout);
        requestsLayout.setOnClickListener(this);
        requestsCardLayout = findViewById(R.id.requests_card_layout);

        punchInTimeTv = (TextView) findViewById(R.id.punchInTimeTv);
        punchOutTimeTv = (TextView) findViewById(R.id.punchOutTimeTv);
        prayerTimeTv = (TextView) findViewById(R.id.prayerNameTv);
        fab = (FloatingActionButton)findViewById(ae.gov.mohre.g2e.R.id.fab);
        fab.setOnClickListener(this);

        fabContext = (ConstraintLayout)findViewById(ae.gov.mohre.g2e.R.id.fabContext);
        backCard = findViewById(R.id.requests_back_card_layout);

        newincidentView = findViewById(R.id.new_incident_layout);
        newincidentView.setOnClickListener(this);
        newRequestview = findViewById(R.id.new_request_layout);
        newRequestview.setOnClickListener(this);
        requestsTv = (TextView) findViewById(ae.gov.mohre.g2e.R.id.requestsTv);
        incidentsTv = (TextView) findViewById(ae.gov.mohre.g2e.R.id.incidentsTv);
        requestsTv.setOnClickListener(this);
        incidentsTv.setOnClickListener(this);
        flipBackView = findViewById(R.id.flip_back_view);
        flipBackView.setOnClickListener(this);
        // The back face starts invisible. flipIt makes it visible only at the halfway point of the
        // flip.
        backCard.setVisibility(View.INVISIBLE);
        addNewIV = (ImageView) findViewById(R.id.add_new_iv);
        addNewIV.setOnClickListener(this);

        leavesLayout = (ViewGroup) findViewById(R.id.myLeavesSection);
        leavesLayout.setOnClickListener(this);

        findViewById(R.id.showMoreTv).setOnClickListener(this);

        findViewById(R.id.showMoreStaff).setOnClickListener(this);

        searchEt = (TextView) findViewById(ae.gov.mohre.g2e.R.id.searchEt);
        searchEt.setVisibility(View.VISIBLE);
        searchEt.setOnClickListener(this);
        remainingLeavesCountTv = (TextView) findViewById(R.id.remainingDaysValTv);
        totalLeavesCountTv = (TextView) findViewById(R.id.totalLeavesValTv);
        usedLeavesCountTv = (TextView) findViewById(R.id.usedDaysValTv);
        requestsCountTv = (TextView) findViewById(ae.gov.mohre.g2e.R.id.requestsCountTv);
        incidentsCountTv = (TextView) findViewById(ae.gov.mohre.g2e.R.id.incidentsCountTv);
        totalStaffCountTv = (TextView) findViewById(R.id.totalStaffTv);
        absentStaffCountTv = (TextView) findViewById(R.id.absentStaffTv);
        onLeaveCountTv = (TextView) findViewById(R.id.onLeaveCountTv);
        presentStaffCountTv = (TextView) findViewById(R.id.presentStaffCountTv);
        absentStaffCountLegendTv = (TextView) findViewById(R.id.absent_staff_count_legend_tv);
        onLeaveStaffCountLegendTv = (TextView) findViewById(R.id.onleave_staff_count_legend_tv);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Only the activities item is handled: it opens settings when a user is loaded, and
        // returns true either way to mark the tap consumed. Any other item returns false and is
        // not selected.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.activities:


                        if(getCurrentUser() != null) {
                            Intent intent = new Intent(DashboardActivity.this, SettingsActivity.class);
                            startActivity(intent);
                        }
                        return true;
                }
                return false;
            }
        });
        presentStaffCountLegendTv = (TextView) findViewById(R.id.present_staff_count_legend_tv);

        screenVeneer = findViewById(ae.gov.mohre.g2e.R.id.screenVeneer);
        screenVeneer.setOnClickListener(this);


        staffAttendanceBarView = (RelativeLayout) findViewById(R.id.myStaffAttendanceBar);
        employeePhoto = (CircleImageView) findViewById(R.id.dashboard_person_photo);
        attencanceLayout = (ViewGroup) findViewById(R.id.attentdanceSection);
        // Both fields are looked up with the same id, so they refer to the same view and the two
        // later click and visibility calls act on it twice.
        attendanceLargeLayout = (ViewGroup) findViewById(R.id.attentdanceSection);
        attencanceLayout.setOnClickListener(this);
        attendanceLargeLayout.setOnClickListener(this);
        staffLayout = (ViewGroup) findViewById(R.id.myStaffSection);
        staffLayout.setOnClickListener(this);
        leavesAndAttendanceChartsLayout = findViewById(R.id.leaves_attendance_charts_layout);
        fromDateTv = (TextView) findViewById(R.id.from_date_tv);
        fromDateLargeTv = (TextView) findViewById(R.id.from_date_large_tv);
        toDateTv = (TextView) findViewById(R.id.to_date_tv);
        attendanceDateRangeTv = (TextView) findViewById(R.id.attendanceDateRangeTv);
        toDateLargeTv = (TextView) findViewById(R.id.to_date_large_tv);
        switchToBackEndIconText = (TextView) findViewById(R.id.switch_to_analyst_mode_icon_tv);
        switchToFrontIconText = (TextView) findViewById(R.id.switch_to_employee_mode_icon_tv);
        logoutIv = (ImageView)findViewById(R.id.logout_btn);
        logoutIv.setOnClickListener(this);

        requestsCardCountLayout = findViewById(R.id.requests_count_card_layout);
        incidentsCountCardLayout = findViewById(R.id.incidents_count_card_layout);

        backendViewCl = (ViewGroup)findViewById(R.id.backendLayoutCl);

        requestsAndIncidentsLayout = findViewById(R.id.requests_and_incidents_layout);

        // scrollListener

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nsv);

            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Any scroll closes an open overlay at once, without the fade. The button then
                    // hides while scrolling down (scrollY growing) and shows again on scrolling up
                    // or on an unchanged position.
                    if (screenVeneer.isShown()) {
                        fabContext.setVisibility(View.GONE);
                        screenVeneer.setVisibility(View.GONE);
                    }

                    if (scrollY > oldScrollY) {
                        fab.hide();
                    } else {
                        fab.show();
                    }

                }
            });
        }


        // Roles are read before the mode branch. getCurrentUser() is dereferenced here, so this
        // line relies on a user already being loaded.
        List<Constants.Role> roles = getCurrentUser().getRoles();


        // Backend mode hides the personal sections, separators and charts and shows the backend
        // layout. The requests tile is for a MOL manager or a level-2 analyst, and the incidents
        // tile for a level-1 or level-2 analyst, so level 2 sees both. A hidden tile also loses
        // its click listener.
        if (mCurrentApplicationMode == ApplicationMode.Backend) {
            attencanceLayout.setVisibility(View.GONE);
            attendanceLargeLayout.setVisibility(View.GONE);
            staffLayout.setVisibility(View.GONE);
            leavesLayout.setVisibility(View.GONE);
            findViewById(R.id.staffSeparator).setVisibility(View.GONE);
            findViewById(R.id.leavesSeparator).setVisibility(View.GONE);
            findViewById(R.id.attendanceSeparator).setVisibility(View.GONE);

            // chart layout

            leavesAndAttendanceChartsLayout.setVisibility(View.GONE);

            // The mode switch button gets its listener only in this branch.
            switchModeBtn.setOnClickListener(this);

            backendViewCl.setVisibility(View.VISIBLE);

            if (roles != null && (roles.contains(Constants.Role.LANDESK_MOL_MANAGER) || roles.contains(Constants.Role.LANDESK_ANALYST_LEVEL_2))) {
                requestsLayout.setVisibility(View.VISIBLE);
                requestsLayout.setOnClickListener(this);
            } else {
                requestsLayout.setVisibility(View.GONE);
                requestsLayout.setOnClickListener(null);

            }

            if (roles != null && (roles.contains(Constants.Role.LANDESK_ANALYST_LEVEL_1) || roles.contains(Constants.Role.LANDESK_ANALYST_LEVEL_2))) {
                incidentsLayout.setVisibility(View.VISIBLE);
                incidentsLayout.setOnClickListener(this);
            } else {
                incidentsLayout.setVisibility(View.GONE);
                incidentsLayout.setOnClickListener(null);
            }

            backendViewCl.setVisibility(View.VISIBLE);


        } else {

            // Users flagged with an exception have the attendance section and its separator
            // hidden.
            if(getCurrentUser().isHasException()){
                attencanceLayout.setVisibility(View.GONE);
                findViewById(R.id.attendanceSeparator).setVisibility(View.GONE);
                attendanceLargeLayout.setVisibility(View.GONE);

            }
            staffLayout.setVisibility(View.VISIBLE);
            // chart layout
            leavesAndAttendanceChartsLayout.setVisibility(View.VISIBLE);

            // In front-end mode the count cards are hidden and the combined requests and incidents
            // area is shown instead.
            requestsCardCountLayout.setVisibility(View.GONE);
            incidentsCountCardLayout.setVisibility(View.GONE);

            requestsAndIncidentsLayout.setVisibility(View.VISIBLE);

            backendViewCl.setVisibility(View.GONE);
        }

        // The staff section, made visible above in front-end mode, is hidden again for anyone
        // without the employee manager role. The two switch icons are shown one at a time,
        // opposite to the current mode. Without a user or roles the screen shows a connection
        // error and logs out.
        if (currentUser != null && currentUser.getRoles() != null) {

            if (!currentUser.getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER)) {
                staffLayout.setVisibility(View.GONE);
                findViewById(R.id.staffSeparator).setVisibility(View.GONE);

            }

            if (mCurrentApplicationMode == ApplicationMode.FrontEnd) {
                switchToBackEndIconText.setVisibility(View.VISIBLE);
                switchToFrontIconText.setVisibility(View.GONE);
            } else {
                switchToBackEndIconText.setVisibility(View.GONE);
                switchToFrontIconText.setVisibility(View.VISIBLE);
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            logout();
        }
    }

    /**
     * Rotates frontView around the X axis; when done, shows backView and rotates it back into place.
     */
    private void flipIt(final View frontView, final View backView, float fromDeg, final float toDeg, final int duration, boolean frontSideVisible) {
        // Animates the view's rotationX property, so the turn is around the horizontal axis and
        // the card tips forward or back.
        ObjectAnimator animX = ObjectAnimator.ofFloat(frontView, "rotationX", fromDeg, toDeg);
        animX.setDuration(duration);
        animX.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A non-null back view starts the second half of the flip. The recursive call
                // passes null as its own back view, which ends the chain after one step. The back
                // view starts at -toDeg and returns to fromDeg, so a 0 to 90 front turn becomes
                // -90 to 0 for the back, each half taking the same duration.
                if (backView != null) {

                    backView.setVisibility(View.VISIBLE);
                    flipIt(backView, null, -toDeg, fromDeg, duration, false);

                }
            }
        });
        animX.start();
        // Only the first, forward call sets the flag. The recursive call passes false, so the
        // second half leaves it untouched.
        if (frontSideVisible)
            flipped = true;

    }

    /**
     * Reverses the flip: backCard turns from 0 to -90 over 250 ms, then the front card turns from
     * 90 back to 0. backCard is left edge-on at -90 degrees rather than hidden.
     */
    private void flipItBack() {
        flipIt(backCard, requestsCardLayout, 0, -90, 250, false);
        flipped = false;
    }

    /**
     * Refreshes the remaining time, then requests prayer times using a new GPS fix, else the
     * handler's cached location, else the default coordinates. Punch times are filled from
     * currentUser. The leave and staff numbers and all three charts are filled only once the
     * summary in mProfileInfo exists.
     */
    @Override
    protected void populateScreen() {
        super.populateScreen();

        updateRemainingTime();

        LocationHandler locationHandler = LocationHandler.getInstance(getApplicationContext());
        if (locationHandler.isGpsEnabled()) {

            locationHandler.requestNewLocation();

            locationHandler.setOnLocationReceived(new LocationListener() {
                @Override
                public void onLocationReceived(Location location) {
                    getPrayerTimes(location.getLatitude(), location.getLongitude());
                }

                @Override
                public void onLocationFailed(String errorMsg) {
                    // A failed fix falls back to the default coordinates, so the prayer card is
                    // still filled.
                    getPrayerTimes(lat, lon);
                }
            });

        } else {

            Location location = locationHandler.getInitialLocation();
            if (location != null) {
                getPrayerTimes(location.getLatitude(), location.getLongitude());
            } else {
                // use default values
                getPrayerTimes(lat, lon);

            }
        }

        populatePunchTimings();

        if (mProfileInfo != null) {

            // Leave counts are shown from the summary. The staff total set here is overwritten by
            // loadStaffSection two calls later with the sum of the three staff counts.
            int val = mProfileInfo.getRemainingLeaves();
            remainingLeaves = val;
            remainingLeavesCountTv.setText(val + "");
            totalLeavesCountTv.setText(mProfileInfo.getTotalLeaves() + "");
            usedLeavesCountTv.setText(mProfileInfo.getLeavesTaken() + "");

            totalStaffCountTv.setText(mProfileInfo.getTotalEmployees() + "");

            presentStaffCountLegendTv.setText(mProfileInfo.getPresentEmployees() + "");
            onLeaveStaffCountLegendTv.setText(mProfileInfo.getOnLeaveEmployees() + "");
            absentStaffCountLegendTv.setText(mProfileInfo.getAbsentEmployees() + "");

            loadMyLeavesChart();

            loadStaffSection();

            loadAttendanceChart();
        }

    }

    /**
     * Parses a 24-hour "HH:mm" string and reformats it as 12-hour English time with the space
     * removed and the text lowercased. For example "17:45" becomes "05:45 PM" and then "05:45pm".
     * Trailing text after the minutes is ignored by the parse, so "17:45:00" gives the same
     * result. Input that cannot be parsed prints a stack trace and returns null, which callers
     * check.
     */
    public static String convertTo12HrString(String time24Hr) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        final Date dateObj;
        String time12Hr = null;
        try {
            dateObj = sdf.parse(time24Hr);
            sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            time12Hr = sdf.format(dateObj).replace(" ", "").toLowerCase();
        } catch (final ParseException e) {
            e.printStackTrace();
        }

        return time12Hr;
    }

    /**
     * Asks the utilities repository for prayer times at the given point. Success stores them and
     * renders the next prayer. A failure does nothing, so the card keeps whatever it showed
     * before.
     */
    private void getPrayerTimes(double latitude, double longitude) {

        Injection.provideUtilitiesRepository().getPrayerTimes(latitude, longitude, new UtilitiesDataSource.GetPrayerTimesCallback() {

            @Override
            public void onPrayerTimesLoaded(PrayerTimes prayerTimes) {
                mPrayerTimes = prayerTimes;
                setPrayerTime();
            }

            @Override
            public void onPrayerTimesLoadFail(Message error) {

            }
        });
    }


    /**
     * Picks the next prayer of the day. All five times and the current time get ":00" appended and
     * go through the same formatter, so they compare as times on one day. For example, with fajr
     * 04:30, dhuhr 12:15, asr 15:40, maghrib 18:20 and isha 19:45, a time of 16:05 is after asr
     * but not after maghrib, so maghrib 18:20 is shown. From 19:45 onward, or before 04:30, the
     * fajr time is shown.
     */
    private void setPrayerTime() {

        if (mPrayerTimes != null) {
            try {

                Date fajrDate = timeFormatter.parse(mPrayerTimes.getFajr() + ":00");
                Date duhrDate = timeFormatter.parse(mPrayerTimes.getDhuhr() + ":00");
                Date asrDate = timeFormatter.parse(mPrayerTimes.getAsr() + ":00");
                Date maghribDate = timeFormatter.parse(mPrayerTimes.getMaghrib() + ":00");
                Date ishaDate = timeFormatter.parse(mPrayerTimes.getIsha() + ":00");


                Calendar instance = Calendar.getInstance();//get the instance of calendar

                int hour = instance.get(Calendar.HOUR_OF_DAY); // get the hour number
                int minutes = instance.get(Calendar.MINUTE); // get the minute number

                // Zero-pads the hour and minute so that, for example, 9:05 becomes "09:05", the
                // same shape as the prayer times.
                String currentDayTimeStr = String.format("%02d", hour) + ":" + String.format("%02d", minutes);

                Date currentTime = timeFormatter.parse(currentDayTimeStr + ":00");

                if (!currentTime.before(ishaDate)) {
                    populatePrayerTime(fajrDate, getResources().getString(R.string.fajr));
                } else if (currentTime.before(fajrDate)) {
                    populatePrayerTime(fajrDate, getResources().getString(R.string.fajr));
                } else if (currentTime.before(ishaDate)) {
                    // The comparisons are strict, so at exactly 18:20 the time is not after
                    // maghrib but is after asr, and maghrib itself is shown until that minute has
                    // passed.
                    if (currentTime.after(maghribDate)) {
                        populatePrayerTime(ishaDate, getResources().getString(R.string.ishaa));

                    } else if (currentTime.after(asrDate)) {
                        populatePrayerTime(maghribDate, getResources().getString(R.string.maghreb));
                    } else if (currentTime.after(duhrDate)) {
                        populatePrayerTime(asrDate, getResources().getString(R.string.asr));
                    } else if (!currentTime.before(fajrDate)) {
                        populatePrayerTime(duhrDate, getResources().getString(R.string.dhuhur));
                    }

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Sets the final text to the prayer name, a comma and the time in lowercase 12-hour form
     * without a space, for example "Asr, 03:40pm".
     */
    private void populatePrayerTime(Date prayerTime, String prayerName) {
        prayerTimeTv.setText(prayerName);
        prayerTimeTv.setText(prayerName.concat(", ".concat(timeOnlyAmPmFormatter.format(prayerTime).replace(" ", "").toLowerCase())));
    }

    /**
     * A missing or empty check-in time shows "--:--" in blue. Otherwise it is converted to 12-hour
     * form and colored by delay. If the check-in cannot be parsed, the method returns before
     * touching the check-out text, which keeps its previous value.
     */
    private void populatePunchTimings() {

        String checkInTimeStr = currentUser.getCheckInTime();
        if (checkInTimeStr != null && !checkInTimeStr.isEmpty()) {
            checkInTimeStr = convertTo12HrString(checkInTimeStr);

            if (checkInTimeStr == null)
                return;

            punchInTimeTv.setText(checkInTimeStr);
            paintCheckInTime();

        } else {
            punchInTimeTv.setTextColor(ContextCompat.getColor(this, R.color.royal_blue));
            punchInTimeTv.setText("--:--");


        }


        String checkOutTimeStr = currentUser.getCheckOutTime();
        if (checkOutTimeStr != null && !checkOutTimeStr.isEmpty()) {
            checkOutTimeStr = convertTo12HrString(checkOutTimeStr);

            if (checkOutTimeStr == null)
                return;

            punchOutTimeTv.setText(checkOutTimeStr);
        } else
            punchOutTimeTv.setText("--:--");
    }

    /**
     * Colors the check-in red for any delay string other than exactly "00:00", and blue otherwise.
     * The delay string is dereferenced without a null check.
     */
    private void paintCheckInTime() {
        String checkInDelayTimeStr = currentUser.getCheckInDelayTime();

        if (!checkInDelayTimeStr.equals("00:00"))
            punchInTimeTv.setTextColor(ContextCompat.getColor(this, R.color.dark_red));
        else
            punchInTimeTv.setTextColor(ContextCompat.getColor(this, R.color.royal_blue));

    }

    /**
     * First link of the load chain. The summary request starts only after the profile arrives.
     */
    private void loadUserDashboardInfo() {
        getEmployeeProfile();
    }

    protected void launchSearchFragment() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Requests the summary for a window from ten days ago to yesterday. For example, on day 15 of
     * a month it sends day 5 to day 14; Calendar.add carries across month and year ends. The dates
     * use MM/dd/yyyy in English, so the request text does not depend on the UI language. The
     * employee number is empty when no user is loaded.
     */
    private void getEmployeeDashboardInfo() {

        showProgress(true, true);

        // get date range

        String fromDate;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -10);

        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DAY_OF_MONTH, -1);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        fromDate = dateFormat.format(calendar.getTime());
        String toDate = dateFormat.format(currentDate.getTime());

        String employeeNo = "";
        if (getCurrentUser() != null) {
            employeeNo = getCurrentUser().getEmployeeNo();
        }


        // On success the summary is stored before populateScreen runs, because every chart builder
        // reads mProfileInfo. An unauthorized error shows a message and logs out; any other error
        // goes to the shared failure handling.
        Injection.provideUsersRepository().getEmployeeDashboardInfo(fromDate, toDate, mCurrentApplicationMode.getValue(), employeeNo, new UserDataSource.GetEmployeeDashboardInfoCallback() {
            @Override
            public void onProfileInfoLoaded(ProfileInfo profileInfo) {
                mProfileInfo = profileInfo;

                populateScreen();

                showProgress(false, false);
                onDataLoaded();

            }

            @Override
            public void onProfileInfoLoadFail(Message error) {

                showProgress(false, false);

                if (error.getCode() == ErrorMessage.UNAUTHORIZED) {
                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.error_unauthorized), Toast.LENGTH_LONG).show();
                    logout();
                } else {
                    onDataLoadFailed(error);
                }
            }
        });
    }

    /**
     * Loads the employee for the current mode. On success the user is stored, the base class is
     * notified, and the summary request starts. The user is saved to shared preferences and the
     * header and request and incident counts are filled. A null user offers a retry. onDataLoaded
     * runs in both cases, while failures stop the spinner and either log out on unauthorized or
     * report the error.
     */
    private void getEmployeeProfile() {

        Injection.provideUsersRepository().getEmployeeProfile(mCurrentApplicationMode.getValue(), new UserDataSource.GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(GovEmployee user) {

                mSwipeRefreshLayout.setRefreshing(false); // for update employee info

                currentUser = user;

                onCurrentUserLoaded(currentUser);

                if (currentUser != null) {
                    getEmployeeDashboardInfo();
                    Helper.saveObjectToSharedPreference("LOGGED_IN_GOV_EMPLOYEE", user);
                    // UI icon views
                    setScreenTitle(currentUser.getName());
                    setScreenSubTitle(currentUser.getDepartment());


                    incidentsCountTv.setText(currentUser.getTotalIncidents() + "");
                    requestsCountTv.setText(currentUser.getTotalRequests() + "");

                    // The photo is loaded only while the activity is still alive, since this
                    // callback can arrive after the activity has been destroyed.
                    if (!isDestroyed()) {
                        setScreenIcon(currentUser.getPhoto().getImageUrl(), true);
                    }


                } else {

                    showRetryOption();
                    Toast.makeText(DashboardActivity.this, "Something went wrong with the logged in user", Toast.LENGTH_LONG).show();
                }

                onDataLoaded();
            }

            @Override
            public void onUserLoadFail(Message error) {
                mSwipeRefreshLayout.setRefreshing(false); // for update employee info

                if (error.getCode() == ErrorMessage.UNAUTHORIZED) {
                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.error_unauthorized), Toast.LENGTH_LONG).show();
                    logout();
                } else {
                    onDataLoadFailed(error);
                }
            }
        });
    }

    /**
     * Runs the base class loading first, then starts the profile-then-summary chain.
     * Pull-to-refresh and a returning attendance update both come through here.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadUserDashboardInfo();
    }

    /**
     * Plots at most the first five attendance entries as bars of worked hours. The first entry's
     * date becomes the end of the range and the last plotted one the start, so the range text
     * reads correctly when the list is newest first. Dates are in seconds and are multiplied by
     * 1000 for the formatter.
     */
    private void loadAttendanceChart() {


        ArrayList barEntries = new ArrayList<>();

        ArrayList<String> labels = new ArrayList<String>();

        boolean firstTime = true;
        String fromDate = "";
        String toDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM `yy", Locale.ENGLISH);
        int index = 0;

        float time = 0;
        for (; index < 5 && index < mProfileInfo.getAttendanceInformation().size(); index++) {

            if (firstTime) {
                firstTime = false;
                toDate = simpleDateFormat.format(mProfileInfo.getAttendanceInformation().get(index).getDate() * 1000L);
            }

            AttendanceInformation attendanceInformation = mProfileInfo.getAttendanceInformation().get(index);

            // The bar label is the string resource named by the day's first three letters in
            // lowercase, so "Monday" looks up "mon".
            labels.add(Helper.getStringResourceByName(this,
                    attendanceInformation.getDay().substring(0, 3).toLowerCase()));

            try {
                String[] timeArray = attendanceInformation.getDuration().split(":");

                // Turns an "HH:mm" duration into decimal hours, for example "07:45" gives 7 +
                // 45/60 = 7.75. On a parse failure, time keeps the value from the previous entry,
                // or 0 for the first.
                time = timeArray.length > 0
                        ? Integer.parseInt(timeArray[0]) + Integer.parseInt(timeArray[1]) / (float) 60
                        : 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("Time", time + "");
            // Any check-in delay other than "00:00:00" marks the bar as delayed; here the delay
            // has three fields, unlike the two-field check in paintCheckInTime.
            boolean isCheckInDelay = !attendanceInformation.getCheckInDelay().equals("00:00:00");

            barEntries.add(new AttendanceBarEntry(index, time, attendanceInformation.isViolation(), isCheckInDelay));

        }

        // The range labels and chart are built only when there is at least one entry. The start
        // date comes from index - 1, the last plotted entry: with seven entries, five are plotted
        // and the start is taken from the fifth.
        if (mProfileInfo.getAttendanceInformation().size() > 0) {
            if (index > 0 && mProfileInfo.getAttendanceInformation().size() > 0) {
                fromDate = simpleDateFormat.format(mProfileInfo.getAttendanceInformation().get(index - 1).getDate() * 1000L);
            } else {
                toDate = "---";

            }

            fromDateTv.setText(" " + fromDate);
            fromDateLargeTv.setText(" " + fromDate);
            toDateTv.setText(" " + toDate);
            toDateLargeTv.setText(" " + toDate);
            attendanceDateRangeTv.setText(getString(R.string.from).concat(" ").concat(fromDate).concat(" ").concat(getString(R.string.to)).concat(" " + toDate));

            boolean isEnglish = LanguageManager.getInstance().getCurrentLanguage().equals("en");
            new BarChartModel(this, R.id.attendanceBarChart, findViewById(ae.gov.mohre.g2e.R.id.root_view))
                    .loadData(barEntries, labels);
        }

    }

    /**
     * Builds the horizontal stacked staff chart from the absent, on-leave and present counts, and
     * passes whether the UI language is Arabic.
     */
    protected void loadStaffChart() {
        StackedBarActivityNegative stackedBarActivityNegative = new StackedBarActivityNegative(this, R.id.staff_hor_bar_chart, findViewById(ae.gov.mohre.g2e.R.id.root_view));
        boolean isArabic = LanguageManager.getInstance().getCurrentLanguage().equals("ar");

        stackedBarActivityNegative.loadStackedChart(mProfileInfo.getAbsentEmployees(), mProfileInfo.getOnLeaveEmployees(),
                mProfileInfo.getPresentEmployees(), isArabic);

    }

    /**
     * Shows a total computed as the sum of the three staff counts, while the bar below divides by
     * the reported total employees. If those differ, the label and the bar widths use different
     * totals.
     */
    protected void loadStaffSection() {
        int totalStaffCount = mProfileInfo.getAbsentEmployees() + mProfileInfo.getOnLeaveEmployees() + mProfileInfo.getPresentEmployees();
        totalStaffCountTv.setText(totalStaffCount + "");
        absentStaffCountTv.setText(mProfileInfo.getAbsentEmployees() + "");
        onLeaveCountTv.setText(mProfileInfo.getOnLeaveEmployees() + "");
        presentStaffCountTv.setText(mProfileInfo.getPresentEmployees() + "");

        populateStaffAttendanceBar(mProfileInfo.getTotalEmployees(), mProfileInfo.getAbsentEmployees(), mProfileInfo.getOnLeaveEmployees(), mProfileInfo.getPresentEmployees());

    }

    /**
     * Sizes the three overlapping staff bars as cumulative shares of the container's width. The
     * work is posted so it runs after layout, when getWidth() is no longer zero. For example, with
     * 2 absent, 3 on leave and 15 present out of 20, the widths are 10%, 25% and 100%, so a 400 px
     * bar gives 40, 100 and 400 px.
     */
    private void populateStaffAttendanceBar(final int totalStaff,
                                            final int absentStaff,
                                            final int onLeaveStaff,
                                            final int presentStaff) {

        final View onLeaveView = findViewById(R.id.onleaveBarView);
        final View absentView = findViewById(R.id.absentBarView);
        final View presentView = findViewById(R.id.presentBarView);


        staffAttendanceBarView.post(new Runnable() {
            @Override
            public void run() {


                // calc % of each section
                float absentPercent = (absentStaff * 100) / (float) totalStaff;
                // The count is multiplied by 100 in int arithmetic first, then divided as float,
                // so fractions of a percent are kept.
                float onLeavePercent = (onLeaveStaff * 100) / (float) totalStaff;
                float presentPercent = (presentStaff * 100) / (float) totalStaff;

                // the bars are stacked, so each width includes the sections before it
                onLeavePercent += absentPercent;
                presentPercent += onLeavePercent;


                // The width is read inside the posted runnable because it is zero until the bar
                // has been measured.
                float viewWidth = DashboardActivity.this.staffAttendanceBarView.getWidth();


                RelativeLayout.LayoutParams absentParams = (RelativeLayout.LayoutParams) absentView.getLayoutParams();
                absentParams.width = (int) (absentPercent * viewWidth / 100);

                RelativeLayout.LayoutParams onLeaveParams = (RelativeLayout.LayoutParams) onLeaveView.getLayoutParams();
                onLeaveParams.width = (int) (onLeavePercent * viewWidth / 100);

                RelativeLayout.LayoutParams presentParams = (RelativeLayout.LayoutParams) presentView.getLayoutParams();
                presentParams.width = (int) (presentPercent * viewWidth / 100);

                // Changing the layout params alone does not resize a view; requestLayout makes
                // each bar pick up its new width.
                absentView.requestLayout();
                onLeaveView.requestLayout();
                presentView.requestLayout();
            }

        });


    }

    /**
     * Builds a two-slice pie of remaining and taken leave. When both are zero, the taken slice is
     * given 10 so the pie still has a nonzero slice to draw. Each slice gets its own vertical
     * gradient in the same order as the entries; the plain color list is passed empty.
     */
    protected void loadMyLeavesChart() {

        List<BIModel> biModels = new ArrayList<>();
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        final ArrayList<String> colors = new ArrayList<>();

        {
            // remaining
            BIModel biModel = new BIModel();
            biModel.setValue(mProfileInfo.getRemainingLeaves());
            biModels.add(biModel);

        }

        {
            BIModel biModel = new BIModel();
            biModel.setValue(mProfileInfo.getLeavesTaken());

            if (mProfileInfo.getRemainingLeaves() == 0 &&
                    mProfileInfo.getLeavesTaken() == 0) {
                biModel.setValue(10);
            }
            biModels.add(biModel);
        }

        for (BIModel biModel : biModels) {
            pieEntries.add(new PieEntry(biModel.getValue(), biModel.getLabel()));
        }

        final PieChart pieChart = (PieChart) findViewById(R.id.pie_leaves);

        // The gradients span the chart's width, which is only known after layout, so the chart is
        // built in a posted runnable.
        pieChart.post(new Runnable() {
            @Override
            public void run() {

                List<LinearGradient> colorsGradients = new ArrayList<>();
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, pieChart.getWidth(), Color.parseColor("#47c2b9"), Color.parseColor("#81dca1"), Shader.TileMode.REPEAT);
                colorsGradients.add(linearGradient);

                LinearGradient linearGradient2 = new LinearGradient(0, 0, 0, pieChart.getWidth(), Color.parseColor("#d63c6a"), Color.parseColor("#f9a28a"), Shader.TileMode.REPEAT);
                colorsGradients.add(linearGradient2);
                new PieChartModel(DashboardActivity.this, R.id.pie_leaves, findViewById(ae.gov.mohre.g2e.R.id.root_view), colorsGradients)
                        .loadPieChart(pieEntries, colors);

            }
        });
    }


    /**
     * Opens the leaves screen for the given employee under EMPLOYEE_ARG.
     */
    private void launchLeavesActivity(GovEmployee govEmployee) {
        Intent intent = new Intent(this, LeavesActivity.class);
        intent.putExtra(EMPLOYEE_ARG, govEmployee);
        startActivity(intent);
    }

    /**
     * Tapping the header icon opens the profile screen for the current user.
     */
    @Override
    protected void onIconClicked() {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(EMPLOYEE_ARG, getCurrentUser());
        startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_announce;
    }

    /**
     * Fixed title. Once the profile loads, getEmployeeProfile replaces the shown title with the
     * employee's name.
     */
    @Override
    protected String getScreenTitle() {
        return "Dashboard";
    }

    /**
     * Does nothing on a failure without retry, so the screen keeps whatever it already showed.
     */
    @Override
    protected void handleDataLoadFailureNoRetry() {

    }

    @Override
    protected boolean isHeaderEditable() {
        return true;
    }

    /**
     * Bar entry that carries two extra flags beside the bar's position and height. It is a
     * non-static inner class, so each entry holds a reference to the activity.
     */
    public class AttendanceBarEntry extends BarEntry {
        public boolean isViolation = false;
        private boolean isCheckInDelay = false;

        /**
         * The x value is the entry's index in the plotted list and the y value is worked hours, as
         * built in loadAttendanceChart.
         */
        public AttendanceBarEntry(float x, float y, boolean isViolation, boolean isCheckInDelay) {
            super(x, y);
            this.isViolation = isViolation;
            this.isCheckInDelay = isCheckInDelay;
        }

        public boolean isCheckInDelay() {
            return isCheckInDelay;
        }

        public void setCheckInDelay(boolean checkInDelay) {
            isCheckInDelay = checkInDelay;
        }
    }

}
