/*
 * Declares the view holder for the activity_hotel_reservation layout. It keeps one final reference
 * for each widget the layout names, plus two bindable strings, department and title, which the
 * getters read back. Values reach the screen only through the abstract setters: the concrete
 * subclass marks each one dirty and copies it into the designation and user-name text views on the
 * next rebind. The static inflate and bind factories fix the layout id and pass work to
 * ViewDataBinding.inflateInternal or the inherited bind, using DataBindingUtil's default component
 * unless the caller supplies one.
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

public abstract class ActivityHotelReservationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookingPurpose;

  @NonNull
  public final MaterialTextView bookingPurposeTv;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateHeader;

  /**
   * Displays mDepartment; the subclass rewrites its text whenever the department bit or the
   * full-refresh bit is dirty.
   */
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
  public final TextView reservationType;

  @NonNull
  public final MaterialTextView reservationTypeTv;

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
  public final MaterialTextView toDate;

  @NonNull
  public final TextView topMgmEmirate;

  @NonNull
  public final MaterialTextView topMgmEmirateTv;

  @NonNull
  public final CircleImageView userLogoCiv;

  /**
   * Displays mTitle; the subclass rewrites it on a title change or a full refresh.
   */
  @NonNull
  public final TextView usernameTv;

  /**
   * Holds the last value given to setDepartment. It may be null, stays null until a setter runs,
   * and getDepartment returns it unchanged.
   */
  @Bindable
  protected String mDepartment;

  /**
   * Holds the last value given to setTitle and is returned unchanged by getTitle; it is null until
   * set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Only stores the views it receives. Each argument must be the widget for the field of the same
   * name, because the subclass resolves them by slot index and passes them in exactly this order.
   * _localFieldCount is the number of observable fields watched; the subclass passes 0.
   */
  protected ActivityHotelReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookingPurpose, MaterialTextView bookingPurposeTv, MaterialCardView cardView,
      TextView dateHeader, TextView designationTv, MaterialTextView fromDate, View header,
      NestedScrollView nsv, AppCompatEditText reasonDescription, TextView reasonHeader,
      ImageView removeAttachementBtn, TextView reservationType, MaterialTextView reservationTypeTv,
      ConstraintLayout sectionsContainer, TextView submitBtn, TextView takePhoto,
      MaterialCardView thumbCv, RelativeLayout thumbNailLayout, ImageView thumbnailIv,
      MaterialTextView toDate, TextView topMgmEmirate, MaterialTextView topMgmEmirateTv,
      CircleImageView userLogoCiv, TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingPurpose = bookingPurpose;
    this.bookingPurposeTv = bookingPurposeTv;
    this.cardView = cardView;
    this.dateHeader = dateHeader;
    this.designationTv = designationTv;
    this.fromDate = fromDate;
    this.header = header;
    this.nsv = nsv;
    this.reasonDescription = reasonDescription;
    this.reasonHeader = reasonHeader;
    this.removeAttachementBtn = removeAttachementBtn;
    this.reservationType = reservationType;
    this.reservationTypeTv = reservationTypeTv;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.thumbCv = thumbCv;
    this.thumbNailLayout = thumbNailLayout;
    this.thumbnailIv = thumbnailIv;
    this.toDate = toDate;
    this.topMgmEmirate = topMgmEmirate;
    this.topMgmEmirateTv = topMgmEmirateTv;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, or the designation
   * view will not change.
   */
  public abstract void setDepartment(@Nullable String department);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getDepartment() {
    return mDepartment;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * With attachToRoot true, the inflated layout is added to root as LayoutInflater does; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHotelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelReservationBinding>inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_hotel_reservation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityHotelReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelReservationBinding>inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_hotel_reservation, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_hotel_reservation layout. The layout id
   * passed on selects this binding type, which the cast relies on.
   */
  @NonNull
  public static ActivityHotelReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelReservationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHotelReservationBinding)bind(component, view, ae.gov.jalbenex.g2e.R.layout.activity_hotel_reservation);
  }
}
