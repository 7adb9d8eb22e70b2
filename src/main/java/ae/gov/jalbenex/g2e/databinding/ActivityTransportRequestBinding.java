/*
 * Declares the abstract data-binding class for the layout R.layout.activity_transport_request. It
 * exposes one final, non-null reference per view that has an id, and two bindable String
 * properties, title and department. ActivityTransportRequestBindingImpl fills the view fields
 * through the constructor and implements the abstract setters. The static inflate and bind
 * factories create an instance either from a LayoutInflater or from a view that already exists.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that take a component.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityTransportRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView dateTime1Value;

  @NonNull
  public final TextView dateTime2Label;

  @NonNull
  public final MaterialTextView dateTime2Value;

  @NonNull
  public final TextView dateTimeLabel1;

  @NonNull
  public final TextView designationTv;

  @NonNull
  public final TextView fromMainOuLabel;

  @NonNull
  public final MaterialTextView fromMainOuValue;

  @NonNull
  public final TextView fromOuLabel;

  @NonNull
  public final MaterialTextView fromOuValue;

  @NonNull
  public final TextView fromSubOuLabel;

  @NonNull
  public final MaterialTextView fromSubOuValue;

  @NonNull
  public final View header;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final EditText locationValue;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final AppCompatEditText notesValue;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView numberOfCarsLabel;

  @NonNull
  public final AppCompatEditText numberOfCarsValue;

  @NonNull
  public final CheckBox otherLocationCheckbox;

  @NonNull
  public final ImageView removeAttachementBtn;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final MaterialCardView thumbCv;

  @NonNull
  public final RelativeLayout thumbNailLayout;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final TextView timeBackLabel;

  @NonNull
  public final MaterialTextView timeBackValue;

  @NonNull
  public final TextView toMainOuLabel;

  @NonNull
  public final MaterialTextView toMainOuValue;

  @NonNull
  public final TextView toOuLabel;

  @NonNull
  public final MaterialTextView toOuValue;

  @NonNull
  public final TextView toSubOuLabel;

  @NonNull
  public final MaterialTextView toSubOuValue;

  @NonNull
  public final TextView transportationTypeLabel;

  @NonNull
  public final MaterialTextView transportationTypeValue;

  @NonNull
  public final CircleImageView userLogoCiv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Backing value for the title property; getTitle reads it, and the subclass's setTitle writes it
   * before scheduling a rebind.
   */
  @Bindable
  protected String mTitle;

  /**
   * Backing value for the department property, read by getDepartment and written by the subclass's
   * setDepartment.
   */
  @Bindable
  protected String mDepartment;

  /**
   * Assigns the view arguments to the fields purely by position, so a caller must pass them in
   * exactly this order. Many arguments share a type, such as TextView or MaterialTextView, so
   * swapping two of them compiles and silently wires the wrong view to a field.
   */
  protected ActivityTransportRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, MaterialTextView dateTime1Value, TextView dateTime2Label,
      MaterialTextView dateTime2Value, TextView dateTimeLabel1, TextView designationTv,
      TextView fromMainOuLabel, MaterialTextView fromMainOuValue, TextView fromOuLabel,
      MaterialTextView fromOuValue, TextView fromSubOuLabel, MaterialTextView fromSubOuValue,
      View header, TextView locationLabel, EditText locationValue, TextView notesLabel,
      AppCompatEditText notesValue, NestedScrollView nsv, TextView numberOfCarsLabel,
      AppCompatEditText numberOfCarsValue, CheckBox otherLocationCheckbox,
      ImageView removeAttachementBtn, ConstraintLayout sectionsContainer, TextView submitBtn,
      TextView takePhoto, MaterialCardView thumbCv, RelativeLayout thumbNailLayout,
      ImageView thumbnailIv, TextView timeBackLabel, MaterialTextView timeBackValue,
      TextView toMainOuLabel, MaterialTextView toMainOuValue, TextView toOuLabel,
      MaterialTextView toOuValue, TextView toSubOuLabel, MaterialTextView toSubOuValue,
      TextView transportationTypeLabel, MaterialTextView transportationTypeValue,
      CircleImageView userLogoCiv, TextView usernameTv) {
    // _localFieldCount is the number of observable local fields the base class tracks; the Impl
    // passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateTime1Value = dateTime1Value;
    this.dateTime2Label = dateTime2Label;
    this.dateTime2Value = dateTime2Value;
    this.dateTimeLabel1 = dateTimeLabel1;
    this.designationTv = designationTv;
    this.fromMainOuLabel = fromMainOuLabel;
    this.fromMainOuValue = fromMainOuValue;
    this.fromOuLabel = fromOuLabel;
    this.fromOuValue = fromOuValue;
    this.fromSubOuLabel = fromSubOuLabel;
    this.fromSubOuValue = fromSubOuValue;
    this.header = header;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.notesLabel = notesLabel;
    this.notesValue = notesValue;
    this.nsv = nsv;
    this.numberOfCarsLabel = numberOfCarsLabel;
    this.numberOfCarsValue = numberOfCarsValue;
    this.otherLocationCheckbox = otherLocationCheckbox;
    this.removeAttachementBtn = removeAttachementBtn;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.thumbCv = thumbCv;
    this.thumbNailLayout = thumbNailLayout;
    this.thumbnailIv = thumbnailIv;
    this.timeBackLabel = timeBackLabel;
    this.timeBackValue = timeBackValue;
    this.toMainOuLabel = toMainOuLabel;
    this.toMainOuValue = toMainOuValue;
    this.toOuLabel = toOuLabel;
    this.toOuValue = toOuValue;
    this.toSubOuLabel = toSubOuLabel;
    this.toSubOuValue = toSubOuValue;
    this.transportationTypeLabel = transportationTypeLabel;
    this.transportationTypeValue = transportationTypeValue;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the view text changes
   * only on the next executeBindings pass, not inside this call.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * Returns the last value given to setTitle, or null if none was set.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDepartment(@Nullable String department);

  @Nullable
  public String getDepartment() {
    return mDepartment;
  }

  /**
   * Inflates with the caller's parent and attach choice, using the default binding component.
   */
  @NonNull
  public static ActivityTransportRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransportRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates this layout into root, optionally attaches it, and
    // returns the binding that matches the layout.
    return ViewDataBinding.<ActivityTransportRequestBinding>inflateInternal(inflater, R.layout.activity_transport_request, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with the default component.
   */
  @NonNull
  public static ActivityTransportRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransportRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the inflated tree is not attached to anything, and the caller
    // must add binding.getRoot() to a container itself.
    return ViewDataBinding.<ActivityTransportRequestBinding>inflateInternal(inflater, R.layout.activity_transport_request, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from activity_transport_request, using the default
   * component.
   */
  public static ActivityTransportRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransportRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the result is
    // cast down to this type.
    return (ActivityTransportRequestBinding)bind(component, view, R.layout.activity_transport_request);
  }
}
