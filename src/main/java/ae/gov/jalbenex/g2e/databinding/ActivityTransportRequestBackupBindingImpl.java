/*
 * Implements the transport-request-backup binding. It collects 39 view slots from the inflated
 * layout into the superclass's view fields and keeps title and department in step with usernameTv
 * and designationTv. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings takes and clears the bits and rewrites only the
 * affected texts. The constructor ends with invalidateAll, so the first pass writes both texts.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTransportRequestBackupBindingImpl extends ActivityTransportRequestBackupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table. Slots 4 to 38 are found by view id, while slots 0 to 3 (root,
        // sectionsContainer, usernameTv, designationTv) have no entry here and are filled by
        // mapBindings another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.userLogoCiv, 7);
        sViewsWithIds.put(R.id.transportationType, 8);
        sViewsWithIds.put(R.id.transportationTypeTv, 9);
        sViewsWithIds.put(R.id.fromMainOu, 10);
        sViewsWithIds.put(R.id.fromMainOuTv, 11);
        sViewsWithIds.put(R.id.fromOu, 12);
        sViewsWithIds.put(R.id.fromOuTv, 13);
        sViewsWithIds.put(R.id.fromSubOu, 14);
        sViewsWithIds.put(R.id.fromSubOuTv, 15);
        sViewsWithIds.put(R.id.toMainOu, 16);
        sViewsWithIds.put(R.id.toMainOuTv, 17);
        sViewsWithIds.put(R.id.toOu, 18);
        sViewsWithIds.put(R.id.toOuTv, 19);
        sViewsWithIds.put(R.id.toSubOu, 20);
        sViewsWithIds.put(R.id.toSubOu2, 21);
        sViewsWithIds.put(R.id.textView22, 22);
        sViewsWithIds.put(R.id.toSubOu3, 23);
        sViewsWithIds.put(R.id.toSubOuTv, 24);
        sViewsWithIds.put(R.id.toSubOuTv2, 25);
        sViewsWithIds.put(R.id.timeBackEt, 26);
        sViewsWithIds.put(R.id.dateAndTimeTv, 27);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.takePhoto, 28);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbNailLayout, 29);
        sViewsWithIds.put(R.id.thumbCv, 30);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbnailIv, 31);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.remove_attachement_btn, 32);
        sViewsWithIds.put(R.id.dateAndTime2, 33);
        sViewsWithIds.put(R.id.dateAndTime2Tv, 34);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 35);
        sViewsWithIds.put(R.id.checkBox2, 36);
        sViewsWithIds.put(R.id.textView24, 37);
        sViewsWithIds.put(R.id.numberOfCarsTv, 38);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityTransportRequestBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the slot count, one past the highest index (38) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityTransportRequestBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument k lines up with parameter k of the superclass constructor; for example, the
        // sixth cast, bindings[3], becomes designationTv and the last, bindings[2], becomes
        // usernameTv. A view of another type at a slot throws ClassCastException, and 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[38]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the views in slots 0 to 3, now that each is held in a field.
        this.designationTv.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionsContainer.setTag(null);
        this.usernameTv.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which is inside both masks, so the first pass fills designationTv and
        // usernameTv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x4 alone already triggers both text updates.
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
        // An unknown BR id returns false without side effects, and a non-String value for a known
        // id throws ClassCastException.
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
        // The value is stored before bit 0x1 is set under the lock, so the pass that sees the bit
        // reads the new value.
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Same sequence as setDepartment, but with bit 0x2 and BR.title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under one lock means a setter arriving afterwards re-marks its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String department = mDepartment;
        java.lang.String title = mTitle;

        // Example: after only setTitle the flags are 0x2, so 0x2 & 0x5 = 0 skips designationTv and
        // 0x2 & 0x6 = 2 updates usernameTv. If both setters ran before the pass, the flags are 0x3
        // and both views update.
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
