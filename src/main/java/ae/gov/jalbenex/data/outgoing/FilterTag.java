/*
 * Pairs one selected lookup with the FilterItem it belongs to and that item's title, so a single
 * selection can be shown or removed on its own. SearchFilter builds one tag per selection and
 * later regroups the tags by their filterItem.
 */
package ae.gov.jalbenex.data.outgoing;

import ae.gov.jalbenex.data.realm.Lookup;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterTag implements Parcelable {
    String title;
    FilterItem filterItem;
    Lookup taggedLookup;


    public FilterTag(){}
    /**
     * Fields are read in the order writeToParcel writes them: title, filterItem, taggedLookup.
     */
    protected FilterTag(Parcel in) {
        this.title = in.readString();
        this.filterItem = in.readParcelable(FilterItem.class.getClassLoader());
        this.taggedLookup = in.readParcelable(Lookup.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }

    public Lookup getTaggedLookup() {
        return taggedLookup;
    }

    public void setTaggedLookup(Lookup taggedLookup) {
        this.taggedLookup = taggedLookup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The whole FilterItem, including its own selection list, is written inside each tag.
        dest.writeParcelable(this.filterItem, flags);
        dest.writeParcelable(this.taggedLookup, flags);
    }

    public static final Parcelable.Creator<FilterTag> CREATOR = new Parcelable.Creator<FilterTag>() {
        @Override
        public FilterTag createFromParcel(Parcel source) {
            return new FilterTag(source);
        }

        @Override
        public FilterTag[] newArray(int size) {
            return new FilterTag[size];
        }
    };


}
