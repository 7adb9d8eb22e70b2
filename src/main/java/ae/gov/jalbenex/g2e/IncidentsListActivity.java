/*
 * Shows the current user's incidents in a list that is filtered by status chips and a search bar,
 * and opens with a horizontal row of eight status chips. getIncidents fetches the list through the
 * incidents repository for the current application mode and stores it in mIncidentsList.
 * populateScreen, the search text watcher and chip clicks all route through filterData and then
 * updateList. filterData keeps incidents that match any selected status and also match the search
 * text. selectedStatusList is the shared filter state: only the chip click handler rebuilds it,
 * and every refresh reads it, so a new fetch keeps the user's current filters.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.BaseStatusAdapter;
import ae.gov.jalbenex.IncidentListAdapterNew;
import ae.gov.jalbenex.IncidentsListAdapter;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.Status;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IncidentsListActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    IncidentsListAdapter incidentsListAdapter;
    RecyclerView incidentsListView;
    private View noDataFoundLayout;
    private List<Incident> mIncidentsList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserInformationCard userInformationCard;
    List<Status> selectedStatusList = new ArrayList<>();
    private boolean isFilterEnabled = false;
    RecyclerView statusRecyclerView;
    /**
     * No view ids are handled here, so every click goes to the base activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        super.onClick(v);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.incidents);
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }

    /**
     * The incidents RecyclerView gets an IncidentListAdapterNew here, and updateList casts the
     * adapter to that type, so this must run before any list update.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        userInformationCard = findViewById(R.id.profile);
        userInformationCard.populateCard(getCurrentUser());
        userInformationCard.addTextChangeListener(this);
        userInformationCard.setSearchbarHint(getString(R.string.search_incidents));
        userInformationCard.showSearchBar();
        swipeRefreshLayout = findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        incidentsListView = findViewById(R.id.incidents_lv);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        incidentsListView.addItemDecoration(itemDecoration);
        IncidentListAdapterNew incidentListAdapterNew = new IncidentListAdapterNew();
        incidentsListView.setAdapter(incidentListAdapterNew);
        statusRecyclerView = findViewById(R.id.status_rv);
        noDataFoundLayout = findViewById(R.id.no_data_found_layout);
        initializeStatusRecyclerView();
        setScreenTitle(getString(R.string.incidents));
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));

        // Only Backend mode gives the status strip a gray gradient background; other modes keep
        // the layout's default.
        if (mCurrentApplicationMode == BaseActivity.ApplicationMode.Backend) {
            statusRecyclerView.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_gray_gradient));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getIncidents();
    }
    /**
     * The status chips scroll horizontally with a divider between them, and each chip's click
     * handler is bound in IncidentStatusViewHolder.loadData.
     */
    private void initializeStatusRecyclerView() {
        LinearLayoutManager linearLayoutManagr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        statusRecyclerView.setLayoutManager(linearLayoutManagr);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        statusRecyclerView.addItemDecoration(itemDecoration);
        statusRecyclerView.setAdapter(new IncidentStatusRecyclerAdapter(populateStatusModel(), this));
    }

    /**
     * Builds one Status for each chip, in display order, from a label string, two colour resources
     * and a number from 1 to 8. filterData passes each Status's getStatusCode() to
     * Incident.IncidentStatuses.getStatusForValue to match incidents, so that number has to line
     * up with the incident status values.
     */
    List<Status> populateStatusModel() {
        List<Status> statusList = new ArrayList<>();
        statusList.add(new Status(getString(R.string.start), R.color.status_start_bg, 1, R.color.status_start_text));
        statusList.add(new Status(getString(R.string.awaiting_response), R.color.status_awaiting_response_bg, 2, R.color.status_awaiting_response_text));
        statusList.add(new Status(getString(R.string.in_progress), R.color.status_in_progress_bg, 3, R.color.status_in_progress_text));
        statusList.add(new Status(getString(R.string.on_hold), R.color.status_on_hold_bg, 4, R.color.status_on_hold_text));
        statusList.add(new Status(getString(R.string.waiting_with_it_engineer), R.color.status_waiting_with_engineer_bg, 5, R.color.status_waiting_with_engineer_text));
        statusList.add(new Status(getString(R.string.on_hold_with_engineer), R.color.status_on_hold_with_engineer_bg, 6, R.color.status_on_hold_with_engineer_text));
        statusList.add(new Status(getString(R.string.resolved), R.color.status_resolved_bg, 7, R.color.status_resolved_text));
        statusList.add(new Status(getString(R.string.closed), R.color.status_closed_bg, 8, R.color.status_closed_text));
        return statusList;
    }
    private void launchIncidentDetailsScreen(Incident incident) {
        Intent newScreenIntent = new Intent(this, IncidentDetailsActivity.class);
        newScreenIntent.putExtra("INCIDENT_ARG", incident);
        startActivity(newScreenIntent);
    }

    /**
     * The progress overlay is shown before the request. Both callbacks hide it and also stop the
     * swipe spinner, so a pull-to-refresh never stays spinning, even when the request fails.
     */
    private void getIncidents() {
        showProgress(true, true);
        Injection.provideIncidentsRepository()
                .getIncidentsList(mCurrentApplicationMode.getValue(), new IncidentDataSource.GetIncidentsListCallback() {
                    @Override
                    public void onIncidentsListLoaded(List<Incident> incidentsList) {
                        showProgress(false, false);
                        swipeRefreshLayout.setRefreshing(false);
                        // The fetched list replaces the old one, and populateScreen then filters
                        // it again with the current chip selection and search text.
                        mIncidentsList = incidentsList;
                        populateScreen();
                        onDataLoaded();
                    }

                    @Override
                    public void onIncidentsListFailed(Message message) {
                        showProgress(false, false);
                        swipeRefreshLayout.setRefreshing(false);
                        // An UNAUTHORIZED_SERVICE_DESK code shows a toast and logs the user out.
                        // Every other error goes to the base activity's generic failure handling.
                        if (message.getCode() == ErrorMessage.UNAUTHORIZED_SERVICE_DESK) {
                            Toast.makeText(IncidentsListActivity.this, getResources().getString(R.string.error_unauthorized), Toast.LENGTH_SHORT).show();
                            logout();
                        } else {
                            onDataLoadFailed(message, true);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_incidents_list;
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        populateList();
    }

    private void populateList() {
        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
    }

    @Override
    public void onRefresh() {
        getIncidents();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
    }
    /**
     * Keeps each incident whose status enum equals the enum mapped from any of the selected codes.
     * An incident is added once for each selected status that matches it.
     */
    public List<Incident> filterData(List<Status> selectedStatusesList) {
        List<Incident> filteredList = new ArrayList<>();
        for (Incident incident : mIncidentsList) {
            for (Status status : selectedStatusesList) {
                if (incident.getIncidentStatusEnum().equals(Incident.IncidentStatuses.getStatusForValue(status.getStatusCode()))) {
                    filteredList.add(incident);
                }
            }
        }
        return filteredList;
    }
    /**
     * With no chips selected, the status step is skipped and the whole list is used. For example,
     * with chips 3 and 7 selected and the search "net", an incident in status 3 whose description
     * is "Network down" is kept.
     */
    public List<Incident> filterData(List<Status> selectedStatusList, String searchText) {
        List<Incident> incidentsListTemp = selectedStatusList.isEmpty() ? mIncidentsList : filterData(selectedStatusList);
        List<Incident> filteredList = new ArrayList<>();
        // An empty search returns the status-filtered list as it is. When no chips are selected,
        // that is mIncidentsList itself, not a new list.
        if (TextUtils.isEmpty(searchText)) {
            return incidentsListTemp;
        }
        for (Incident incident : incidentsListTemp) {
            // The id match is case-sensitive and the description match is not, so "NET" still
            // matches "network", but an id containing "inc" does not match the search "INC".
            if (incident.getId().contains(searchText) || incident.getDescription().toLowerCase().contains(searchText.toLowerCase())) {
                filteredList.add(incident);
            }
        }
        return filteredList;
    }
    /**
     * The parameter shadows the field of the same name, so only the list passed in is shown.
     */
    private void updateList(List<Incident> mIncidentsList) {
        // A null or empty result shows the no-data layout and submits an empty list, so rows from
        // an earlier result do not stay on screen.
        if (mIncidentsList == null || mIncidentsList.isEmpty()) {
            noDataFoundLayout.setVisibility(View.VISIBLE);
            ((IncidentListAdapterNew)incidentsListView.getAdapter()).submitList(new ArrayList<Incident>());
        } else {
            noDataFoundLayout.setVisibility(View.GONE);
            ((IncidentListAdapterNew)incidentsListView.getAdapter()).submitList(mIncidentsList);
        }
    }
    /**
     * Binds the status chips and, on each click, turns the chip states into the activity's
     * selectedStatusList.
     */
    public class IncidentStatusRecyclerAdapter extends BaseStatusAdapter {

        IncidentStatusRecyclerAdapter(List<Status> statusList, Context context) {
            super(statusList, context);
        }

        @Override
        protected RecyclerView.ViewHolder initializeViewHolder(View itemView) {
            return new IncidentStatusViewHolder(itemView);
        }

        class IncidentStatusViewHolder extends StatusViewHolder {
            IncidentStatusViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void loadData(Status status) {
                super.loadData(status);
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is cleared and rebuilt from every chip's isSelected flag
                        // instead of being edited one item at a time. The toggle has to happen
                        // before the rebuild loop so that the clicked chip's new state is counted.
                        selectedStatusList.clear();
                        if (status.isSelected()) {
                            unSelectedStatus(status);
                            status.setSelected(false);
                            statusText.setTextColor(Color.parseColor("#80ffffff"));
                        } else {
                            statusText.setTextColor(Color.parseColor("#434cf5"));
                            selectedStatus(status);
                            status.setSelected(true);
                        }
                        for (Status status : statusList) {
                            if (status.isSelected()) {
                                selectedStatusList.add(status);
                            }
                        }
                        isFilterEnabled = selectedStatusList.size() > 0;
                        // The chip filter and the current search text are applied together, so a
                        // chip click keeps the search that is already in place.
                        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
                    }
                });
            }
        }
    }
}
