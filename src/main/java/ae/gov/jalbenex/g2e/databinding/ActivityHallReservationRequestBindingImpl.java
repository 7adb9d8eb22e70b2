/*
 * Binds the hall reservation request layout to its views and keeps two string variables,
 * department and title, which are shown in designationTv and usernameTv. The public constructor
 * walks the inflated tree once to fill a 40-slot array of views. It hands those views to the
 * abstract parent in that parent's parameter order, then marks everything dirty. Each setter
 * stores its value, sets a dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits, and writes only the text views whose own bit,
 * or the invalidate-all bit, is set.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHallReservationRequestBindingImpl extends ActivityHallReservationRequestBinding {

    /**
     * Null because the layout declares no included layouts, so no slot in the bindings array holds
     * a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because those
     * views (the root, usernameTv and designationTv) carry binding tags and are found by tag, not
     * by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.nsv, 4);
        sViewsWithIds.put(R.id.sectionsContainer, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.userLogoCiv, 7);
        sViewsWithIds.put(R.id.hallTypeLabel, 8);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.hallTypeValue, 9);
        sViewsWithIds.put(R.id.hallPlaceLabel, 10);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.hallPlaceValue, 11);
        sViewsWithIds.put(R.id.hallShapeLabel, 12);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.hallShapeValue, 13);
        sViewsWithIds.put(R.id.bookingPurposeLabel, 14);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.bookingPurposeValue, 15);
        sViewsWithIds.put(R.id.topMgmEmirateLabel, 16);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.topMgmEmirateValue, 17);
        sViewsWithIds.put(R.id.bookingPurposeDetailsLabel, 18);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.bookingPurposeDetailsValue, 19);
        sViewsWithIds.put(R.id.gentlemanLabel, 20);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.gentlemanValue, 21);
        sViewsWithIds.put(R.id.contactNumberLabel, 22);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.contactNumberValue, 23);
        sViewsWithIds.put(R.id.notesLabel, 24);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.notesValue, 25);
        sViewsWithIds.put(R.id.attendanceNumberLabel, 26);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.attendanceNumberValue, 27);
        sViewsWithIds.put(R.id.dateLabel, 28);
        sViewsWithIds.put(R.id.dateValue, 29);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.from_date, 30);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.to_date, 31);
        sViewsWithIds.put(R.id.bookingAddressDetailsLabel, 32);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.bookingAddressDetailsValue, 33);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 34);
        sViewsWithIds.put(R.id.informationLabel, 35);
        sViewsWithIds.put(R.id.audioVisualSystemLabel, 36);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.audioVisualSystemValue, 37);
        sViewsWithIds.put(R.id.ballroomPackagesLabel, 38);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.ballroomPackagesValue, 39);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityHallReservationRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is one more than the highest slot in sViewsWithIds, which is 39. Any new slot added
        // to the map needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityHallReservationRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so each index
        // must match the parameter it sits under. The 0 is the count of observable fields, which
        // is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the tag-found views once they are held in fields.
        this.designationTv.setTag(null);
        // Slot 0 is the layout's root CoordinatorLayout, which is kept only here because the
        // parent exposes no field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usernameTv.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit, so the first pass
        // writes both text views even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 2 alone already makes executeBindings write
                // both views: 0x4 falls inside both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. A non-null value that is not a String throws ClassCastException
        // at the cast, and an unknown id returns false so the caller learns this layout has no
        // such variable.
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
        // The field is written outside the lock, and executeBindings reads whatever value is
        // current when it runs, so several calls before one pass show only the last value.
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the department property, then asks for a rebind, which runs
        // executeBindings later rather than inside this call.
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to and the
        // method returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String department = mDepartment;
        java.lang.String title = mTitle;

        // Example: after only setTitle, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, designationTv is
        // left alone, while 0x2 & 0x6 is 2, so usernameTv gets the title. A null department is
        // passed to setText as is.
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
