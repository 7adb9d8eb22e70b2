/*
 * Shows the list of employees who report to the employee passed in the intent, fetched through the
 * users repository's getStaffUnderManager call. Each load reads the employee from the intent,
 * fills the header, shows progress, and on success stores the StaffInfo and submits a copy of its
 * employees to the RecyclerView adapter, switching to a no-data layout when the list is empty. The
 * attendance and leaves rows open other screens for the same employee, and a swipe-to-refresh
 * reruns the whole load. The show* methods rebuild displayedList from staffList by
 * attendance-status letter, so staffList must have loaded before they run.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.StaffListAdapterNew;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.BIModel;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.StaffInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StaffDetailsActivity extends ToolbarActivity
        implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Holds the last successful response; it is replaced on each successful load.
     */
    public StaffInfo staffList;
    RecyclerView staffListView;
    private TextView txtStaff;
    /**
     * Working list rebuilt by populateList and the show* methods; always cleared before it is
     * refilled.
     */
    ArrayList<GovEmployee> displayedList = new ArrayList<>();
    View attendanceLayout, leavesLayout;
    private StaffListAdapterNew staffListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserInformationCard userInformationCard;
    private View staffListLayout;
    private GovEmployee mGovEmployee;
    private View noDataFoundLayout;
    private ArrayList<BIModel> biModelList = new ArrayList<>();
    /**
     * Same key StaffActivity uses to read the profile extra.
     */
    public static final String EMPLOYEE_PROFILE_ARG = "EMPLOYEE_PROFILE_ARG";


    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_staff;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_staff_details;
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.staff);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        staffListView = (RecyclerView) findViewById(ae.gov.mohre.g2e.R.id.staff_lv);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        staffListView.addItemDecoration(decoration);

        // The adapter is reached later only through staffListView.getAdapter(), as done in
        // populateList.
        staffListView.setAdapter(new StaffListAdapterNew(this));

        userInformationCard = (UserInformationCard) findViewById(R.id.profile);
        noDataFoundLayout = findViewById(R.id.no_data_found_layout);
        staffListLayout = findViewById(R.id.staff_list_layout);
        attendanceLayout = findViewById(R.id.attendance_layout);
        // Both rows use this activity as their click handler; onClick sends each to its screen.
        attendanceLayout.setOnClickListener(this);
        leavesLayout = findViewById(R.id.leaves_layout);
        leavesLayout.setOnClickListener(this);
        txtStaff = (TextView) findViewById(R.id.txt_staff);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Date range: ten days ago to yesterday
        Calendar calendar = Calendar.getInstance();
        final Calendar calendar2 = Calendar.getInstance();

        calendar2.add(Calendar.DAY_OF_MONTH, -10);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String startDate = dateFormat.format(calendar2.getTime());
        String endDate = dateFormat.format(calendar.getTime());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Stops the swipe spinner right away, because showProgress below shows the activity's own
        // progress indicator for the request.
        swipeRefreshLayout.setRefreshing(false);
        // Read on every load, before populateScreen, because populateScreen and the request below
        // both dereference mGovEmployee.
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        populateScreen();
        showProgress(true, true);

        Injection.provideUsersRepository()
                .getStaffUnderManager(
                        mGovEmployee.getEmployeeNo(),
                        null,
                        new UserDataSource.GetStaffUnderManagerCallback() {
                            @Override
                            public void onStaffListLoaded(StaffInfo staffInfo) {
                                // On success, the spinner and progress are cleared before the list
                                // is built, and onDataLoaded is called last so the base class sees
                                // the filled screen.
                                swipeRefreshLayout.setRefreshing(false);
                                staffList = staffInfo;
                                showProgress(false, false);
                                populateList();
                                onDataLoaded();
                            }

                            @Override
                            public void onStaffListLoadFail(Message message) {
                                swipeRefreshLayout.setRefreshing(false);
                                // On failure, the server message is shown as a short toast, and
                                // the list keeps whatever it showed before.
                                Toast.makeText(StaffDetailsActivity.this, message.getMessage(), Toast.LENGTH_SHORT).show();
                                showProgress(false, false);
                                onDataLoadFailed(message);
                            }
                        });
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        // Nothing here makes the attendance row visible again, so once hidden it stays hidden
        // across reloads.
        if (mGovEmployee.isHasException()) {
            attendanceLayout.setVisibility(View.GONE);
        }
        setScreenTitle(getString(R.string.my_staff));
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));
        userInformationCard.populateCard(mGovEmployee);
    }

    private void populateList() {
        displayedList.clear();
        // An empty employee list shows the no-data layout and leaves txtStaff with its earlier
        // text.
        if (staffList.getEmployeesList().size() > 0) {
            noDataFoundLayout.setVisibility(View.GONE);
            staffListLayout.setVisibility(View.VISIBLE);
            for (GovEmployee employeeData : staffList.getEmployeesList()) {
                displayedList.add(employeeData);
            }
            ((StaffListAdapterNew) staffListView.getAdapter()).submitList(new ArrayList<>(displayedList));
            // The header count is the number of employees loaded; for example, 7 employees puts
            // "7" into staff_with_count.
            txtStaff.setText(getString(R.string.staff_with_count, String.valueOf("" + displayedList.size())));
        } else {
            noDataFoundLayout.setVisibility(View.VISIBLE);
            staffListLayout.setVisibility(View.GONE);

        }
    }

    private void launchLeavesActivity(GovEmployee mGovEmployee) {
        Intent intent = new Intent(StaffDetailsActivity.this, LeavesActivity.class);
        // Passed under the same key this activity reads its own employee from.
        intent.putExtra("EMPLOYEE_ARG", mGovEmployee);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Attendance and leaves rows open screens for the current employee; the count-layout ids
        // filter the working list; other ids go to the base class handler.
        switch (v.getId()) {
            case R.id.attendance_layout:
                launchAttendanceActivity(mGovEmployee);
                break;
            case R.id.leaves_layout:
                launchLeavesActivity(mGovEmployee);
                break;
            case R.id.total_count_layout:
                showTotalStaff();
                break;
            case R.id.present_count_layout:
                showPresentStaff();
                break;
            case R.id.on_leave_count_layout:
                showOnLeaveStaff();
                break;
            case R.id.absent_count_layout:
                showAbsentStaff();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void showOnLeaveStaff() {
        displayedList.clear();
        for (GovEmployee employeeData : staffList.getEmployeesList()) {
            // Matches on the first letter of the lowercased status; for example, "Leave" becomes
            // "leave" and is kept, while "Present" is not. A null status would throw here.
            if (employeeData.getAttendanceStatus().toLowerCase().startsWith("l")) {
                displayedList.add(employeeData);
            }
        }
        // Signals staffListAdapter after displayedList is rebuilt; the same step ends each show*
        // method.
        staffListAdapter.notifyDataSetChanged();
    }

    private void showPresentStaff() {
        displayedList.clear();
        for (GovEmployee employeeData : staffList.getEmployeesList()) {
            // Keeps statuses whose lowercase form starts with "p", so "Present" and "PRESENT" both
            // match.
            if (employeeData.getAttendanceStatus().toLowerCase().startsWith("p")) {
                displayedList.add(employeeData);
            }
        }
        staffListAdapter.notifyDataSetChanged();
    }

    private void showAbsentStaff() {
        displayedList.clear();
        for (GovEmployee employeeData : staffList.getEmployeesList()) {
            // Keeps statuses whose lowercase form starts with "a".
            if (employeeData.getAttendanceStatus().toLowerCase().startsWith("a")) {
                displayedList.add(employeeData);
            }
        }
        staffListAdapter.notifyDataSetChanged();
    }

    private void showTotalStaff() {
        displayedList.clear();
        // Copies every employee with no filter.
        for (GovEmployee employeeData : staffList.getEmployeesList()) {
            displayedList.add(employeeData);
        }
        staffListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reruns the full load, including rereading the intent extra.
        loadData();
    }

}
