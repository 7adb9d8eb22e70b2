/*
 * Connects the hospitality request layout to its binding. A 34-slot array of views is filled once
 * from the inflated tree and passed to the abstract parent, after which only usernameTv and
 * designationTv are ever written, from the title and department strings. The setters and
 * executeBindings share a long of dirty bits guarded by the object's lock: setters set bits, and
 * executeBindings takes and clears them, then writes only the affected text views. Observable
 * fields are not used, so changes reach the views only through the two setters or setVariable.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHospitalityRequestBindingImpl extends ActivityHospitalityRequestBinding {

    /**
     * Null because the layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are missing from this map: sectionsContainer, usernameTv and designationTv are
     * found through their binding tags, and slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.userLogoCiv, 7);
        sViewsWithIds.put(R.id.hospitalityTypeLabel, 8);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.hospitalityTypeValue, 9);
        sViewsWithIds.put(R.id.individualNumberLabel, 10);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.individualNumberValue, 11);
        sViewsWithIds.put(R.id.emiratesLabel, 12);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.emiratesValue, 13);
        sViewsWithIds.put(R.id.locationLabel, 14);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.locationValue, 15);
        sViewsWithIds.put(R.id.dateLabel, 16);
        sViewsWithIds.put(R.id.dateValue, 17);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.from_date, 18);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.to_date, 19);
        sViewsWithIds.put(R.id.purposeOfHospitalityLabel, 20);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.purposeOfHospitalityValue, 21);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.outsideChkbox, 22);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.insideCheckbox, 23);
        sViewsWithIds.put(R.id.serviceLabel, 24);
        sViewsWithIds.put(R.id.mealTypesLabel, 25);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.mealsTypeValue, 26);
        sViewsWithIds.put(R.id.otherDescriptionLabel, 27);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.otherDescriptionValue, 28);
        sViewsWithIds.put(R.id.responsibleContactLabel, 29);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.responsibleContactValue, 30);
        sViewsWithIds.put(R.id.restaurantLabel, 31);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.restaurantValue, 32);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 33);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityHospitalityRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots cover indices 0 to 33, so a new entry above 33 in sViewsWithIds needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityHospitalityRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast sits under the parent parameter of the same name. For example, bindings[23] is
        // insideCheckbox and bindings[22] is outsideChkbox, the reverse of their order in this
        // list. Moving a line swaps views of the same type without any compile error.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.designationTv.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Here sectionsContainer is a tagged view rather than an id-mapped one, so its tag is
        // cleared along with the others.
        this.sectionsContainer.setTag(null);
        this.usernameTv.setTag(null);
        setRootTag(root);
        // Forces the first pass to set both text views, even if a setter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 2 only. That bit is inside both masks used by
                // executeBindings, so one pass refreshes both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock means bits set by a setter on another thread are seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only department and title are recognised; any other id returns false and leaves all
        // state unchanged.
        if (BR.department == variableId) {
            setDepartment((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDepartment(@Nullable String Department) {
        // Stored before the lock is taken. The text shown is the value current when
        // executeBindings runs, not the value at the time of this call.
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Same as department: several calls before one pass leave only the last title on screen.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the title change to property listeners; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was told there are zero local fields, so no field
        // change is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a concurrent setter either lands before the snapshot
            // and is handled now, or lands after it and waits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String department = mDepartment;
        java.lang.String title = mTitle;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 and 0x4 & 0x6 are both 4, so both views
        // are set. setDepartment alone gives 0x1, which matches only 0x5, so only designationTv
        // changes.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designationTv, department);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): department
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
