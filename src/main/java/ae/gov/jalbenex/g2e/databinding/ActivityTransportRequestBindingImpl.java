/*
 * Implements the transport-request binding for activity_transport_request. At construction,
 * mapBindings fills a 41-slot array with the layout's views, and the constructor casts each slot
 * into the matching base-class field. The only bound data are department, which goes into
 * designationTv, and title, which goes into usernameTv. mDirtyFlags holds one bit per property,
 * 0x1 for department and 0x2 for title, plus 0x4 for "everything". The setters and invalidateAll
 * set these bits under a lock and call requestRebind, and executeBindings takes and clears the
 * bits and writes only the texts whose mask matches.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTransportRequestBindingImpl extends ActivityTransportRequestBinding  {

    /**
     * The layout includes no other layouts, so there is nothing for mapBindings to resolve as
     * included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 3 to 40. Slots 0 to 2,
     * the root, usernameTv and designationTv, are not listed; the constructor clears the tags of
     * those three views after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.nsv, 4);
        sViewsWithIds.put(R.id.sectionsContainer, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.userLogoCiv, 7);
        sViewsWithIds.put(R.id.transportationTypeLabel, 8);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.transportationTypeValue, 9);
        sViewsWithIds.put(R.id.fromMainOuLabel, 10);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.fromMainOuValue, 11);
        sViewsWithIds.put(R.id.fromOuLabel, 12);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.fromOuValue, 13);
        sViewsWithIds.put(R.id.fromSubOuLabel, 14);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.fromSubOuValue, 15);
        sViewsWithIds.put(R.id.toMainOuLabel, 16);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.toMainOuValue, 17);
        sViewsWithIds.put(R.id.toOuLabel, 18);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.toOuValue, 19);
        sViewsWithIds.put(R.id.toSubOuLabel, 20);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.toSubOuValue, 21);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.otherLocationCheckbox, 22);
        sViewsWithIds.put(R.id.locationLabel, 23);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.locationValue, 24);
        sViewsWithIds.put(R.id.dateTimeLabel1, 25);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.dateTime1Value, 26);
        sViewsWithIds.put(R.id.timeBackLabel, 27);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.timeBackValue, 28);
        sViewsWithIds.put(R.id.dateTime2Label, 29);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.dateTime2Value, 30);
        sViewsWithIds.put(R.id.numberOfCarsLabel, 31);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.numberOfCarsValue, 32);
        sViewsWithIds.put(R.id.notesLabel, 33);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.notesValue, 34);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.takePhoto, 35);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbNailLayout, 36);
        sViewsWithIds.put(R.id.thumbCv, 37);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.thumbnailIv, 38);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.remove_attachement_btn, 39);
        sViewsWithIds.put(ae.gov.mohre.g2e.R.id.submitBtn, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * The 41 passed to mapBindings is the array size and must exceed the highest slot number, 40,
     * used in sViewsWithIds.
     */
    public ActivityTransportRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, in the base's argument order. For
     * example, slot 1 becomes usernameTv and slot 2 becomes designationTv. A slot holding a
     * different view type fails with ClassCastException here, at inflation time.
     */
    private ActivityTransportRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is bound, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[32]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that marked this view as bound, once mapBindings has found it.
        this.designationTv.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usernameTv.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets the all-properties bit, so the first executeBindings writes both texts even if
        // neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters and executeBindings both read and write,
        // possibly from different threads.
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x4 matches both the 0x5 and
                // 0x6 masks in executeBindings and so covers any department or title bits it
                // replaces.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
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

    /**
     * Dispatches a generic variable id to the typed setter. It returns false for any id other than
     * department or title, and a value that is not a String fails on the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Stores the value before setting the bit, so the pass that requestRebind triggers reads the
     * new value. notifyPropertyChanged then tells listeners registered for BR.department.
     */
    @Override
    public void setDepartment(@Nullable java.lang.String Department) {
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.department);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Same sequence as setDepartment, using bit 0x2 and BR.title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Nothing observable is bound, so no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during this pass sets a
     * fresh bit for the next pass. The values themselves are read after the lock is released.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String department = mDepartment;
        java.lang.String title = mTitle;

        // 0x5 is the department bit plus the all bit. For example, after setDepartment alone the
        // flags are 0x1, and 0x1 & 0x5 = 1, so designationTv is updated while 0x1 & 0x6 = 0 leaves
        // usernameTv alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designationTv, department);
        }
        // 0x6 is the title bit plus the all bit. After invalidateAll the flags are 0x4, and both
        // 0x4 & 0x5 and 0x4 & 0x6 are nonzero, so both texts are written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    }
