/*
 * Shows a searchable list of shortcuts to the app's screens and opens the chosen screen when a row
 * is tapped. onCreateView inflates the layout, builds the full shortcut list with
 * populateSearchItems and hands it to an inner adapter. The adapter keeps that master list and a
 * second, displayed list, which filterData rebuilds from tag matches each time onChangeSearchQuery
 * passes in a new query. A tap looks up the tapped row in the displayed list and starts the
 * activity named by that entry's class name, loaded by reflection. The host activity must be a
 * BaseActivity, because both list building and launching cast getActivity() to it.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.realm.SearchItem;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagSearchFragment extends Fragment {
    /**
     * Bound in onCreateView, and read again by each row's click listener to work out which
     * position was tapped.
     */
    RecyclerView searchRecyclerView;
    /**
     * Stays null until onCreateView runs, so onChangeSearchQuery must not be called before the
     * view exists.
     */
    TagSearchAdapter tagSearchAdapter;

    /**
     * The arguments Bundle is empty and nothing in this class reads it back, so every instance
     * starts out the same.
     */
    public static TagSearchFragment newInstance() {
        Bundle args = new Bundle();
        TagSearchFragment fragment = new TagSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.tag_search_fragment, container, false);
        // The view has to be looked up first, because initializeRecyclerView sets the layout
        // manager and adapter on the field this call fills.
        initializeViews(rootView);
        initializeRecyclerView();
        return rootView;
    }

    private void initializeViews(View rootView) {
        searchRecyclerView = rootView.findViewById(R.id.search_rv);
    }

    private void initializeRecyclerView() {
        // The list is built here, while the fragment is attached, because populateSearchItems
        // reads string resources and the host activity's current user.
        tagSearchAdapter = new TagSearchAdapter(populateSearchItems());
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(searchRecyclerView.getContext()));
        searchRecyclerView.setAdapter(tagSearchAdapter);
    }

    /**
     * The query must not be null, because filterData calls toLowerCase on it straight away.
     */
    void onChangeSearchQuery(String query) {
        tagSearchAdapter.filterData(query);
    }

    /**
     * Each entry pairs a display string, an activity's canonical class name, a one-element tag
     * list holding that same display string, and a boolean flag. Since each tag equals its title,
     * searching matches on the visible text. Several titles share one target class, so different
     * search words can open the same screen. The list holds 29 entries, or 30 when the current
     * user is a manager.
     */
    List<SearchItem> populateSearchItems() {
        List<SearchItem> searchItemsList = new ArrayList<>();

        // The first four entries (three for non-managers) pass true as the flag, and every later
        // entry passes false.
        searchItemsList.add(new SearchItem(getString(R.string.my_attendance),
                AttendanceActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.my_attendance)), true));
        searchItemsList.add(new SearchItem(getString(R.string.my_leaves),
                LeavesActivity.class.getCanonicalName(),
                Arrays.asList(getString(R.string.my_leaves)), true));
        /* Show Staff menu option, only to Managers */
        if (((BaseActivity) getActivity()).getCurrentUser().getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER))
            searchItemsList.add(new SearchItem(getString(R.string.my_staff),
                    StaffActivity.class.getCanonicalName(),
                    Arrays.asList(getString(R.string.my_staff)), true));

        searchItemsList.add(new SearchItem(getResources().getString(R.string.my_transactions),
                IncidentsListActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.my_transactions)), true));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.requests),
                RequestsListActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.requests)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.incidents),
                IncidentsListActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.incidents)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.add_new_requests),
                NewRequestActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.add_new_requests)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.add_new_inicdents),
                NewIncidentActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.add_new_inicdents)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.it),
                NewRequestActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.it)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.finance),
                NewRequestActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.finance)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.hr),
                NewRequestActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.hr)), false));
        searchItemsList.add(new SearchItem(getString(R.string.pc_software),
                NewRequestActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.pc_software)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.custody),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.custody)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.technical_equipment),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.technical_equipment)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.software_ninstallation),
                RequestPcSoftwareActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.software_ninstallation)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.admin_access_nprivilege),
                RequestPcSoftwareActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.admin_access_nprivilege)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.return_it_nasset),
                RequestPcSoftwareActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.return_it_nasset)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.pc),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.pc)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.printer),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.printer)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.laptop),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.laptop)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.telephone),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.telephone)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.scanner),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.scanner)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.printer_ink),
                RequestCustodyActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.printer_ink)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.book_a_laptop),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.book_a_laptop)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.book_a_projector),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.book_a_projector)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.digital_display),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.digital_display)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.scrap_it_asset),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.scrap_it_asset)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.shift_office),
                RequestTechEquipActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.shift_office)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.software),
                NewIncidentActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.software)), false));
        searchItemsList.add(new SearchItem(getResources().getString(R.string.hardware),
                NewIncidentActivity.class.getCanonicalName(),
                Arrays.asList(getResources().getString(R.string.hardware)), false));

        return searchItemsList;
    }

    /**
     * Not static, so it can reach the fragment's getActivity, startActivity and searchRecyclerView
     * when a row is clicked.
     */
    public class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The master list is never changed here after construction, and every filter pass rebuilds
         * the displayed list from it.
         */
        List<SearchItem> searchItemsList;
        /**
         * Holds the rows actually shown. Every count, bind and click lookup reads this list, so
         * positions always refer to the current filtered view.
         */
        List<SearchItem> tempSearchItemsList = new ArrayList<>();

        TagSearchAdapter(List<SearchItem> searchItemsList) {
            this.searchItemsList = searchItemsList;
            // The items are copied into a separate list rather than shared, so clearing the
            // displayed list during filtering leaves the master list whole.
            this.tempSearchItemsList.addAll(this.searchItemsList);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_search_item, parent, false);
            return new SearchItemViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SearchItemViewHolder) holder).loadData(tempSearchItemsList.get(position));
        }

        @Override
        public int getItemCount() {
            return tempSearchItemsList.size();
        }

        void filterData(String query) {

            // Lowercasing both the query and each tag makes the match case-insensitive. For
            // example, the query "INK" becomes "ink", which is a substring of a tag "Printer Ink"
            // lowercased to "printer ink", so that entry is kept.
            String charText = query.toLowerCase();
            tempSearchItemsList.clear();
            // An empty query restores the full master list in its original order rather than
            // matching nothing.
            if (charText.length() == 0) {
                tempSearchItemsList.addAll(searchItemsList);
            } else {
                int i;
                // Walking the master list in order keeps matches in the same relative order as
                // populateSearchItems built them.
                for (SearchItem searchItem : searchItemsList) {
                    for (i = 0; i < searchItem.getTagsList().size(); i++) {
                        // An entry is added once for each of its tags that matches. With the
                        // one-tag lists built above, that means at most once.
                        if (searchItem.getTagsList().get(i).toLowerCase().contains(charText))
                            tempSearchItemsList.add(searchItem);
                    }
                }
            }
            // A full refresh is used because the displayed list's size and contents can change
            // completely from one query to the next.
            notifyDataSetChanged();
        }

        class SearchItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set once per holder in initializeView and overwritten on every rebind through
             * loadData.
             */
            TextView searchViewText;

            SearchItemViewHolder(@NonNull View itemView) {
                super(itemView);
                initializeView(itemView);
            }

            private void initializeView(@NonNull View itemView) {

                searchViewText = itemView.findViewById(R.id.tag_search_item);

                // The listener is attached once per holder and reads the position at click time,
                // so it stays correct after the holder is recycled for another row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped row's layout position in the RecyclerView indexes the
                        // filtered list, so it matches what the user sees after filtering.
                        int position = searchRecyclerView.getChildLayoutPosition(view);
                        SearchItem selectedSearchItem = tempSearchItemsList.get(position);

                        // Passes the entry's class name and flag to launchActivity.
                        launchActivity(tempSearchItemsList.get(position).getDescription(),
                                tempSearchItemsList.get(position).isBundle());
                    }
                });
            }

            void launchActivity(String activity, boolean isBundle) {
                // Does nothing when the target is the activity already hosting this fragment, so
                // tapping the current screen's own entry starts no new copy of it.
                if (!activity.equals(getActivity().getClass().getCanonicalName())) {
                    Intent intent = null;
                    try {
                        // Class.forName resolves the stored canonical name. That works here
                        // because each target listed above is named by its canonical name, which
                        // for these classes is also the name the loader accepts.
                        intent = new Intent(getActivity(), Class.forName(activity));

                        // Only entries built with a true flag add the current user to the intent
                        // under the "EMPLOYEE_ARG" key, for the started activity to read.
                        if (isBundle)
                            intent.putExtra("EMPLOYEE_ARG", ((BaseActivity) getActivity()).getCurrentUser());
                    } catch (ClassNotFoundException e) {
                        // A name that fails to resolve is only printed to the log, and the intent
                        // is left null.
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            }

            public void loadData(SearchItem searchItem) {
                // Only the display name is shown on the row; the tags and class name stay internal
                // to search and launching.
                searchViewText.setText(searchItem.getDisplayName());
            }
        }
    }
}
