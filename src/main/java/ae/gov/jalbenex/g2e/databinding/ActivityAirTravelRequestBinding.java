/*
 * Holds typed references to every view of the activity_air_travel_request layout, plus two
 * bindable strings, title and department, that the layout displays. The setters are abstract, so
 * the concrete subclass must store each value and schedule a rebind; the getters here only read
 * the stored fields. The static inflate and bind factories all go through ViewDataBinding with
 * this layout's resource id. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package ae.gov.jalbenex.g2e.databinding;

import ae.gov.jalbenex.g2e.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityAirTravelRequestBinding extends ViewDataBinding {
  /**
   * Backing value for the title variable, written only by the subclass's setTitle and null until
   * that runs; ActivityAirTravelRequestBindingImpl writes it into usernameTv.
   */
  @Bindable
  protected String mTitle;

  /**
   * Backing value for the department variable, null until setDepartment runs;
   * ActivityAirTravelRequestBindingImpl writes it into designationTv.
   */
  @Bindable
  protected String mDepartment;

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
  public final View header;

  @NonNull
  public final TextView ministerialDecreeLabel;

  @NonNull
  public final EditText ministerialDecreeValue;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final AppCompatEditText notesValue;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView purposeOfReservationLabel;

  @NonNull
  public final EditText purposeOfReservationValue;

  @NonNull
  public final ImageView removeAttachementBtn;

  @NonNull
  public final TextView reservationTypeLabel;

  @NonNull
  public final MaterialTextView reservationTypeValue;

  @NonNull
  public final ConstraintLayout sectionsContainer;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView takePhoto;

  public final MaterialCardView thumbCv;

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

  /**
   * Parameter order is a contract: ActivityAirTravelRequestBindingImpl passes views cast from
   * fixed slots of its bindings array in exactly this order, so reordering or inserting a
   * parameter means changing every cast there. _localFieldCount tells ViewDataBinding how many
   * observable fields to track; the subclass passes 0.
   */
  protected ActivityAirTravelRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView dateLabel, LinearLayout dateValue,
      TextView designationTv, MaterialTextView fromDate, View header, TextView ministerialDecreeLabel,
      EditText ministerialDecreeValue, TextView notesLabel, AppCompatEditText notesValue,
      NestedScrollView nsv, TextView purposeOfReservationLabel, EditText purposeOfReservationValue,
      ImageView removeAttachementBtn, TextView reservationTypeLabel,
      MaterialTextView reservationTypeValue, ConstraintLayout sectionsContainer, TextView submitBtn,
      TextView takePhoto, MaterialCardView thumbCv, RelativeLayout thumbNailLayout,
      ImageView thumbnailIv, MaterialTextView toDate, CircleImageView userLogoCiv,
      TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.designationTv = designationTv;
    this.fromDate = fromDate;
    this.header = header;
    this.ministerialDecreeLabel = ministerialDecreeLabel;
    this.ministerialDecreeValue = ministerialDecreeValue;
    this.notesLabel = notesLabel;
    this.notesValue = notesValue;
    this.nsv = nsv;
    this.purposeOfReservationLabel = purposeOfReservationLabel;
    this.purposeOfReservationValue = purposeOfReservationValue;
    this.removeAttachementBtn = removeAttachementBtn;
    this.reservationTypeLabel = reservationTypeLabel;
    this.reservationTypeValue = reservationTypeValue;
    this.sectionsContainer = sectionsContainer;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.thumbCv = thumbCv;
    this.thumbNailLayout = thumbNailLayout;
    this.thumbnailIv = thumbnailIv;
    this.toDate = toDate;
    this.userLogoCiv = userLogoCiv;
    this.usernameTv = usernameTv;
  }

  /**
   * Abstract so the subclass can also mark title dirty and request a rebind; the getter below only
   * returns the stored value.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Same split as title: the subclass stores the value, flags it and schedules the text update,
   * while getDepartment only reads mDepartment.
   */
  public abstract void setDepartment(@Nullable String department);

  @Nullable
  public String getDepartment() {
    return mDepartment;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated hierarchy is added
   * to root; with a null root and false, the hierarchy comes back detached.
   */
  @NonNull
  public static ActivityAirTravelRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} and cast the
   * returning value to the Binding class. Cast is safe in this case.
   */
  @Deprecated
  @NonNull
  public static ActivityAirTravelRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates activity_air_travel_request and
    // returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<ActivityAirTravelRequestBinding>inflateInternal(inflater, R.layout.activity_air_travel_request, root, attachToRoot, component);
  }

  /**
   * For callers with no parent: the overload below passes a null root and no attach.
   */
  @NonNull
  public static ActivityAirTravelRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} and
   * cast the returning value to the Binding class. Cast is safe in this case.
   */
  @Deprecated
  @NonNull
  public static ActivityAirTravelRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAirTravelRequestBinding>inflateInternal(inflater, R.layout.activity_air_travel_request, null, false, component);
  }

  /**
   * Binds an already inflated view tree of this layout, again with the default component.
   */
  @NonNull
  public static ActivityAirTravelRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#bind(View, int)} and cast the returning value to the
   * Binding class. Cast is safe in this case.
   */
  @Deprecated
  @NonNull
  public static ActivityAirTravelRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's three-argument bind looks up the binding for view by this layout id; the
    // cast narrows that result to this class.
    return (ActivityAirTravelRequestBinding)bind(component, view, R.layout.activity_air_travel_request);
  }
}
