/*
 * Declares the abstract data-binding class for the layout R.layout.activity_vacation_request. It
 * keeps one final, non-null field per view that has an id, and the bindable title and department
 * strings. A subclass supplies the views through the constructor and implements the setters, which
 * update the stored value that the getters return. The static inflate and bind overloads build an
 * instance from a LayoutInflater or from an existing view, with the overloads without a component
 * using DataBindingUtil.getDefaultComponent().
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityVacationRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final TextView designationTv;

  @NonNull
  public final MaterialTextView fromDate;

  @NonNull
  public final View header;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final AppCompatEditText reasonDescription;

  @NonNull
  public final TextView reasonHeader;

  @NonNull
  public final ImageView removeAttachementBtn;

  @NonNull
  public final TextView requestType;

  @NonNull
  public final MaterialTextView requestTypeTextView;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final RelativeLayout thumbNailLayout;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final MaterialTextView toDate;

  @NonNull
  public final CircleImageView userLogoCiv;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView vacationClass;

  @NonNull
  public final MaterialTextView vacationClassTxtView;

  /**
   * Backing value for title; getTitle returns it, and the subclass's setTitle assigns it.
   */
  @Bindable
  protected String mTitle;

  /**
   * Backing value for department; getDepartment returns it, and the subclass's setDepartment
   * assigns it.
   */
  @Bindable
  protected String mDepartment;

  /**
   * Wires fields purely by argument position. Several arguments share TextView or
   * MaterialTextView, so a caller that reorders them still compiles but points fields at the wrong
   * views.
   */
  protected ActivityVacationRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView dateHeader, TextView designationTv,
      MaterialTextView fromDate, View header, NestedScrollView nsv,
      AppCompatEditText reasonDescription, TextView reasonHeader, ImageView removeAttachementBtn,
      TextView requestType, MaterialTextView requestTypeTextView,
      ConstraintLayout sectionsContainer, TextView submitBtn, TextView takePhoto,
      RelativeLayout thumbNailLayout, ImageView thumbnailIv, MaterialTextView toDate,
      CircleImageView userLogoCiv, TextView usernameTv, TextView vacationClass,
      MaterialTextView vacationClassTxtView) {
    // The base class must be initialised with the component, root and local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateHeader = dateHeader;
    this.designationTv = designationTv;
    this.fromDate = fromDate;
    this.header = header;
    this.nsv = nsv;
    this.reasonDescription = reasonDescription;
    this.reasonHeader = reasonHeader;
    this.removeAttachementBtn = removeAttachementBtn;
    this.requestType = requestType;
    this.requestTypeTextView = requestTypeTextView;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.thumbNailLayout = thumbNailLayout;
    this.thumbnailIv = thumbnailIv;
    this.toDate = toDate;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
    this.vacationClass = vacationClass;
    this.vacationClassTxtView = vacationClassTxtView;
  }

  /**
   * Abstract, so the subclass decides how a new title reaches the views; getTitle only returns the
   * stored field.
   */
  public abstract void setTitle(@Nullable String title);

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
   * Inflates into the given parent, attaching it if attachToRoot is true, with the default
   * component.
   */
  @NonNull
  public static ActivityVacationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_vacation_request and returns the binding that matches that
    // layout id.
    return ViewDataBinding.<ActivityVacationRequestBinding>inflateInternal(inflater, R.layout.activity_vacation_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVacationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller has to add the returned root view to a
    // container.
    return ViewDataBinding.<ActivityVacationRequestBinding>inflateInternal(inflater, R.layout.activity_vacation_request, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_vacation_request; it uses the default
   * component.
   */
  public static ActivityVacationRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVacationRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding builds the matching binding for the view; the
    // result is cast to this type.
    return (ActivityVacationRequestBinding)bind(component, view, R.layout.activity_vacation_request);
  }
}
