/*
 * Connects the support-request screen's inflated views to two string variables, department and
 * title, so that setting either one updates a text view. The constructor collects the layout's
 * views into an array of 17 slots, passes them to the superclass and then marks both texts dirty.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the bits under the same lock and writes only the texts whose bits are
 * set.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySupportRequestBindingImpl extends ActivitySupportRequestBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 4 to 16 come from this table, and
     * slots 0 to 3 have no entry here.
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
        sViewsWithIds.put(R.id.request_type, 8);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.support_type, 9);
        sViewsWithIds.put(R.id.reason_header, 10);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.description, 11);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbNailLayout, 12);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbnailIv, 13);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.remove_attachement_btn, 14);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.takePhoto, 15);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivitySupportRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one past the highest index (16) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySupportRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass constructor expects, and a view of
        // another type at that slot throws ClassCastException here. The 0 is the number of
        // observable fields to watch, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the views that have no id entry, now that each one is held in a
        // field.
        this.designationTv.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionsContainer.setTag(null);
        this.usernameTv.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which both masks in executeBindings include, so the first pass writes
        // both texts even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written inside synchronized(this), so a setter and
        // executeBindings on different threads cannot lose each other's bits.
        synchronized(this) {
                // Assigns rather than ORs, so pending department or title bits are dropped, but
                // 0x4 already covers both text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An unknown id returns false and changes nothing, and a non-String
        // value for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.department == variableId) {
            setDepartment((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDepartment(@Nullable java.lang.String Department) {
        // The value is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also reads this value.
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's department property, then schedules the pass that
        // copies it into designationTv.
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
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
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. A setter that runs after this point sets its bit
        // again and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String department = mDepartment;
        java.lang.String title = mTitle;

        // Bit 0x1 (department) or 0x4 (invalidateAll) refreshes designationTv. For example, after
        // only setDepartment the flags are 0x1, so 0x1 & 0x5 = 1 updates designationTv while 0x1 &
        // 0x6 = 0 leaves usernameTv alone.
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
