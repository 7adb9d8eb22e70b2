package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.g2e.newrequests.RequestView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed view references and the one bindable variable for the request_for_service_item
 * layout. Instances come from the static inflate and bind methods, and the concrete subclass
 * updates the views.
 */
public abstract class RequestForServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final ConstraintLayout vacationRequest;

  /**
   * Written only through setRequestView. Null is allowed; the next binding pass then gives the
   * icon view resource id 0 and both text views null text.
   */
  @Bindable
  protected RequestView mRequestView;

  /**
   * Each view argument becomes a public final field, so callers reach the views directly without a
   * lookup. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected RequestForServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView6, ImageView imageView8, TextView textView12, TextView textView13,
      ConstraintLayout vacationRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.vacationRequest = vacationRequest;
  }

  /**
   * Implementations must mark the binding dirty and request a rebind; otherwise the row keeps
   * showing the previous item.
   */
  public abstract void setRequestView(@Nullable RequestView requestView);

  @Nullable
  public RequestView getRequestView() {
    return mRequestView;
  }

  @NonNull
  public static RequestForServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers that never
    // registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library to inflate bindings. You don't need this method unless you're
   * using Data Binding with custom Components. If you're using only the default components, you
   * can safely ignore this method. We suggest using the other inflate method, which only accepts
   * the LayoutInflater instance and the ViewGroup for root, as described above.
   *
   * @param inflater The LayoutInflater instance that is used to inflate the View.
   * @param root The ViewGroup that will be the parent.
   * @param attachToRoot Whether the inflated View should be attached to the root ViewGroup
   *     parameter.
   * @param component The DataBindingComponent containing information related to this binding.
   * @return The ViewBinding.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link
   *     DataBindingUtil#getDefaultComponent} with {@link #inflate(LayoutInflater, ViewGroup,
   *     boolean, Object)}.
   */
  @NonNull
  @Deprecated
  public static RequestForServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.request_for_service_item and returns the binding created for it.
    return ViewDataBinding.<RequestForServiceItemBinding>inflateInternal(inflater, R.layout.request_for_service_item, root, attachToRoot, component);
  }

  @NonNull
  public static RequestForServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less overload below with the default component; the view is created without
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library to inflate bindings. You don't need this method unless you're
   * using Data Binding with custom Components. If you're using only the default components, you
   * can safely ignore this method. We suggest using the other inflate method, which only accepts
   * the LayoutInflater instance, as described above.
   *
   * @param inflater The LayoutInflater instance that is used to inflate the View.
   * @param component The DataBindingComponent containing information related to this binding.
   * @return The ViewBinding.
   * @deprecated Use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#getDefaultComponent}
   *     with {@link #inflate(LayoutInflater, Object)}.
   */
  @NonNull
  @Deprecated
  public static RequestForServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root view without a parent; the
    // caller must add it to a container itself.
    return ViewDataBinding.<RequestForServiceItemBinding>inflateInternal(inflater, R.layout.request_for_service_item, null, false, component);
  }

  @NonNull
  public static RequestForServiceItemBinding bind(@NonNull View view) {
    // For a view that was already inflated; it must be the root of request_for_service_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library to bind UI components. You don't need this method
   * unless you're using Data Binding with custom Components. If you're using only the default
   * components, you can safely ignore this method. We suggest using the other bind method, which
   * only accepts the View.
   *
   * @param view The view elements that the binding is inflated in.
   * @param component The DataBindingComponent containing information related to this binding.
   * @return The ViewBinding.
   * @deprecated Use {@link #bind(View)} or {@link DataBindingUtil#getDefaultComponent} with
   *     {@link #bind(View, Object)}.
   */
  @NonNull
  @Deprecated
  public static RequestForServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast to this layout's type.
    return (RequestForServiceItemBinding)bind(component, view, R.layout.request_for_service_item);
  }
}
