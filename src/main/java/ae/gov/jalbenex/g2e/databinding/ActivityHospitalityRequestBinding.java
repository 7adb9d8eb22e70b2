/*
 * Declares the views of the hospitality request layout as public final fields, along with two
 * bindable strings, title and department, for an implementing class to display. Callers get an
 * instance through the static inflate or bind methods, which pass the layout id to the data
 * binding base and return the concrete binding it builds. The subclass supplies the setters that
 * store the strings and schedule a rebind. Every view field is set once in the constructor and
 * never reassigned.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * setTitle and setDepartment are left abstract; the subclass implements them together with the
 * dirty-flag handling that decides which views to refresh.
 */
public abstract class ActivityHospitalityRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateValue;

  @NonNull
  public final TextView designationTv;

  @NonNull
  public final TextView emiratesLabel;

  @NonNull
  public final MaterialTextView emiratesValue;

  @NonNull
  public final MaterialTextView fromDate;

  /**
   * Typed only as View, so callers get no widget-specific methods on the header.
   */
  @NonNull
  public final View header;

  @NonNull
  public final TextView hospitalityTypeLabel;

  @NonNull
  public final AppCompatEditText hospitalityTypeValue;

  @NonNull
  public final TextView individualNumberLabel;

  @NonNull
  public final AppCompatEditText individualNumberValue;

  @NonNull
  public final MaterialCheckBox insideCheckbox;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final AppCompatEditText locationValue;

  @NonNull
  public final TextView mealTypesLabel;

  @NonNull
  public final MaterialTextView mealsTypeValue;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView otherDescriptionLabel;

  @NonNull
  public final AppCompatEditText otherDescriptionValue;

  @NonNull
  public final MaterialCheckBox outsideChkbox;

  @NonNull
  public final TextView purposeOfHospitalityLabel;

  @NonNull
  public final AppCompatEditText purposeOfHospitalityValue;

  @NonNull
  public final TextView responsibleContactLabel;

  @NonNull
  public final AppCompatEditText responsibleContactValue;

  @NonNull
  public final TextView restaurantLabel;

  @NonNull
  public final AppCompatEditText restaurantValue;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final MaterialTextView toDate;

  @NonNull
  public final CircleImageView userLogoCiv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Holds the last value passed to setTitle and stays null until a setter or setVariable assigns
   * it. The subclass reads it when it rebinds usernameTv.
   */
  @Bindable
  protected String mTitle;

  /**
   * Follows the same rules as mTitle; the subclass shows it in designationTv.
   */
  @Bindable
  protected String mDepartment;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass each view in
   * the matching position. A swapped pair of the same type would compile and silently bind the
   * wrong view. _localFieldCount tells the base how many observable fields to track.
   */
  protected ActivityHospitalityRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView dateLabel, LinearLayout dateValue,
      TextView designationTv, TextView emiratesLabel, MaterialTextView emiratesValue,
      MaterialTextView fromDate, View header, TextView hospitalityTypeLabel,
      AppCompatEditText hospitalityTypeValue, TextView individualNumberLabel,
      AppCompatEditText individualNumberValue, MaterialCheckBox insideCheckbox,
      TextView locationLabel, AppCompatEditText locationValue, TextView mealTypesLabel,
      MaterialTextView mealsTypeValue, NestedScrollView nsv, TextView otherDescriptionLabel,
      AppCompatEditText otherDescriptionValue, MaterialCheckBox outsideChkbox,
      TextView purposeOfHospitalityLabel, AppCompatEditText purposeOfHospitalityValue,
      TextView responsibleContactLabel, AppCompatEditText responsibleContactValue,
      TextView restaurantLabel, AppCompatEditText restaurantValue,
      ConstraintLayout sectionsContainer, TextView serviceLabel, TextView submitBtn,
      MaterialTextView toDate, CircleImageView userLogoCiv, TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.designationTv = designationTv;
    this.emiratesLabel = emiratesLabel;
    this.emiratesValue = emiratesValue;
    this.fromDate = fromDate;
    this.header = header;
    this.hospitalityTypeLabel = hospitalityTypeLabel;
    this.hospitalityTypeValue = hospitalityTypeValue;
    this.individualNumberLabel = individualNumberLabel;
    this.individualNumberValue = individualNumberValue;
    this.insideCheckbox = insideCheckbox;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.mealTypesLabel = mealTypesLabel;
    this.mealsTypeValue = mealsTypeValue;
    this.nsv = nsv;
    this.otherDescriptionLabel = otherDescriptionLabel;
    this.otherDescriptionValue = otherDescriptionValue;
    this.outsideChkbox = outsideChkbox;
    this.purposeOfHospitalityLabel = purposeOfHospitalityLabel;
    this.purposeOfHospitalityValue = purposeOfHospitalityValue;
    this.responsibleContactLabel = responsibleContactLabel;
    this.responsibleContactValue = responsibleContactValue;
    this.restaurantLabel = restaurantLabel;
    this.restaurantValue = restaurantValue;
    this.sectionsContainer = sectionsContainer;
    this.serviceLabel = serviceLabel;
    this.submitBtn = submitBtn;
    this.toDate = toDate;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * The subclass implements this and also marks the title dirty and requests a rebind, so the view
   * updates on the next pass, not at once.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDepartment(@Nullable String Department);

  @Nullable
  public String getDepartment() {
    return mDepartment;
  }

  @NonNull
  public static ActivityHospitalityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout parameters. This overload uses the default component registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHospitalityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to the base as the binding component for this instance.
    return ViewDataBinding.<ActivityHospitalityRequestBinding>inflateInternal(inflater, R.layout.activity_hospitality_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHospitalityRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
    // from a parent until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHospitalityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHospitalityRequestBinding>inflateInternal(inflater, R.layout.activity_hospitality_request, null, false, component);
  }

  public static ActivityHospitalityRequestBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_hospitality_request instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHospitalityRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base returns a binding built for this layout id.
    return (ActivityHospitalityRequestBinding)bind(component, view, R.layout.activity_hospitality_request);
  }
}
