/*
 * Shows one employee's leave summary: total, used and remaining day counts with two progress bars,
 * plus a list of individual leaves. The employee comes from the "EMPLOYEE_ARG" intent extra.
 * loadData fetches LeavesInfo for that employee's number through the users repository, fills the
 * counters and bars, and submits the leaves to the list adapter. Pull-to-refresh simply runs
 * loadData again. loadMyLeavesChart draws a two-slice pie chart from the LeavesInfo that was last
 * loaded.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.LeaveListAdapterNew;
import ae.gov.jalbenex.charts.PieChartModel;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.BIModel;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.LeavesInfo;
import ae.gov.jalbenex.data.source.datasource.UserDataSource;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class LeavesActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private GovEmployee mGovEmployee;
    private UserInformationCard userInformationCard;
    public LeavesInfo mLeavesInfo;
    RecyclerView leavesRecyclerView;
    private ProgressBar pbUsed, pbRemaining;
    private TextView totalCountTV;
    private TextView usedCountTV;
    private TextView remainingCountTV;
    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        super.onClick(v);
    }

    /**
     * Reading the intent extra here also sets mGovEmployee. The title is "my leaves" when the
     * employee number equals the signed-in user's number, and the generic leaves title otherwise.
     */
    @Override
    protected String getScreenTitle() {
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        String titleName;
        if (mGovEmployee.getEmployeeNo().equals(getCurrentUser().getEmployeeNo()))
            titleName = getResources().getString(R.string.my_leaves);
        else
            titleName = getResources().getString(R.string.any_leaves);
        return titleName;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_leaves;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        userInformationCard = findViewById(R.id.profile);
        pbUsed = findViewById(R.id.pb_used);
        pbRemaining = findViewById(R.id.pb_remaining);
        totalCountTV = findViewById(R.id.total_count_tv);
        usedCountTV = findViewById(R.id.used_count_tv);
        remainingCountTV = findViewById(R.id.remaining_count_tv);
        swipeRefreshLayout = findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        leavesRecyclerView = findViewById(R.id.leaves_lv);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        leavesRecyclerView.addItemDecoration(itemDecoration);
        LeaveListAdapterNew adapter = new LeaveListAdapterNew();
        leavesRecyclerView.setAdapter(adapter);
        // getScreenTitle runs before populateCard, so mGovEmployee is already set when the profile
        // card is filled.
        setScreenTitle(getScreenTitle());
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));
        userInformationCard.populateCard(mGovEmployee);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The employee is read from the intent again on every load and refresh. When it is null,
        // only the base screen is populated and no request is made.
        mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
        populateScreen();
        if (mGovEmployee == null) {
            return;
        }
        showProgress(true, true);
        Injection.provideUsersRepository()
                .getEmployeeLeaves(mGovEmployee.getEmployeeNo(), new UserDataSource.GetEmployeeLeavesCallback() {
                    @Override
                    public void onLeavesLoaded(LeavesInfo leavesInfo) {
                        swipeRefreshLayout.setRefreshing(false);
                        showProgress(false, false);

                        mLeavesInfo = leavesInfo;

                        // Each count is formatted with the days plural resource, using the count
                        // both to pick the plural form and as the displayed number.
                        totalCountTV.setText(getResources().getQuantityString(R.plurals.days, mLeavesInfo.getTotalLeaves(), mLeavesInfo.getTotalLeaves()));
                        remainingCountTV.setText(getResources().getQuantityString(R.plurals.days, mLeavesInfo.getRemainingLeaves(), mLeavesInfo.getRemainingLeaves()));
                        usedCountTV.setText(getResources().getQuantityString(R.plurals.days, mLeavesInfo.getLeavesTaken(), mLeavesInfo.getLeavesTaken()));

                        // Both bars share the total as their maximum, so their fills are
                        // proportions of the total. For example, with a total of 30, 12 taken and
                        // 18 remaining, the used bar shows 12/30 and the remaining bar shows
                        // 18/30.
                        pbUsed.setMax(mLeavesInfo.getTotalLeaves());
                        pbRemaining.setMax(mLeavesInfo.getTotalLeaves());

                        pbUsed.setProgress(mLeavesInfo.getLeavesTaken());
                        pbRemaining.setProgress(mLeavesInfo.getRemainingLeaves());

                        populateList();

                        onDataLoaded();
                    }

                    @Override
                    public void onLeavesLoadFail(Message message) {
                        swipeRefreshLayout.setRefreshing(false);
                        showProgress(false, false);
                        // Both callbacks clear the swipe spinner and the progress overlay before
                        // anything else, so a failed refresh does not leave the spinner running.
                        onDataLoadFailed(message);
                    }
                });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_leaves;
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
    }

    /**
     * Relies on mLeavesInfo from the success callback and on the LeaveListAdapterNew set in
     * initializeViews.
     */
    private void populateList() {
        ((LeaveListAdapterNew)leavesRecyclerView.getAdapter()).submitList(mLeavesInfo.getLeaves());
    }

    /**
     * Builds one slice for remaining days and one for used days, in that order, each with its own
     * hex colour. Each colour is converted through Helper.rgb and kept at the same index as its
     * PieEntry.
     */
    protected void loadMyLeavesChart() {
        ArrayList<BIModel> dataset = new ArrayList<>();
        ArrayList<PieEntry> chartDataset = new ArrayList<>();
        ArrayList<Integer> datasetColors = new ArrayList<>();
        BIModel remainingModel = new BIModel();
        remainingModel.setColor("#7ED321");
        remainingModel.setValue(mLeavesInfo.getRemainingLeaves());
        dataset.add(remainingModel);

        BIModel usedModel = new BIModel();
        usedModel.setValue(mLeavesInfo.getLeavesTaken());
        usedModel.setColor("#D9D9D9");
        // With no leave data at all, show a placeholder slice so the chart is not empty
        if (mLeavesInfo.getRemainingLeaves() == 0 && mLeavesInfo.getLeavesTaken() == 0) {
            // For example, with 0 remaining and 0 taken, the used slice gets the value 10 and the
            // remaining slice gets 0, so the chart draws a single full gray circle.
            usedModel.setValue(10);
        }
        dataset.add(usedModel);
        for (BIModel item : dataset) {
            chartDataset.add(new PieEntry(item.getValue(), item.getLabel()));
            datasetColors.add(Helper.rgb(item.getColor()));
        }
        new PieChartModel(this, R.id.pie_leaves, findViewById(ae.gov.mohre.g2e.R.id.root_view)).loadPieChart(chartDataset, datasetColors);
    }
    /**
     * Refreshing repeats the whole load, including reading the employee from the intent again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
