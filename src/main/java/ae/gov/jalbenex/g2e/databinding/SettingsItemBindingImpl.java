/*
 * Binds one settings row: it takes a SettingItem and shows its name and icon. It also compares the
 * item's action with "ToggleLanguage" to choose whether the row shows the imageView7 indicator or
 * the language toggle group. setSetting and invalidateAll set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates the views only when bit 0x1
 * or 0x4 is set. The activity variable is stored but not read in the binding pass.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.SettingItem;
import ae.gov.jalbenex.g2e.BR;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.g2e.SettingsActivity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsItemBindingImpl extends SettingsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 7 hold views found only by id. The root uses slot 0 and the four tagged views use
   * slots 1 to 4, hence the array length of 8 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view4, 5);
    sViewsWithIds.put(R.id.english_btn, 6);
    sViewsWithIds.put(R.id.arabic_btn, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SettingsItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        );
    this.imageView7.setTag(null);
    this.languageSwitch.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rowicon.setTag(null);
    this.textView10.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidate bit; together with setSetting's 0x1 it makes up the 0x5 mask
      // tested in executeBindings.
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
    if (BR.setting == variableId) {
      setSetting((ae.gov.jalbenex.SettingItem) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((ae.gov.jalbenex.g2e.SettingsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSetting(@Nullable SettingItem Setting) {
    this.mSetting = Setting;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.setting);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable SettingsActivity Activity) {
    // Unlike setSetting, this sets no dirty bit and requests no rebind, so changing only the
    // activity does not refresh the row.
    this.mActivity = Activity;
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
      // Snapshotting and resetting the flags inside the lock keeps a setSetting made during this
      // pass for the next pass.
      mDirtyFlags = 0;
    }
    ae.gov.jalbenex.SettingItem setting = mSetting;
    boolean settingActionEqualsToggleLanguage = false;
    java.lang.String settingAction = null;
    int languageSwitchVisibility = 0;
    int imageView7Visibility = 0;
    java.lang.String settingName = null;
    int settingIcon = 0;

    if ((dirtyFlags & 0x5L) != 0) {



        // A null SettingItem leaves icon 0 and a null name and action, so the "ToggleLanguage"
        // comparison below comes out false.
        if (setting != null) {
          // read setting.name
          settingName = setting.getName();
          // read setting.icon
          settingIcon = setting.getIcon();
          // read setting.action
          settingAction = setting.getAction();
        }


        // read setting.action.equals("ToggleLanguage")
        settingActionEqualsToggleLanguage = settingAction != null && settingAction.equals("ToggleLanguage");
      if((dirtyFlags & 0x5L) != 0) {
        if(settingActionEqualsToggleLanguage) {
            dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
      }
        // read setting.action.equals("ToggleLanguage") ? View.GONE : View.VISIBLE
        imageView7Visibility = ((settingActionEqualsToggleLanguage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read setting.action.equals("ToggleLanguage") ? View.VISIBLE : View.GONE
        languageSwitchVisibility = ((settingActionEqualsToggleLanguage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: action "ToggleLanguage" gives imageView7 GONE and languageSwitch VISIBLE. Any other
    // action, including null, gives VISIBLE and GONE, so exactly one of the two is shown.
    if ((dirtyFlags & 0x5L) != 0) {

      this.imageView7.setVisibility(imageView7Visibility);
      this.languageSwitch.setVisibility(languageSwitchVisibility);
      // The icon goes through the Kotlin helper from SettingsActivityKt rather than a direct
      // setImageResource call; an icon of 0 is passed on unchanged.
      ae.gov.jalbenex.g2e.SettingsActivityKt.setImageViewResource(this.rowicon, settingIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, settingName);
    }
  }
}
