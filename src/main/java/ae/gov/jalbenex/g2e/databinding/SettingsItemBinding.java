package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.SettingItem;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.g2e.SettingsActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds typed view references and two bindable variables for the settings_item layout: the
 * SettingItem to show and the SettingsActivity.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton arabicBtn;

  @NonNull
  public final MaterialButton englishBtn;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MaterialButtonToggleGroup languageSwitch;

  @NonNull
  public final ImageView rowicon;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final View view4;

  /**
   * Drives the row icon, the name, and which one of imageView7 or languageSwitch is visible. With
   * null, imageView7 is shown and languageSwitch is hidden.
   */
  @Bindable
  protected SettingItem mSetting;

  /**
   * Kept for the layout. In the concrete subclass, assigning it does not schedule a rebind.
   */
  @Bindable
  protected SettingsActivity mActivity;

  /**
   * All seven view references are final and fixed here for the lifetime of the binding;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton arabicBtn, MaterialButton englishBtn, ImageView imageView7,
      MaterialButtonToggleGroup languageSwitch, ImageView rowicon, TextView textView10, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicBtn = arabicBtn;
    this.englishBtn = englishBtn;
    this.imageView7 = imageView7;
    this.languageSwitch = languageSwitch;
    this.rowicon = rowicon;
    this.textView10 = textView10;
    this.view4 = view4;
  }

  /**
   * Implementations must mark the binding dirty so the row redraws for the new item.
   */
  public abstract void setSetting(@Nullable SettingItem setting);

  @Nullable
  public SettingItem getSetting() {
    return mSetting;
  }

  /**
   * Unlike setSetting, the concrete implementation only stores the value.
   */
  public abstract void setActivity(@Nullable SettingsActivity activity);

  @Nullable
  public SettingsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which covers callers that never registered a custom
    // one.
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
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.settings_item. When attachToRoot is true, root must be non-null to receive
    // the view.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so no parent layout params are applied during inflation.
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
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot mean the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, null, false, component);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View view) {
    // For a view that was already inflated; it must be the root of settings_item.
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
  public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast.
    return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
  }
}
