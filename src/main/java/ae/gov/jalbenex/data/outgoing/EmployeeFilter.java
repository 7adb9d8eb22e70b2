/*
 * Extends SearchFilter with six employee criteria: gender, passport expiry, work-permit expiry,
 * salary range, profession and nationality. Each is a FilterItem whose selected lookups become
 * query parameters. toMap adds one entry per criterion with selections on top of the base search
 * term. getAllFilters exposes the non-null criteria so the base class can build tags and run
 * update, and clear empties every criterion's selections. Parcel data holds the base fields first,
 * then the six items in a fixed order.
 */
package ae.gov.jalbenex.data.outgoing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EmployeeFilter extends SearchFilter implements Parcelable {
    FilterItem gender;
    FilterItem isPassportExpired;
    FilterItem isWorkPermitExpired;
    FilterItem salaryRange;
    FilterItem professionIds;
    FilterItem nationalityIds;

    /**
     * Empties each item's selection list in place, so any other holder of that same list sees it
     * emptied too. Null criteria are skipped, and super.clear() resets the search string.
     */
    @Override
    public void clear() {
        super.clear();
        if (gender != null)
            gender.getSelections().clear();
        if (isPassportExpired != null)
            isPassportExpired.getSelections().clear();
        if (isWorkPermitExpired != null)
            isWorkPermitExpired.getSelections().clear();
        if (salaryRange != null)
            salaryRange.getSelections().clear();
        if (professionIds != null)
            professionIds.getSelections().clear();
        if (nationalityIds != null)
            nationalityIds.getSelections().clear();
    }

    public EmployeeFilter() {
    }

    /**
     * super(in) must run first because the base fields were written first. The six items are then
     * read in writeToParcel's order, from gender to nationalityIds.
     */
    protected EmployeeFilter(Parcel in) {
        super(in);
        this.gender = in.readParcelable(FilterItem.class.getClassLoader());
        this.isPassportExpired = in.readParcelable(FilterItem.class.getClassLoader());
        this.isWorkPermitExpired = in.readParcelable(FilterItem.class.getClassLoader());
        this.salaryRange = in.readParcelable(FilterItem.class.getClassLoader());
        this.professionIds = in.readParcelable(FilterItem.class.getClassLoader());
        this.nationalityIds = in.readParcelable(FilterItem.class.getClassLoader());
    }

    public static final Creator<EmployeeFilter> CREATOR = new Creator<EmployeeFilter>() {
        @Override
        public EmployeeFilter createFromParcel(Parcel in) {
            return new EmployeeFilter(in);
        }

        @Override
        public EmployeeFilter[] newArray(int size) {
            return new EmployeeFilter[size];
        }
    };


    /**
     * Starts from the base map, which may already hold "q". A key is added only when the item has
     * at least one selection, since an empty selection list yields an empty string. The keys for
     * nationality and profession differ from the field names. For example, gender selections with
     * ids 1 and 2 give gender=1,2.
     */
    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        if (gender != null) {
            String ids = gender.getCommaSeparatedValuesOfIds();
            if (ids != null && !ids.isEmpty())
                map.put("gender", ids);
        }
        if (nationalityIds != null) {
            String ids = nationalityIds.getCommaSeparatedValuesOfIds();
            if (ids != null && !ids.isEmpty())
                map.put("nationality", ids);
        }
        if (isPassportExpired != null) {
            String ids = isPassportExpired.getCommaSeparatedValuesOfIds();
            if (ids != null && !ids.isEmpty())
                map.put("isPassportExpired", ids);
        }
        if (isWorkPermitExpired != null) {
            String ids = isWorkPermitExpired.getCommaSeparatedValuesOfIds();
            if (ids != null && !ids.isEmpty())
                map.put("isWorkPermitExpired", ids);
        }
        if (salaryRange != null) {
            String ids = salaryRange.getCommaSeparatedValuesOfIds();
            // The salary range is read as a single id of the form start_end. An id of 1000_5000
            // gives salaryRangeStart=1000 and salaryRangeEnd=5000; an id without an underscore
            // adds nothing.
            if (ids != null && !ids.isEmpty() && ids.contains("_")) {
                List<String> lst = Arrays.asList(ids.split("_"));
                map.put("salaryRangeStart", lst.get(0));
                map.put("salaryRangeEnd", lst.get(1));
            }
        }
        if (professionIds != null) {
            String ids = professionIds.getCommaSeparatedValuesOfIds();
            if (ids != null && !ids.isEmpty())
                map.put("profession", ids);
        }
        return map;
    }

    /**
     * Appends to the base list in the same order toMap uses, and this order sets the order of the
     * tags SearchFilter builds. Criteria left null are omitted rather than added as nulls.
     */
    @Override
    protected List<FilterItem> getAllFilters() {
        List<FilterItem> list = super.getAllFilters();

        if (gender != null)
            list.add(gender);

        if (nationalityIds != null)
            list.add(nationalityIds);

        if (isPassportExpired != null)
            list.add(isPassportExpired);

        if (isWorkPermitExpired != null)
            list.add(isWorkPermitExpired);

        if (salaryRange != null)
            list.add(salaryRange);

        if (professionIds != null)
            list.add(professionIds);

        return list;
    }

    public FilterItem getGender() {
        return gender;
    }

    public void setGender(FilterItem gender) {
        this.gender = gender;
    }

    public FilterItem getIsPassportExpired() {
        return isPassportExpired;
    }

    public void setIsPassportExpired(FilterItem isPassportExpired) {
        this.isPassportExpired = isPassportExpired;
    }

    public FilterItem getIsWorkPermitExpired() {
        return isWorkPermitExpired;
    }

    public void setIsWorkPermitExpired(FilterItem isWorkPermitExpired) {
        this.isWorkPermitExpired = isWorkPermitExpired;
    }

    public FilterItem getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(FilterItem salaryRange) {
        this.salaryRange = salaryRange;
    }

    public FilterItem getProfessionIds() {
        return professionIds;
    }

    public void setProfessionIds(FilterItem professionIds) {
        this.professionIds = professionIds;
    }

    public FilterItem getNationalityIds() {
        return nationalityIds;
    }

    public void setNationalityIds(FilterItem nationalityIds) {
        this.nationalityIds = nationalityIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These writes must stay in the same order as the reads in EmployeeFilter(Parcel).
     * writeParcelable accepts a null item, which reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.gender, flags);
        dest.writeParcelable(this.isPassportExpired, flags);
        dest.writeParcelable(this.isWorkPermitExpired, flags);
        dest.writeParcelable(this.salaryRange, flags);
        dest.writeParcelable(this.professionIds, flags);
        dest.writeParcelable(this.nationalityIds, flags);
    }
}
