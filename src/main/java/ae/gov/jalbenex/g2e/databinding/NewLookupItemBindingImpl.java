/*
 * Binds a lookup row to a single NewLookup object: its name becomes the lookupName text, and its
 * selected state picks the row background and the text color. With one variable there are only two
 * dirty bits, 0x1 for a new lookup object and 0x2 for a full rebind. Both bits lead to the same
 * block, which redoes everything. setLookup marks its bit and requests a rebind, and
 * executeBindings reads the object's getters when it runs.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.data.realm.NewLookup;
import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NewLookupItemBindingImpl extends NewLookupItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public NewLookupItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NewLookupItemBindingImpl(DataBindingComponent bindingComponent, View root,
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
      // 0x2 is the full-rebind bit, and it falls in the 0x3 mask just like the lookup bit.
      mDirtyFlags = 0x2L;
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
    // An unknown id returns false. A value that is not a NewLookup throws ClassCastException.
    if (BR.lookup == variableId) {
      setLookup((ae.gov.jalbenex.data.realm.NewLookup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLookup(@Nullable NewLookup Lookup) {
    this.mLookup = Lookup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lookup);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ae.gov.jalbenex.data.realm.NewLookup lookup = mLookup;
    java.lang.String lookupNameText = null;
    boolean lookupSelected = false;
    int mboundView0BackgroundColor = 0;
    int lookupNameTextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null lookup leaves the text null and selected false, so the row shows no label on a
        // white background, with colorBlack as the text color.
        if (lookup != null) {
          // read lookup.name
          lookupNameText = lookup.getName();
          // read lookup.selected
          lookupSelected = lookup.isSelected();
        }
        // read lookup.selected ? @color/selected_color : @color/white
        mboundView0BackgroundColor = ((lookupSelected) ? (getColorFromResource(mboundView0, R.color.selected_color)) : (getColorFromResource(mboundView0, R.color.white)));
        // read lookup.selected ? @color/white : @color/colorBlack
        lookupNameTextColor = ((lookupSelected) ? (getColorFromResource(lookupName, R.color.white)) : (getColorFromResource(lookupName, R.color.colorBlack)));
    }
    // Text, background and text color are all set on any dirty bit, since every value comes from
    // the same object.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0BackgroundColor));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lookupName, lookupNameText);
      this.lookupName.setTextColor(lookupNameTextColor);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lookup
      flag 1 (0x2L): full rebind
    flag mapping end*/
}
