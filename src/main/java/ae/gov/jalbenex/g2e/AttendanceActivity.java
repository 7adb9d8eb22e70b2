/*
 * Shows one employee's attendance records for a chosen date range. The employee arrives in the
 * "EMPLOYEE_ARG" extra, and the range defaults to the last seven days, ending today. The parent's
 * onCreate calls initializeViews and then loadData. loadData fills the profile header and starts
 * the first fetch. Pulling the list down or picking either date fetches again for the current
 * range. Tapping the profile header opens ProfileActivity with the same employee.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.AttendanceListAdapterNew;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.BIModel;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Utils;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own swipe listener, so pulling the list down calls onRefresh and refetches
 * the range currently held in fromDate and toDate.
 */
public class AttendanceActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView attendanceListView;
    private AttendanceListAdapterNew attendanceListAdapter;
    private TextView departmentNameTv;
    private TextView gradeTv;
    /**
     * Bounds of the requested range. The date picker edits these objects in place, so every later
     * fetch, including refreshes, uses the latest choice.
     */
    private Calendar fromDate, toDate;
    private TextView fromDateTv, toDateTv;
    private TextView personNameTv;
    private View fromDateLayout;
    private View toDateLayout;
    private CircleImageView personPhotoCiv;
    private GovEmployee mGovEmployee;
    private ArrayList<BIModel> biModelList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Each date text shares a case with its arrow, so either one opens the same picker.
        switch (view.getId()) {

            case R.id.from_date_tv:
            case R.id.arrow_start_date:
                changeFromDate();
                break;

            case R.id.to_date_tv:
            case R.id.arrow_end_date:
                changeToDate();
                break;

            case R.id.profileLayout:
                Intent intent = new Intent(this, ProfileActivity.class);
                // The employee this screen received is passed on under the same key.
                intent.putExtra("EMPLOYEE_ARG", mGovEmployee);
                startActivity(intent);

                break;
            default:
                break;
        }
    }


    private void changeToDate() {
        showDatePicker(toDate, toDateTv);
    }

    private void changeFromDate() {
        showDatePicker(fromDate, fromDateTv);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected int getPageIconResourceId() {
        return 0;
    }

    @Override
    protected String getScreenTitle() {
        // This also assigns mGovEmployee, because initializeViews calls this method before
        // loadData reads the extra. The title reads "my attendance" only when the employee number
        // equals the logged-in user's.
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        if (mGovEmployee.getEmployeeNo().equals(getCurrentUser().getEmployeeNo()))
            return getResources().getString(R.string.my_attendance);
        else
            return getResources().getString(R.string.attendance);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        findViewById(R.id.profileLayout).setOnClickListener(this);
        swipeRefreshLayout = findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(this);

        attendanceListView = findViewById(R.id.attendance_lv);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        attendanceListView.addItemDecoration(dividerItemDecoration);
        attendanceListAdapter = new AttendanceListAdapterNew();
        attendanceListView.setAdapter(attendanceListAdapter);


        fromDateTv = findViewById(R.id.from_date_tv);
        toDateTv = findViewById(R.id.to_date_tv);

        fromDateLayout = findViewById(R.id.from_date_tv);
        fromDateLayout.setOnClickListener(this);
        findViewById(R.id.arrow_start_date).setOnClickListener(this);
        toDateLayout = findViewById(R.id.to_date_tv);
        findViewById(R.id.arrow_end_date).setOnClickListener(this);

        toDateLayout.setOnClickListener(this);

        // The default range is seven days inclusive. If today is the 10th, fromDate becomes the
        // 4th and toDate stays on the 10th.
        fromDate = Calendar.getInstance();
        toDate = Calendar.getInstance();
        fromDate.add(Calendar.DATE, -6);
        toDate.add(Calendar.DATE, 0);

        personNameTv = findViewById(ae.gov.mohre.g2e.R.id.person_name_tv);

        gradeTv = findViewById(R.id.grade_value_tv);
        departmentNameTv = findViewById(ae.gov.mohre.g2e.R.id.dept_tv);
        personPhotoCiv = findViewById(ae.gov.mohre.g2e.R.id.person_photo);

        setScreenTitle(getScreenTitle());
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));


    }

    @Override
    protected void loadData() {
        // The employee is read again and the header is filled before the fetch starts;
        // populateScreen needs a non-null employee.
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        populateScreen();
        getAttendance();


    }

    private void getAttendance() {
        // Without an employee nothing is fetched and the progress overlay is never shown.
        if (mGovEmployee == null) return;
        // Shows the overlay and blocks touches until one of the callbacks below releases it.
        showProgress(true, true);
        // The server takes the month first while the screen shows the day first. The fourth of
        // March reads 04/03 on screen and is sent as 03/04. Locale.ENGLISH keeps Western digits
        // whatever the app language is.
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String fromDateString = displayDateFormat.format(this.fromDate.getTime());
        String toDateString = displayDateFormat.format(this.toDate.getTime());

        fromDateTv.setText(fromDateString);
        toDateTv.setText(toDateString);

        String attendanceFromDate = serverDateFormat.format(this.fromDate.getTime());
        String attendanceToDate = serverDateFormat.format(this.toDate.getTime());


        // The application mode is sent as its number: 1 for front end, 2 for back end, 0 for
        // unknown.
        Injection.provideUsersRepository().getEmployeeDashboardInfo(attendanceFromDate, attendanceToDate, mCurrentApplicationMode.getValue(), mGovEmployee.getEmployeeNo(), new UserDataSource.GetEmployeeDashboardInfoCallback() {
            @Override
            public void onProfileInfoLoaded(ProfileInfo mProfileInfo) {
                // Stops the pull-to-refresh spinner and stores the result in the inherited
                // mProfileInfo that populateList reads. Then it removes the overlay and unlocks
                // touches.
                swipeRefreshLayout.setRefreshing(false);
                AttendanceActivity.this.mProfileInfo = mProfileInfo;
                populateList();
                showProgress(false, false);
                onDataLoaded();

            }

            @Override
            public void onProfileInfoLoadFail(Message message) {
                // Failure also stops the spinner and unlocks the screen, so the user can pull down
                // to try again.
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(AttendanceActivity.this, "connection Error", Toast.LENGTH_SHORT).show();
                showProgress(false, false);
                onDataLoadFailed(message);
            }
        });

    }

    @Override
    protected void populateScreen() {
        personNameTv.setText(Utils.isEmptyOrNull(mGovEmployee.getName()));
        departmentNameTv.setText(Utils.isEmptyOrNull(mGovEmployee.getDepartment()));
        gradeTv.setText(Utils.isEmptyOrNull(mGovEmployee.getGrade()));
        // Glide rejects a destroyed activity, so the photo load is skipped then, and also when the
        // employee has no photo.
        if (mGovEmployee.getPhoto() != null && !isDestroyed())
            Glide.with(this).load(mGovEmployee.getPhoto().getImageUrl()).placeholder(mGovEmployee.getPlaceHolder()).into(personPhotoCiv);
    }

    private void populateList() {
        // Replaces the adapter's whole list with the attendance entries from the latest response.
        attendanceListAdapter.submitList(mProfileInfo.getAttendanceInformation());
    }


    @Override
    public void onRefresh() {
        getAttendance();
    }

    /**
     * Opens a picker seeded with the calendar's current year, month and day. The chosen date is
     * written back into that same calendar object, and a new fetch follows.
     */
    public void showDatePicker(Calendar calendarToSet, TextView displayTo) {
        Integer year = calendarToSet.get(Calendar.YEAR);
        Integer month = calendarToSet.get(Calendar.MONTH);
        Integer day = calendarToSet.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date myDate = null;
                try {
                    // The picker's month is zero-based, so 1 is added. Parsing also accepts
                    // unpadded parts, so month 2 and day 5 give "...-3-5", which is read as the
                    // fifth of March.
                    myDate = sdf.parse(year + "-" + (month + 1) + "-" + dayOfMonth); // The SimpleDateFormat's parse method convert String to a Date object
                    System.out.println(myDate);
                } catch (ParseException e) {
                    Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
                // Setting the time moves the field itself (fromDate or toDate), so the new bound
                // stays in place for later refreshes.
                calendarToSet.setTime(myDate);
                getAttendance();
            }
        }, year, month, day);
        datePicker.show();
    }
}
