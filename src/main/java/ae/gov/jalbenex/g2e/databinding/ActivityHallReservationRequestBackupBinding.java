/*
 * Holds typed references to the views of the activity_hall_reservation_request_backup layout, so
 * callers can reach each widget without looking it up. The concrete subclass in this package finds
 * the views and passes each one through the protected constructor into a public final field. Two
 * bindable strings, title and department, are stored here, but their setters are abstract so the
 * subclass can push new values into the header text views. The static inflate and bind methods
 * obtain an instance through ViewDataBinding, using the default binding component unless one is
 * given.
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
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because change tracking and the text updates for title and department live in the
 * subclass; this type only fixes the set of view fields and the factory methods that find the
 * matching layout.
 */
public abstract class ActivityHallReservationRequestBackupBinding extends ViewDataBinding {
  /**
   * Each view arrives as a positional constructor argument, and the subclass must pass them in
   * exactly the constructor's order; many neighbouring parameters share a type, so a swapped pair
   * would compile but bind the wrong widget.
   */
  @NonNull
  public final TextView attendanceNumberLabel;

  @NonNull
  public final AppCompatEditText attendanceNumberValue;

  @NonNull
  public final TextView bookingAddressDetailsLabel;

  @NonNull
  public final AppCompatEditText bookingAddressDetailsValue;

  @NonNull
  public final TextView bookingPurposeDetailsLabel;

  @NonNull
  public final AppCompatEditText bookingPurposeDetailsValue;

  @NonNull
  public final TextView bookingPurposeLabel;

  @NonNull
  public final MaterialTextView bookingPurposeValue;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateValue;

  @NonNull
  public final TextView designationTv;

  @NonNull
  public final MaterialTextView fromDate;

  @NonNull
  public final TextView hallPlaceLabel;

  @NonNull
  public final MaterialTextView hallPlaceValue;

  @NonNull
  public final TextView hallShapeLabel;

  @NonNull
  public final MaterialTextView hallShapeValue;

  @NonNull
  public final TextView hallTypeLabel;

  @NonNull
  public final MaterialTextView hallTypeValue;

  /**
   * header is held as a plain View, so code that needs a more specific type has to cast it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  @NonNull
  public final MaterialTextView toDate;

  @NonNull
  public final CircleImageView userLogoCiv;

  @NonNull
  public final TextView usernameTv;

  /**
   * mTitle and mDepartment start as null and change only through the subclass setters, which also
   * mark them as needing a rebind.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDepartment;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 0
   * because neither variable is an observable object.
   */
  protected ActivityHallReservationRequestBackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attendanceNumberLabel, AppCompatEditText attendanceNumberValue,
      TextView bookingAddressDetailsLabel, AppCompatEditText bookingAddressDetailsValue,
      TextView bookingPurposeDetailsLabel, AppCompatEditText bookingPurposeDetailsValue,
      TextView bookingPurposeLabel, MaterialTextView bookingPurposeValue,
      MaterialCardView cardView, TextView dateLabel, LinearLayout dateValue, TextView designationTv,
      MaterialTextView fromDate, TextView hallPlaceLabel, MaterialTextView hallPlaceValue,
      TextView hallShapeLabel, MaterialTextView hallShapeValue, TextView hallTypeLabel,
      MaterialTextView hallTypeValue, View header, NestedScrollView nsv,
      ConstraintLayout sectionsContainer, MaterialTextView toDate, CircleImageView userLogoCiv,
      TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceNumberLabel = attendanceNumberLabel;
    this.attendanceNumberValue = attendanceNumberValue;
    this.bookingAddressDetailsLabel = bookingAddressDetailsLabel;
    this.bookingAddressDetailsValue = bookingAddressDetailsValue;
    this.bookingPurposeDetailsLabel = bookingPurposeDetailsLabel;
    this.bookingPurposeDetailsValue = bookingPurposeDetailsValue;
    this.bookingPurposeLabel = bookingPurposeLabel;
    this.bookingPurposeValue = bookingPurposeValue;
    this.cardView = cardView;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.designationTv = designationTv;
    this.fromDate = fromDate;
    this.hallPlaceLabel = hallPlaceLabel;
    this.hallPlaceValue = hallPlaceValue;
    this.hallShapeLabel = hallShapeLabel;
    this.hallShapeValue = hallShapeValue;
    this.hallTypeLabel = hallTypeLabel;
    this.hallTypeValue = hallTypeValue;
    this.header = header;
    this.nsv = nsv;
    this.sectionsContainer = sectionsContainer;
    this.toDate = toDate;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * Implemented in the subclass so that a new title is also flagged and a rebind is scheduled;
   * assigning mTitle directly would leave usernameTv showing the old text.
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
   * Uses DataBindingUtil's default component; with attachToRoot false the root only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityHallReservationRequestBackupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHallReservationRequestBackupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the framework maps to that
    // layout; the type argument only fixes the return type.
    return ViewDataBinding.<ActivityHallReservationRequestBackupBinding>inflateInternal(inflater, R.layout.activity_hall_reservation_request_backup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no container layout parameters are applied to
   * the root.
   */
  @NonNull
  public static ActivityHallReservationRequestBackupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHallReservationRequestBackupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHallReservationRequestBackupBinding>inflateInternal(inflater, R.layout.activity_hall_reservation_request_backup, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view tree; that tree must come from this layout,
   * because the framework looks up the binding by the layout id.
   */
  public static ActivityHallReservationRequestBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHallReservationRequestBackupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is narrowed to this type.
    return (ActivityHallReservationRequestBackupBinding)bind(component, view, R.layout.activity_hall_reservation_request_backup);
  }
}
