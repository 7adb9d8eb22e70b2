/*
 * Shows a manager's staff in four pager tabs (all, present, on leave, absent), each an
 * EmployeeListFragment built for the same employee with a different attendance filter. The
 * employee and its profile summary come from intent extras, and the profile's counts fill four
 * summary rows above the tabs. Tabs, count rows and pager pages share one position order, 0 to 3:
 * a tapped row moves the pager, and a selected tab highlights its row. Text typed in the card's
 * search bar is lowercased and passed to every fragment that implements SearchListener. Extras
 * must be read in initializeViews before populateScreen runs, since populateScreen reads
 * profileInfo.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.realm.StaffInfo;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StaffActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        TextWatcher,
        TabLayout.OnTabSelectedListener {
    /**
     * Public and not written anywhere in this class.
     */
    public StaffInfo staffList;
    private ViewPager viewPager;
    /**
     * Pager pages in tab order; the adapter and filterData both use this same list instance.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private GovEmployee mGovEmployee;
    private UserInformationCard userInformationCard;
    private TextView onLeaveStaffCountTv, absentStaffCountTv, presentStaffCountTv, totalStaffCountTv;
    private View absentCountLayout, presentCountLayout, onLeaveCountLayout, totalCountLayout;
    private ProfileInfo profileInfo;
    private ProgressBar pbAbsent, pbLeave, pbPresent;

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_staff;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_staff;
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.my_staff);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // setup tabs
        viewPager = findViewById(R.id.viewpager);
        userInformationCard = (UserInformationCard) findViewById(R.id.profile);
        // Registers this activity as the TextWatcher, so search edits reach afterTextChanged and
        // then filterData.
        userInformationCard.addTextChangeListener(this);
        userInformationCard.setSearchbarHint(getString(R.string.search_staff));
        userInformationCard.showSearchBar();
        tabLayout = findViewById(R.id.tabLayout);
        // Binds tabs to the pager so tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        onLeaveStaffCountTv = findViewById(R.id.onleave_staff_count_tv);
        absentStaffCountTv = findViewById(R.id.absent_staff_count_tv);
        presentStaffCountTv = findViewById(R.id.present_staff_count_tv);
        totalStaffCountTv = findViewById(R.id.total_staff_count_tv);

        absentCountLayout = findViewById(R.id.absent_count_layout);
        // Each count row uses this activity as its click handler; onClick maps the row id to a
        // pager position.
        absentCountLayout.setOnClickListener(this);
        onLeaveCountLayout = findViewById(R.id.on_leave_count_layout);
        onLeaveCountLayout.setOnClickListener(this);
        presentCountLayout = findViewById(R.id.present_count_layout);
        presentCountLayout.setOnClickListener(this);
        totalCountLayout = findViewById(R.id.total_count_layout);
        totalCountLayout.setOnClickListener(this);
        pbPresent = findViewById(R.id.pb_present);
        pbLeave = findViewById(R.id.pb_leave);
        pbAbsent = findViewById(R.id.pb_absent);


        // Date range: ten days ago to yesterday
        Calendar calendar = Calendar.getInstance();
        final Calendar calendar2 = Calendar.getInstance();

        calendar2.add(Calendar.DAY_OF_MONTH, -10);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String startDate = dateFormat.format(calendar2.getTime());
        String endDate = dateFormat.format(calendar.getTime());

        // Both extras are read with no null check, and populateCard and populateScreen dereference
        // them right after.
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        profileInfo = getIntent().getParcelableExtra("EMPLOYEE_PROFILE_ARG");

        String title = getString(R.string.my_staff);
        setScreenTitle(title);
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));

        // Unselected tab text is half-transparent white and the selected tab is opaque white.
        tabLayout.setTabTextColors(Color.parseColor("#80ffffff"), Color.parseColor("#ffffff"));
        // Added after setupWithViewPager, so the tab that setup selects does not reach
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        userInformationCard.populateCard(mGovEmployee);

        populateScreen();

        // With four pages, a limit of 3 keeps every other page alive from any position, so all
        // fragments stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        // Fragment order must match the position cases in getPageTitle, onClick and the tab
        // callbacks: ALL 0, PRESENT 1, LEAVE 2, ABSENT 3.
        fragments.add(EmployeeListFragment.Companion.getInstance(mGovEmployee, EmployeeListFragment.AttendanceFilters.ALL));
        fragments.add(EmployeeListFragment.Companion.getInstance(mGovEmployee, EmployeeListFragment.AttendanceFilters.PRESENT));
        fragments.add(EmployeeListFragment.Companion.getInstance(mGovEmployee, EmployeeListFragment.AttendanceFilters.LEAVE));
        fragments.add(EmployeeListFragment.Companion.getInstance(mGovEmployee, EmployeeListFragment.AttendanceFilters.ABSENT));

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        // Each bar is drawn half full (2 of 4) no matter what counts profileInfo holds.
        pbPresent.setMax(4);
        pbLeave.setMax(4);
        pbAbsent.setMax(4);
        pbPresent.setProgress(2);
        pbLeave.setProgress(2);
        pbAbsent.setProgress(2);
        // Each count goes through the same staff_with_count format string; for example, 5 absent
        // employees becomes "5" in that string.
        absentStaffCountTv.setText(getString(R.string.staff_with_count, String.valueOf(profileInfo.getAbsentEmployees())));
        onLeaveStaffCountTv.setText(getString(R.string.staff_with_count, String.valueOf(profileInfo.getOnLeaveEmployees())));
        presentStaffCountTv.setText(getString(R.string.staff_with_count, String.valueOf(profileInfo.getPresentEmployees())));
        totalStaffCountTv.setText(getString(R.string.staff_with_count, String.valueOf(profileInfo.getTotalEmployees())));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the tab's position, then highlights the matching count row; positions
        // outside 0 to 3 change no row.
        viewPager.setCurrentItem(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                totalCountLayout.setSelected(true);
                break;
            case 1:
                presentCountLayout.setSelected(true);
                break;
            case 2:
                onLeaveCountLayout.setSelected(true);
                break;
            case 3:
                absentCountLayout.setSelected(true);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the highlight of the tab being left, so with onTabSelected only the current tab's
        // row stays selected.
        switch (tab.getPosition()) {
            case 0:
                totalCountLayout.setSelected(false);
                break;
            case 1:
                presentCountLayout.setSelected(false);
                break;
            case 2:
                onLeaveCountLayout.setSelected(false);
                break;
            case 3:
                absentCountLayout.setSelected(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads through the inherited loadData.
        loadData();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, including one that empties the bar, in which case an empty query is
        // sent to the fragments.
        filterData(editable.toString());
    }

    public void filterData(final String query) {
        // Lowercased once here, so each fragment gets the same case-folded query; fragments that
        // do not implement SearchListener are skipped.
        String lowerCaseQuery = query.toLowerCase();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchListener) {
                ((SearchListener) fragment).onSearchListener(lowerCaseQuery);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tapped count row moves the pager, and the tab change then triggers onTabSelected to
        // update the highlights; other ids go to the base class handler.
        switch (v.getId()) {
            case R.id.total_count_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.present_count_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.on_leave_count_layout:
                viewPager.setCurrentItem(2);
                break;
            case R.id.absent_count_layout:
                viewPager.setCurrentItem(3);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Implemented by pages that want search text; filterData calls it with the lowercased query.
     */
    interface SearchListener {
        void onSearchListener(String query);
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            // With this behavior only the page on screen reaches the resumed state; pages kept off
            // screen stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the fixed page order; any position outside 0 to 3 gets null.
            switch (position) {
                case 0:
                    return getString(R.string.all);
                case 1:
                    return getString(R.string.present);
                case 2:
                    return getString(R.string.on_leave);
                case 3:
                    return getString(R.string.absent);

            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at 4 and not taken from the list, so the fragments list must always hold at
            // least four entries or getItem fails.
            return 4;
        }
    }
}
