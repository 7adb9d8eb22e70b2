/*
 * Declares the view holder for the activity_inquiry_request layout, exposing each named widget as
 * a final field together with two bindable strings, department and title. The abstract setters are
 * the only way values reach the screen: the concrete subclass marks them dirty and, on the next
 * rebind, writes department into designationTv and title into usernameTv. Each static factory
 * fixes the layout id and either inflates through ViewDataBinding.inflateInternal or wraps an
 * existing view with bind, falling back to DataBindingUtil's default component.
 */
package ae.gov.jalbenex.g2e.databinding;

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

public abstract class ActivityInquiryRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText description;

  /**
   * Receives mDepartment from the subclass whenever the department bit or the full-refresh bit is
   * dirty.
   */
  @NonNull
  public final TextView designationTv;

  @NonNull
  public final View header;

  @NonNull
  public final MaterialTextView inquirySectionType;

  @NonNull
  public final MaterialTextView inquiryType;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView reasonHeader;

  @NonNull
  public final ImageView removeAttachementBtn;

  @NonNull
  public final TextView requestType;

  @NonNull
  public final TextView sectionType;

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
  public final CircleImageView userLogoCiv;

  /**
   * Receives mTitle from the subclass whenever the title bit or the full-refresh bit is dirty.
   */
  @NonNull
  public final TextView usernameTv;

  /**
   * The last department passed to setDepartment, returned as is by getDepartment; it is null until
   * a setter runs.
   */
  @Bindable
  protected String mDepartment;

  /**
   * The last title passed to setTitle, returned as is by getTitle; it is null until a setter runs.
   */
  @Bindable
  protected String mTitle;

  /**
   * Stores the given views without checking them. Callers must pass each widget in this parameter
   * order, and the subclass picks each one by slot index. _localFieldCount counts the observable
   * fields watched; the subclass passes 0.
   */
  protected ActivityInquiryRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, AppCompatEditText description, TextView designationTv, View header,
      MaterialTextView inquirySectionType, MaterialTextView inquiryType, NestedScrollView nsv,
      TextView reasonHeader, ImageView removeAttachementBtn, TextView requestType,
      TextView sectionType, ConstraintLayout sectionsContainer, TextView submitBtn,
      TextView takePhoto, RelativeLayout thumbNailLayout, ImageView thumbnailIv,
      CircleImageView userLogoCiv, TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.description = description;
    this.designationTv = designationTv;
    this.header = header;
    this.inquirySectionType = inquirySectionType;
    this.inquiryType = inquiryType;
    this.nsv = nsv;
    this.reasonHeader = reasonHeader;
    this.removeAttachementBtn = removeAttachementBtn;
    this.requestType = requestType;
    this.sectionType = sectionType;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.thumbNailLayout = thumbNailLayout;
    this.thumbnailIv = thumbnailIv;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  public abstract void setDepartment(@Nullable String department);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getDepartment() {
    return mDepartment;
  }

  /**
   * An implementation must store the title, flag it dirty and request a rebind, or usernameTv
   * keeps its old text.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * attachToRoot true adds the inflated layout to root, as LayoutInflater does; false uses root
   * only for layout parameters.
   */
  @NonNull
  public static ActivityInquiryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInquiryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInquiryRequestBinding>inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_inquiry_request, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityInquiryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInquiryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInquiryRequestBinding>inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_inquiry_request, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_inquiry_request layout; the layout id passed on
   * determines the binding type the cast expects.
   */
  @NonNull
  public static ActivityInquiryRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInquiryRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInquiryRequestBinding)bind(component, view, ae.gov.jalbenex.g2e.R.layout.activity_inquiry_request);
  }
}
