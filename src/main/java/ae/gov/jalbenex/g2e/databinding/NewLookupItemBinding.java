/*
 * Binds the new_lookup_item layout. It exposes the lookupName text view and a bindable NewLookup,
 * which the abstract setLookup sets and getLookup reads back. Every static factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.new_lookup_item. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.data.realm.NewLookup;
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

public abstract class NewLookupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookupName;

  /**
   * Only getLookup reads it here, and it stays null until something assigns it.
   */
  @Bindable
  protected NewLookup mLookup;

  protected NewLookupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lookupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookupName = lookupName;
  }

  public abstract void setLookup(@Nullable NewLookup lookup);

  @Nullable
  public NewLookup getLookup() {
    return mLookup;
  }

  @NonNull
  public static NewLookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewLookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view; with attachToRoot true the view is also added to root.
    return ViewDataBinding.<NewLookupItemBinding>inflateInternal(inflater, R.layout.new_lookup_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewLookupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewLookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is left
    // unattached.
    return ViewDataBinding.<NewLookupItemBinding>inflateInternal(inflater, R.layout.new_lookup_item, null, false, component);
  }

  @NonNull
  public static NewLookupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewLookupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a new_lookup_item layout; the result is cast to this type.
    return (NewLookupItemBinding)bind(component, view, R.layout.new_lookup_item);
  }
}
