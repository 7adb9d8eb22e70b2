/*
 * Concrete binding for the maintenance work request layout. The constructor maps the layout's
 * views into an array, passes them to the abstract parent and then marks everything dirty. Setting
 * title or department stores the value, sets a bit in a shared dirty mask and requests a rebind.
 * executeBindings later copies and clears that mask and pushes only the changed strings into the
 * two text views. The mask is read and written from several methods, and each access happens under
 * a lock on this object.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMaintenanceWorkRequestBindingImpl extends ActivityMaintenanceWorkRequestBinding {

    /**
     * There are no included sub-layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 4 to 19 come from this map; slots
     * 0 to 3 are not listed, and they are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.userLogoCiv, 7);
        sViewsWithIds.put(R.id.maintenanceType, 8);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.maintenanceTypeTv, 9);
        sViewsWithIds.put(R.id.building, 10);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.buildingTv, 11);
        sViewsWithIds.put(R.id.note, 12);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.noteTv, 13);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.takePhoto, 14);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbNailLayout, 15);
        sViewsWithIds.put(R.id.thumbCv, 16);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbnailIv, 17);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.remove_attachement_btn, 18);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 19);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * The count 20 sizes the bindings array to hold slots 0 through 19.
     */
    public ActivityMaintenanceWorkRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the parent expects, in the parent's parameter order. Slot 3
     * feeds designationTv and slot 2 feeds usernameTv, the only two views that executeBindings
     * writes to.
     */
    private ActivityMaintenanceWorkRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.card.MaterialCardView) bindings[16]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags on the views that were found without an id entry, so those tags do not
        // stay on the views after mapping.
        this.designationTv.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionsContainer.setTag(null);
        this.usernameTv.setTag(null);
        // Ties this binding to its root view so the binding library can find it again from that
        // view.
        setRootTag(root);
        // Forces the first executeBindings to write both text views even if neither setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit. Both masks tested in executeBindings include it, so
            // both views are refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means at least one view still shows an old value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than department and title, so the caller can tell that
        // the variable does not belong to this layout. A value that is not a String makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        if (BR.department == variableId) {
            setDepartment((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDepartment(@Nullable String Department) {
        this.mDepartment = Department;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock. A setter that runs during the pass then
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Department = mDepartment;
        java.lang.String Title = mTitle;
        // 0x5 means department or invalidate-all, and 0x6 means title or invalidate-all. For
        // example, after only setTitle the mask is 0x2: 0x2 & 0x5 is 0, so designationTv is left
        // alone, while 0x2 & 0x6 is 0x2, so usernameTv receives the title.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designationTv, Department);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTv, Title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
