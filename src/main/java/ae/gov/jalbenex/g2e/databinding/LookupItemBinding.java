/*
 * Abstract data-binding class for the lookup_item layout. It exposes the lookupName TextView and
 * two bindable variables: a Boolean for the item background and the name string. Subclasses
 * implement the setters, and the getters read the protected fields those setters fill. The static
 * inflate and bind methods create or attach an instance for that layout.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LookupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookupName;

  /**
   * Both variables are null until their setters run, and the getters return them unchanged.
   */
  @Bindable
  protected Boolean mItemBackgroundBoolean;

  @Bindable
  protected String mName;

  protected LookupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lookupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookupName = lookupName;
  }

  public abstract void setItemBackgroundBoolean(@Nullable Boolean itemBackgroundBoolean);

  @Nullable
  public Boolean getItemBackgroundBoolean() {
    return mItemBackgroundBoolean;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static LookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
    // deprecated form that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LookupItemBinding>inflateInternal(inflater, R.layout.lookup_item, root, attachToRoot, component);
  }

  @NonNull
  public static LookupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view to
    // a container itself.
    return ViewDataBinding.<LookupItemBinding>inflateInternal(inflater, R.layout.lookup_item, null, false, component);
  }

  @NonNull
  public static LookupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LookupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the lookup_item layout id to ViewDataBinding.bind and casts the result, so the view
    // must come from that layout.
    return (LookupItemBinding)bind(component, view, R.layout.lookup_item);
  }
}
