/*
 * Holds typed references to the views of the activity_hall_reservation_request layout: inputs for
 * hall type, place, shape, purpose, attendance, dates, contact number, notes and packages, a
 * submit control, and a header with a user name and a designation. An implementing subclass
 * supplies each view through the protected constructor, which keeps it in a public final field.
 * Title and department are bindable strings whose setters the subclass implements. The static
 * inflate and bind methods obtain an instance from ViewDataBinding by the layout id, with the
 * default component unless one is passed.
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
 * Holds more fields than the backup binding, and hallPlaceValue here is an editable
 * AppCompatEditText rather than a MaterialTextView, so code shared between the two bindings cannot
 * treat that field the same way.
 */
public abstract class ActivityHallReservationRequestBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor. The subclass's positional arguments must match
   * the constructor's order, since many neighbouring parameters share a type and a swap would
   * still compile.
   */
  @NonNull
  public final TextView attendanceNumberLabel;

  @NonNull
  public final AppCompatEditText attendanceNumberValue;

  @NonNull
  public final TextView audioVisualSystemLabel;

  @NonNull
  public final MaterialTextView audioVisualSystemValue;

  @NonNull
  public final TextView ballroomPackagesLabel;

  @NonNull
  public final MaterialTextView ballroomPackagesValue;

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
  public final TextView contactNumberLabel;

  @NonNull
  public final AppCompatEditText contactNumberValue;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateValue;

  @NonNull
  public final TextView designationTv;

  @NonNull
  public final MaterialTextView fromDate;

  @NonNull
  public final TextView gentlemanLabel;

  @NonNull
  public final AppCompatEditText gentlemanValue;

  @NonNull
  public final TextView hallPlaceLabel;

  @NonNull
  public final AppCompatEditText hallPlaceValue;

  @NonNull
  public final TextView hallShapeLabel;

  @NonNull
  public final MaterialTextView hallShapeValue;

  @NonNull
  public final TextView hallTypeLabel;

  @NonNull
  public final MaterialTextView hallTypeValue;

  /**
   * header is kept as a plain View, so more specific calls need a cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final TextView informationLabel;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final AppCompatEditText notesValue;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  /**
   * submitBtn is typed as TextView, so click handling is attached to a plain text view.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final MaterialTextView toDate;

  @NonNull
  public final TextView topMgmEmirateLabel;

  @NonNull
  public final MaterialTextView topMgmEmirateValue;

  @NonNull
  public final CircleImageView userLogoCiv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Null until the subclass setter stores a value; read back through getTitle.
   */
  @Bindable
  protected String mTitle;

  /**
   * Read back through getDepartment; also null until set.
   */
  @Bindable
  protected String mDepartment;

  /**
   * _localFieldCount tells the base class how many observable objects to track. The two variables
   * here are plain strings, not observable objects.
   */
  protected ActivityHallReservationRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attendanceNumberLabel, AppCompatEditText attendanceNumberValue,
      TextView audioVisualSystemLabel, MaterialTextView audioVisualSystemValue,
      TextView ballroomPackagesLabel, MaterialTextView ballroomPackagesValue,
      TextView bookingAddressDetailsLabel, AppCompatEditText bookingAddressDetailsValue,
      TextView bookingPurposeDetailsLabel, AppCompatEditText bookingPurposeDetailsValue,
      TextView bookingPurposeLabel, MaterialTextView bookingPurposeValue,
      MaterialCardView cardView, TextView contactNumberLabel,
      AppCompatEditText contactNumberValue, TextView dateLabel, LinearLayout dateValue,
      TextView designationTv, MaterialTextView fromDate, TextView gentlemanLabel,
      AppCompatEditText gentlemanValue, TextView hallPlaceLabel,
      AppCompatEditText hallPlaceValue, TextView hallShapeLabel, MaterialTextView hallShapeValue,
      TextView hallTypeLabel, MaterialTextView hallTypeValue, View header,
      TextView informationLabel, TextView notesLabel, AppCompatEditText notesValue,
      NestedScrollView nsv, ConstraintLayout sectionsContainer, TextView submitBtn,
      MaterialTextView toDate, TextView topMgmEmirateLabel,
      MaterialTextView topMgmEmirateValue, CircleImageView userLogoCiv, TextView usernameTv) {
    // Java requires super to run first; the base stores the root and component before the view
    // fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceNumberLabel = attendanceNumberLabel;
    this.attendanceNumberValue = attendanceNumberValue;
    this.audioVisualSystemLabel = audioVisualSystemLabel;
    this.audioVisualSystemValue = audioVisualSystemValue;
    this.ballroomPackagesLabel = ballroomPackagesLabel;
    this.ballroomPackagesValue = ballroomPackagesValue;
    this.bookingAddressDetailsLabel = bookingAddressDetailsLabel;
    this.bookingAddressDetailsValue = bookingAddressDetailsValue;
    this.bookingPurposeDetailsLabel = bookingPurposeDetailsLabel;
    this.bookingPurposeDetailsValue = bookingPurposeDetailsValue;
    this.bookingPurposeLabel = bookingPurposeLabel;
    this.bookingPurposeValue = bookingPurposeValue;
    this.cardView = cardView;
    this.contactNumberLabel = contactNumberLabel;
    this.contactNumberValue = contactNumberValue;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.designationTv = designationTv;
    this.fromDate = fromDate;
    this.gentlemanLabel = gentlemanLabel;
    this.gentlemanValue = gentlemanValue;
    this.hallPlaceLabel = hallPlaceLabel;
    this.hallPlaceValue = hallPlaceValue;
    this.hallShapeLabel = hallShapeLabel;
    this.hallShapeValue = hallShapeValue;
    this.hallTypeLabel = hallTypeLabel;
    this.hallTypeValue = hallTypeValue;
    this.header = header;
    this.informationLabel = informationLabel;
    this.notesLabel = notesLabel;
    this.notesValue = notesValue;
    this.nsv = nsv;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.toDate = toDate;
    this.topMgmEmirateLabel = topMgmEmirateLabel;
    this.topMgmEmirateValue = topMgmEmirateValue;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * Abstract: the implementing subclass decides how a new title reaches the views; this class only
   * declares the field and exposes the getter.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns whatever was last stored in mTitle, or null before any store.
    return mTitle;
  }

  /**
   * Implemented by the subclass, like setTitle; this class holds only the field and the getter.
   */
  public abstract void setDepartment(@Nullable String department);

  @Nullable
  public String getDepartment() {
    // Returns the stored department, or null before any setter has run.
    return mDepartment;
  }

  /**
   * Delegates with DataBindingUtil's default component. root may be null, and when attachToRoot is
   * true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityHallReservationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHallReservationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_hall_reservation_request and returns the binding
    // registered for that layout; the type argument only fixes the return type.
    return ViewDataBinding.<ActivityHallReservationRequestBinding>inflateInternal(inflater, R.layout.activity_hall_reservation_request, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller places the returned root view.
   */
  @NonNull
  public static ActivityHallReservationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHallReservationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so no container layout parameters are applied and nothing is
    // attached.
    return ViewDataBinding.<ActivityHallReservationRequestBinding>inflateInternal(inflater, R.layout.activity_hall_reservation_request, null, false, component);
  }

  /**
   * Binds to an existing view tree. The tree must come from this layout, because the framework
   * resolves the binding class by the layout id.
   */
  public static ActivityHallReservationRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHallReservationRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding; the cast narrows it to this type.
    return (ActivityHallReservationRequestBinding)bind(component, view, R.layout.activity_hall_reservation_request);
  }
}
