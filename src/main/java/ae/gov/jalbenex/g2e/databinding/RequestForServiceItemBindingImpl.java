/*
 * Binds one service-request list item: it finds the root layout and its child views in the
 * inflated hierarchy, then copies a RequestView's icon, name and description into them. Setting
 * the variable, directly or through setVariable, records a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and writes the views only
 * when a bit in its mask is set. The final invalidateAll in the constructor makes sure the first
 * pass runs.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.BR;
import ae.gov.mohre.g2e.R;
import ae.gov.jalbenex.g2e.newrequests.RequestView;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RequestForServiceItemBindingImpl extends RequestForServiceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two views that have no binding expression to fixed slots 4 and 5 of the bindings
   * array. The root uses slot 0 and the tagged views use slots 1 to 3, which is why mapBindings is
   * given a length of 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vacation_request, 4);
    sViewsWithIds.put(ae.gov.jalbenex.g2e.R.id.imageView8, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RequestForServiceItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RequestForServiceItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
    // Once mapBindings has located the tagged views by their tags, those tags are cleared on each
    // bound view.
    this.imageView6.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView12.setTag(null);
    this.textView13.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-invalidate bit and falls inside executeBindings' 0x3 mask, so a full
      // pass rewrites all three views even when no RequestView is set.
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
    if (BR.requestView == variableId) {
      setRequestView((ae.gov.jalbenex.g2e.newrequests.RequestView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRequestView(@Nullable RequestView RequestView) {
    this.mRequestView = RequestView;
    synchronized(this) {
      // Bit 0x1 marks a new RequestView; OR-ing it in keeps any pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.requestView);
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
      // Copying and resetting the flags inside the lock means a setter called during this pass
      // sets a fresh bit and schedules another rebind, so the change is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String requestViewName = null;
    int requestViewIconResource = 0;
    ae.gov.jalbenex.g2e.newrequests.RequestView requestView = mRequestView;
    java.lang.String requestViewDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null RequestView the defaults stay in place: icon resource 0 and null name and
        // description texts.
        if (requestView != null) {
          // read requestView.iconResource
          requestViewIconResource = requestView.getIconResource();
          // read requestView.name
          requestViewName = requestView.getName();
          // read requestView.description
          requestViewDescription = requestView.getDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.imageView6.setImageResource(requestViewIconResource);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, requestViewName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, requestViewDescription);
    }
  }
}
