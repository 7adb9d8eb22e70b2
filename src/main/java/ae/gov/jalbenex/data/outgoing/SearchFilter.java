/*
 * Base search filter holding a free-text term and a list of tags, one per selected lookup across
 * all filter items. Subclasses supply their items by overriding getAllFilters. getFilterTagsList
 * builds tags from those items on first use, and update does the reverse, rebuilding each item's
 * selections from the current tags. toMap turns the term into the "q" parameter.
 */
package ae.gov.jalbenex.data.outgoing;

import ae.gov.jalbenex.data.realm.Lookup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilter implements Parcelable {
    String searchString ="";
    boolean isDirtyList = true;

    protected List<FilterTag> filterTagsList;

    public SearchFilter()
    {

    }


    // Get a list of filter tags base on all filter items
    public List<FilterTag> getFilterTagsList() {
        // The list is built once and then cached. Later changes to item selections do not show
        // until the list is replaced through setFilterTagsList, for example with null.
        if (filterTagsList == null)
            prepareTagsList();
        return filterTagsList;
    }

    /**
     * An item with selections A and B adds two tags, each pointing at that item and carrying its
     * title. Items that are null or have no selections add none.
     */
    private void prepareTagsList() {
        filterTagsList = new ArrayList<>();
        List<FilterItem> allFilters = getAllFilters();
        if (allFilters.size() > 0) {
            FilterTag filterTag = null;
            for (FilterItem item : allFilters) {



                if (item != null && item.getSelections() != null
                        && item.getSelections().size() > 0){

                    for (Lookup tag : item.getSelections()) {

                        filterTag = new FilterTag();
                        filterTag.setTaggedLookup(tag);
                        filterTag.setFilterItem(item);
                        filterTag.setTitle(item.getTitle());
                        filterTagsList.add(filterTag);
                    }
                }
            }
        }
    }

    public void setFilterTagsList(List<FilterTag> filterTagsList) {
        this.filterTagsList = filterTagsList;
    }

    /**
     * Fields are read in the order writeToParcel writes them, and subclasses read their own fields
     * only after calling this.
     */
    protected SearchFilter(Parcel in) {
        this.searchString = in.readString();
        this.isDirtyList = in.readByte() != 0;
        this.filterTagsList = in.createTypedArrayList(FilterTag.CREATOR);
    }

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchString);
        dest.writeByte(this.isDirtyList ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.filterTagsList);
    }

    public boolean isDirtyList() {
        return isDirtyList;
    }

    public void setDirtyList(boolean dirtyList) {
        isDirtyList = dirtyList;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public Map<String,String> toMap()
    {
        Map<String,String>  queryMap = new HashMap<>();

        // A null or empty term adds no "q" entry, so after clear() the map holds only subclass
        // entries.
        if (searchString != null && ! searchString.equals(""))
        queryMap.put("q",getSearchString());

        return queryMap;
    }

    public void clear() {
        searchString = null;
    }
    public void update()
    {
        List<FilterItem> list = getAllFilters();
        if (list != null)
            for (FilterItem item : list) {
                updateFilterItem(item);
            }

    }
    /**
     * Returns an empty list here, so the base class has no tags and update does nothing unless a
     * subclass overrides this.
     */
    protected List<FilterItem> getAllFilters()
    {
        return new ArrayList<>();
    }


    /**
     * Needs filterTagsList to be non-null first, set through getFilterTagsList, setFilterTagsList
     * or a parcel. Collects the lookups of the tags whose item has the same id as filterItem, then
     * gives the item a new selection list. Removing a tag and then calling update therefore drops
     * that selection.
     */
    public void updateFilterItem(FilterItem filterItem) {
        List<Lookup> newSelection = new ArrayList<>();
        for (FilterTag item : filterTagsList) {
            if (filterItem.equals(item.getFilterItem())) {
                newSelection.add(item.getTaggedLookup());
            }
        }
        filterItem.setSelections(newSelection);
    }

}
