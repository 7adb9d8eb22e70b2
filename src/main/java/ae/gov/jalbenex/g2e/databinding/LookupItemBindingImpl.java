/*
 * Binds a lookup list row: a name string goes into the lookupName text view, and a Boolean flag
 * picks the colors of the row and of its text. Setters store the value, set a dirty bit under the
 * lock and request a rebind. executeBindings then takes and clears the bits and touches only what
 * changed. sViewsWithIds is null because both views, the root and lookupName, are found through
 * the bindings array without ids.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LookupItemBindingImpl extends LookupItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public LookupItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 for the root ConstraintLayout and 1 for lookupName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LookupItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.lookupName.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-rebind bit 0x4 falls in both the 0x5 and 0x6 masks, so every property is redone.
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
    boolean variableSet = true;
    // An unknown id returns false. A value of the wrong type throws ClassCastException from the
    // cast.
    if (BR.itemBackgroundBoolean == variableId) {
      setItemBackgroundBoolean((java.lang.Boolean) variable);
    }
    else if (BR.name == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemBackgroundBoolean(@Nullable java.lang.Boolean ItemBackgroundBoolean) {
    this.mItemBackgroundBoolean = ItemBackgroundBoolean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemBackgroundBoolean);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a setter called in the middle of a pass
    // starts a new pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean itemBackgroundBoolean = mItemBackgroundBoolean;
    java.lang.String name = mName;
    boolean safeUnboxItemBackgroundBoolean = false;
    int mboundView0BackgroundColor = 0;
    int lookupNameTextColor = 0;

    // safeUnbox turns a null flag into false. Example: true gives a selected_color background with
    // white text, while false or null gives a white background with colorBlack text.
    if ((dirtyFlags & 0x5L) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(itemBackgroundBoolean)
        safeUnboxItemBackgroundBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemBackgroundBoolean);
        // read itemBackgroundBoolean ? @color/selected_color : @color/white
        mboundView0BackgroundColor = ((safeUnboxItemBackgroundBoolean) ? (getColorFromResource(mboundView0, R.color.selected_color)) : (getColorFromResource(mboundView0, R.color.white)));
        // read itemBackgroundBoolean ? @color/white : @color/colorBlack
        lookupNameTextColor = ((safeUnboxItemBackgroundBoolean) ? (getColorFromResource(lookupName, R.color.white)) : (getColorFromResource(lookupName, R.color.colorBlack)));
    }
    // Background and text color share bit 0x1 (and the full-rebind bit 0x4), so both are always
    // set together from the values computed above. convertColorToDrawable wraps the background
    // color in a ColorDrawable.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0BackgroundColor));
      this.lookupName.setTextColor(lookupNameTextColor);
    }
    // A name change (0x2) sets only the text and leaves both colors alone.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lookupName, name);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemBackgroundBoolean
      flag 1 (0x2L): name
      flag 2 (0x4L): full rebind
    flag mapping end*/
}
