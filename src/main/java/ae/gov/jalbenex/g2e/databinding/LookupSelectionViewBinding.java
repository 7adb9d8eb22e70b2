/*
 * Abstract data-binding class for the lookup_selection_view layout. It keeps final references to
 * the layout's cancel and submit MaterialButtons and its RecyclerView, and unlike
 * LookupItemBinding it declares no bindable variables. Its static inflate and bind methods create
 * an instance for that layout. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class LookupSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RecyclerView recyclerViewLookUp;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * The three views arrive already found, and the final fields keep them tied to this layout
   * instance for the binding's whole life.
   */
  protected LookupSelectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, RecyclerView recyclerViewLookUp, MaterialButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.recyclerViewLookUp = recyclerViewLookUp;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static LookupSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LookupSelectionViewBinding>inflateInternal(inflater, R.layout.lookup_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static LookupSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view of the returned binding
    // must be attached by the caller.
    return ViewDataBinding.<LookupSelectionViewBinding>inflateInternal(inflater, R.layout.lookup_selection_view, null, false, component);
  }

  @NonNull
  public static LookupSelectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupSelectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the lookup_selection_view layout id so ViewDataBinding.bind maps the view to this
    // layout's binding, then casts the result to this type.
    return (LookupSelectionViewBinding)bind(component, view, R.layout.lookup_selection_view);
  }
}
