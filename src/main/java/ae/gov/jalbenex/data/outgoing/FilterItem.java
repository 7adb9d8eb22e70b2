/*
 * Represents one filter criterion: an id, a display title and the lookups selected for it.
 * Equality goes by id alone, which lets SearchFilter match tags back to their item.
 * getCommaSeparatedValuesOfIds turns the selections into a query value.
 */
package ae.gov.jalbenex.data.outgoing;

import ae.gov.jalbenex.data.realm.Lookup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Parcelable {

    List<Lookup> selections = new ArrayList<>();
    String title;
    String id;

    /**
     * Reads in writeToParcel's order: id, title, then the typed lookup list.
     */
    protected FilterItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.selections = in.createTypedArrayList(Lookup.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Two items with the same id are equal whatever their title or selections. id must be non-null
     * for equals and hashCode to work.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FilterItem && this.id.equals(((FilterItem) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Lookup> getSelections() {
        return selections;
    }

    public void setSelections(List<Lookup> selections) {
        this.selections = selections;
    }

    public FilterItem(String id, List<Lookup> lookups, String title) {
        this.selections = lookups;
        this.title = title;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(this.selections);
    }

    public static final Parcelable.Creator<FilterItem> CREATOR = new Parcelable.Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    /**
     * Joins each selected lookup's id with commas and no spaces. Ids 4 and 9 give "4,9", a single
     * id 4 gives "4", and no selections give an empty string.
     */
    public String getCommaSeparatedValuesOfIds() {
        StringBuilder outBuilder = new StringBuilder();
        boolean isFirst = true;
        for (Lookup lookup : selections) {
            if (!isFirst)
                outBuilder.append(",");
            else
                isFirst = false;
            outBuilder.append(lookup.getId());
        }
        return outBuilder.toString();
    }
}
