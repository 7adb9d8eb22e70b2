/*
 * Shows the current user's requests in a list that can be narrowed by tapping status chips in a
 * horizontal strip and by typing in the search bar of the user card. A load, from loadData or a
 * swipe refresh, fetches requests from the repository for the current application mode and caches
 * them in mRequestsList. populateScreen then runs populateList, filterData and updateList, which
 * either submits the result to the adapter or shows the empty layout. A chip tap and a text edit
 * each rerun the same two filters over the full cached list, so the selected statuses and the
 * search text always combine. The load callbacks use views found in initializeViews, so those
 * views must be set before a load finishes.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.BaseStatusAdapter;
import ae.gov.jalbenex.RequestListAdapterNew;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.Request;
import ae.gov.jalbenex.data.realm.Status;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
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

public class RequestsListActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Holds the last list returned by the repository. A successful load replaces it wholesale, and
     * filtering never changes it, so every filter pass starts from the full set.
     */
    private List<Request> mRequestsList = new ArrayList<>();
    RecyclerView requestsListView, statusRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserInformationCard userInformationCard;
    private View noDataFoundLayout;

    /**
     * Mirrors whether at least one status chip is selected; it is recomputed on each chip tap.
     */
    private boolean isFilterEnabled = false;

    /**
     * Holds the statuses currently selected in the chip strip. It is rebuilt from scratch on each
     * tap, and an empty list means no status filter.
     */
    List<Status> selectedStatusList = new ArrayList<>();


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_requests_list;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
        super.onClick(view);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.requests);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        swipeRefreshLayout = findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        userInformationCard = findViewById(R.id.profile);
        // The card also serves as the search bar, and registering this activity as its TextWatcher
        // makes every edit refilter through afterTextChanged.
        userInformationCard.populateCard(getCurrentUser());
        userInformationCard.setSearchbarHint(getString(R.string.search_incidents));
        userInformationCard.showSearchBar();
        userInformationCard.addTextChangeListener(this);

        requestsListView = findViewById(R.id.requests_lv);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.list_divider));
        requestsListView.addItemDecoration(dividerItemDecoration);

        // The adapter is set only here, and updateList later casts it back to
        // RequestListAdapterNew, so it must stay that type.
        RequestListAdapterNew adapterNew = new RequestListAdapterNew();
        requestsListView.setAdapter(adapterNew);

        statusRecyclerView = findViewById(R.id.status_rv);

        noDataFoundLayout = findViewById(R.id.no_data_found_layout);
        setScreenTitle(getString(R.string.my_requests));
        setScreenSubTitle("");
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));

        if(mCurrentApplicationMode == ApplicationMode.Backend){
            statusRecyclerView.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_gray_gradient));
        }

        initializeStatusRecyclerView();

    }




    /*Called to initialize the status model object and populate recycler view with statuses*/

    private void initializeStatusRecyclerView() {
        // Lays the chips out in a single horizontal row, with a divider drawable between them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        statusRecyclerView.addItemDecoration(dividerItemDecoration);
        statusRecyclerView.setLayoutManager(layoutManager);
        RequestStatusRecyclerAdapter statusRecyclerAdapter =
                new RequestStatusRecyclerAdapter(populateStatusModel(), this);

        statusRecyclerView.setAdapter(statusRecyclerAdapter);
    }

    /**
     * Builds the fixed set of status chips. List order is display order, while the third argument
     * is the code that filterData maps to a request status through getStatusForValue. For that
     * reason the IT-director chip (code 10) shows before request-complete (code 8). Each chip
     * pairs a background color resource with a text color resource.
     */
    List<Status> populateStatusModel() {
        List<Status> status = new ArrayList<>();

        status.add(new Status(getString(R.string.open), R.color.status_open_bg,
                1, R.color.status_open_text));


        status.add(new Status(getString(R.string.in_progress), R.color.status_in_progress_bg,
                2, R.color.status_in_progress_text));


        status.add(new Status(getString(R.string.resolved), R.color.status_resolved_bg,
                3, R.color.status_resolved_text));


        status.add(new Status(getString(R.string.closed), R.color.status_closed_bg,
                4, R.color.status_closed_text));

        status.add(new Status(getString(R.string.rejected), R.color.status_rejected_bg,
                5, R.color.status_rejected_text));

        status.add(new Status(getString(R.string.waiting_department_manager_approval), R.color.status_waiting_department_manager_approval_bg,
                6, R.color.status_waiting_department_manager_approval_text));

        status.add(new Status(getString(R.string.waiting_service_coordinator_approval), R.color.status_waiting_service_coordinator_approval_bg,
                7, R.color.status_waiting_service_coordinator_approval_text));

        status.add(new Status(getString(R.string.waiting_it_director_approval), R.color.status_on_hold_bg,
                10, R.color.status_on_hold_text));

        status.add(new Status(getString(R.string.request_complete), R.color.status_request_complete_bg,
                8, R.color.status_request_complete_text));

        return status;
    }


    /*class to instantiate status adapter in adapterpackage*/

    public class RequestStatusRecyclerAdapter extends BaseStatusAdapter {

        RequestStatusRecyclerAdapter(List<Status> statusModel, Context context) {
            super(statusModel, context);
        }

        @Override
        protected RecyclerView.ViewHolder initializeViewHolder(View view) {
            // Returns the subclass holder so that each bound chip gets the filtering click handler
            // below.
            return new RequestStatusViewHolder(view);
        }

        class RequestStatusViewHolder extends StatusViewHolder {

            RequestStatusViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void loadData(Status status) {
                super.loadData(status);
                // The listener is reattached on each bind and captures that bind's Status object,
                // so the toggle always acts on the chip shown.
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Get the status code and filter the incidents accordingly
                        selectedStatusList.clear();

                        // Toggles this chip by flipping its selected flag and its text color.
                        if (status.isSelected()) {
                            unSelectedStatus(status);
                            status.setSelected(false);
                            statusText.setTextColor(Color.parseColor("#80ffffff"));
                        } else {
                            statusText.setTextColor(Color.parseColor("#434cf5"));
                            selectedStatus(status);
                            status.setSelected(true);
                        }
                        // Recollects every selected chip from the adapter's list instead of adding
                        // or removing one entry, so selectedStatusList always matches the chips'
                        // flags. For example, with chips 1 and 3 selected, tapping 3 leaves only
                        // 1.
                        for (Status status : statusList) {
                            if (status.isSelected()) {
                                selectedStatusList.add(status);

                            }
                        }
                        isFilterEnabled = selectedStatusList.size() > 0;

                        // Reapplies both the status filter and the current search text to the full
                        // cached list.
                        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
                    }
                });
            }

        }
    }


    /**
     * Loads the data in the list
     */
    @Override
    protected void loadData() {
        super.loadData();
        getRequests();
    }

    /**
     * Called to launch the RequestDetailsActivity
     *
     * @param request Request/Incident object that contains data to populate at the detail page
     */
    private void launchRequestDetails(Request request) {
        // Passes the request as an extra under "REQUEST_ARG". putExtra needs the value to be
        // Parcelable or Serializable.
        Intent intent = new Intent(this, RequestDetailsActivity.class);
        intent.putExtra("REQUEST_ARG", request);
        startActivity(intent);
    }

    /**
     * Get requests list for the user type
     */
    private void getRequests() {

        // The progress indicator stays up until one of the two callbacks below hides it.
        showProgress(true, true);
        // The application mode's value decides which user type's requests the repository returns.
        Injection.provideRequestsRepository().getRequestsList(mCurrentApplicationMode.getValue(), new RequestDataSource.GetRequestsCallback() {
            @Override
            public void onRequestsLoaded(List<Request> requestsList) {
                showProgress(false, false);
                // Both callbacks stop the pull-to-refresh spinner, so a swipe refresh never keeps
                // spinning after the load ends.
                swipeRefreshLayout.setRefreshing(false);
                // Caches the new list before populateScreen, so the refilter uses fresh data with
                // the chips and search text already in place.
                mRequestsList = requestsList;
                populateScreen();
                onDataLoaded();
            }

            @Override
            public void onRequestLoadFailure(Message message) {
                showProgress(false, false);
                swipeRefreshLayout.setRefreshing(false);
                // An unauthorized code ends the session with a toast and a logout. Any other
                // failure goes to onDataLoadFailed.
                if (message.getCode() == ErrorMessage.UNAUTHORIZED_SERVICE_DESK) {
                    Toast.makeText(RequestsListActivity.this, getResources().getString(R.string.error_unauthorized), Toast.LENGTH_SHORT).show();
                    logout();
                } else {
                    onDataLoadFailed(message, true);
                }
            }
        });
    }

    /**
     * Populates data on, the screen
     */
    @Override
    protected void populateScreen() {
        super.populateScreen();
        populateList();
    }

    /**
     * Method to populate the list view
     */
    private void populateList() {
        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }

    /**
     * Triggered on swipe to refresh
     */
    @Override
    public void onRefresh() {
        // A refresh refetches while keeping the selected chips and the search text, so the new
        // list comes back already filtered.
        getRequests();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the text back from the card rather than from s, so all three refilter paths use
        // the same source.
        updateList(filterData(selectedStatusList, userInformationCard.getSearchedText()));
    }

    private void updateList(List<Request> requestList) {
        // A null or empty result shows the no-data layout and submits an empty list, so rows from
        // an earlier result are not kept.
        if (requestList != null && !requestList.isEmpty()) {
            noDataFoundLayout.setVisibility(View.GONE);

            ((RequestListAdapterNew) requestsListView.getAdapter()).submitList(requestList);
        } else {
            noDataFoundLayout.setVisibility(View.VISIBLE);
            ((RequestListAdapterNew) requestsListView.getAdapter()).submitList(new ArrayList<>());
        }

    }

    /**
     * Called to filter the incidents by the selected statuses
     */
    public List<Request> filterData(List<Status> statusList) {
        // Keeps each request whose status enum equals the status mapped from a selected chip's
        // code, in mRequestsList order. For example, with chips 1 and 5 selected, only requests in
        // those two states remain.
        List<Request> filteredIncidents = new ArrayList<>();

        for (Request incident : mRequestsList) {
            for (Status status : statusList) {
                if (incident.getRequestStatusesEnum().equals(Request.RequestStatuses.getStatusForValue(status.getStatusCode()))) {
                    filteredIncidents.add(incident);
                }
            }

        }
        return filteredIncidents;
    }


    public List<Request> filterData(List<Status> statusList, String searchedText) {

        List<Request> incidentsList;

        // With no chip selected, the status step is skipped, and the cached list itself is used as
        // the base.
        if (statusList.isEmpty()) {
            incidentsList = mRequestsList;
        } else {
            incidentsList = filterData(statusList);
        }

        List<Request> filteredIncidents = new ArrayList<>();

        // With empty search text, the status step's result is returned as is.
        if (TextUtils.isEmpty(searchedText))
            return incidentsList;
        for (Request request : incidentsList) {
            // The id match is a case-sensitive substring test, while the requested item is
            // compared in lower case. For example, "BAG" matches an item "Laptop bag", but "inc"
            // does not match an id "INC5". Both values are dereferenced, so each request needs a
            // non-null id and requested item.
            if (request.getId().contains(searchedText)|| request.getRequestedItem().toLowerCase().contains(searchedText.toLowerCase())) {
                filteredIncidents.add(request);
            }
        }
        return filteredIncidents;
    }
}
