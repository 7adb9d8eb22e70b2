/*
 * Declares, for the activity_transport_request_backup layout, one final field per view the screen
 * uses and two bindable strings, title and department, plus static entry points that either
 * inflate the layout or bind an existing view. Every inflate and bind path goes through
 * ViewDataBinding with this layout's resource id and casts the result to this type, so the object
 * returned is a subclass that implements the two abstract setters. The protected constructor is
 * the only place the view fields are assigned, and the subclass supplies the views in the
 * parameter order declared there.
 */
package ae.gov.jalbenex.g2e.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTransportRequestBackupBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.CheckBox checkBox2;
    @NonNull
    public final android.widget.TextView dateAndTime2;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateAndTime2Tv;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateAndTimeTv;
    /**
     * Receives the department text in the subclass's binding pass.
     */
    @NonNull
    public final android.widget.TextView designationTv;
    @NonNull
    public final android.widget.TextView fromMainOu;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView fromMainOuTv;
    @NonNull
    public final android.widget.TextView fromOu;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView fromOuTv;
    @NonNull
    public final android.widget.TextView fromSubOu;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView fromSubOuTv;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View header;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsv;
    /**
     * An AppCompatEditText, so it accepts user input, which is read back with getText() rather
     * than set by binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText numberOfCarsTv;
    @NonNull
    public final android.widget.ImageView removeAttachementBtn;
    /**
     * Container whose tag the subclass clears after mapping.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionsContainer;
    @NonNull
    public final android.widget.TextView submitBtn;
    @NonNull
    public final android.widget.TextView takePhoto;
    @NonNull
    public final android.widget.TextView textView22;
    @NonNull
    public final android.widget.TextView textView24;
    @NonNull
    public final com.google.android.material.card.MaterialCardView thumbCv;
    @NonNull
    public final android.widget.RelativeLayout thumbNailLayout;
    @NonNull
    public final android.widget.ImageView thumbnailIv;
    /**
     * Also an AppCompatEditText that takes user input, unlike the MaterialTextView fields around
     * it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText timeBackEt;
    @NonNull
    public final android.widget.TextView toMainOu;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView toMainOuTv;
    @NonNull
    public final android.widget.TextView toOu;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView toOuTv;
    @NonNull
    public final android.widget.TextView toSubOu;
    @NonNull
    public final android.widget.TextView toSubOu2;
    @NonNull
    public final android.widget.TextView toSubOu3;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView toSubOuTv;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView toSubOuTv2;
    @NonNull
    public final android.widget.TextView transportationType;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView transportationTypeTv;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userLogoCiv;
    /**
     * Receives the title text in the subclass's binding pass.
     */
    @NonNull
    public final android.widget.TextView usernameTv;
    /**
     * Last value given to setTitle. It is protected so the subclass setter can store it, and
     * getTitle returns it unchanged.
     */
    @Bindable
    protected String mTitle;
    /**
     * Last value given to setDepartment, stored by the subclass and returned by getDepartment.
     */
    @Bindable
    protected String mDepartment;

    /**
     * Parameters are in the same order as the fields, and the subclass matches them by position
     * only. Reordering them would silently swap neighbouring views of the same type, such as the
     * TextView and MaterialTextView pairs, because those casts would still succeed.
     */
    protected ActivityTransportRequestBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView, android.widget.CheckBox checkBox2
        , android.widget.TextView dateAndTime2, com.google.android.material.textview.MaterialTextView dateAndTime2Tv
        , com.google.android.material.textview.MaterialTextView dateAndTimeTv, android.widget.TextView designationTv
        , android.widget.TextView fromMainOu, com.google.android.material.textview.MaterialTextView fromMainOuTv
        , android.widget.TextView fromOu, com.google.android.material.textview.MaterialTextView fromOuTv
        , android.widget.TextView fromSubOu, com.google.android.material.textview.MaterialTextView fromSubOuTv
        , android.view.View header, androidx.core.widget.NestedScrollView nsv
        , androidx.appcompat.widget.AppCompatEditText numberOfCarsTv, android.widget.ImageView removeAttachementBtn
        , androidx.constraintlayout.widget.ConstraintLayout sectionsContainer, android.widget.TextView submitBtn
        , android.widget.TextView takePhoto, android.widget.TextView textView22
        , android.widget.TextView textView24, com.google.android.material.card.MaterialCardView thumbCv
        , android.widget.RelativeLayout thumbNailLayout, android.widget.ImageView thumbnailIv
        , androidx.appcompat.widget.AppCompatEditText timeBackEt, android.widget.TextView toMainOu
        , com.google.android.material.textview.MaterialTextView toMainOuTv, android.widget.TextView toOu
        , com.google.android.material.textview.MaterialTextView toOuTv, android.widget.TextView toSubOu
        , android.widget.TextView toSubOu2, android.widget.TextView toSubOu3
        , com.google.android.material.textview.MaterialTextView toSubOuTv, com.google.android.material.textview.MaterialTextView toSubOuTv2
        , android.widget.TextView transportationType, com.google.android.material.textview.MaterialTextView transportationTypeTv
        , de.hdodenhof.circleimageview.CircleImageView userLogoCiv, android.widget.TextView usernameTv
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.checkBox2 = checkBox2;
        this.dateAndTime2 = dateAndTime2;
        this.dateAndTime2Tv = dateAndTime2Tv;
        this.dateAndTimeTv = dateAndTimeTv;
        this.designationTv = designationTv;
        this.fromMainOu = fromMainOu;
        this.fromMainOuTv = fromMainOuTv;
        this.fromOu = fromOu;
        this.fromOuTv = fromOuTv;
        this.fromSubOu = fromSubOu;
        this.fromSubOuTv = fromSubOuTv;
        this.header = header;
        this.nsv = nsv;
        this.numberOfCarsTv = numberOfCarsTv;
        this.removeAttachementBtn = removeAttachementBtn;
        this.sectionsContainer = sectionsContainer;
        this.submitBtn = submitBtn;
        this.takePhoto = takePhoto;
        this.textView22 = textView22;
        this.textView24 = textView24;
        this.thumbCv = thumbCv;
        this.thumbNailLayout = thumbNailLayout;
        this.thumbnailIv = thumbnailIv;
        this.timeBackEt = timeBackEt;
        this.toMainOu = toMainOu;
        this.toMainOuTv = toMainOuTv;
        this.toOu = toOu;
        this.toOuTv = toOuTv;
        this.toSubOu = toSubOu;
        this.toSubOu2 = toSubOu2;
        this.toSubOu3 = toSubOu3;
        this.toSubOuTv = toSubOuTv;
        this.toSubOuTv2 = toSubOuTv2;
        this.transportationType = transportationType;
        this.transportationTypeTv = transportationTypeTv;
        this.userLogoCiv = userLogoCiv;
        this.usernameTv = usernameTv;
    }

    /**
     * The implementation stores the value, marks the title bit dirty and requests a rebind, so
     * usernameTv changes on a later pass, not during this call.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    /**
     * Works like setTitle but for the department text and designationTv.
     */
    public abstract void setDepartment(@Nullable String Department);
    @Nullable
    public String getDepartment() {
        return mDepartment;
    }
    @NonNull
    @WorkerThread
    public static ActivityTransportRequestBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @WorkerThread
    @Deprecated
    public static ActivityTransportRequestBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ActivityTransportRequestBackupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_transport_request_backup, parent, attachToParent, bindingComponent);
    }
    @NonNull
    @WorkerThread
    public static ActivityTransportRequestBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must place the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @WorkerThread
    @Deprecated
    public static ActivityTransportRequestBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTransportRequestBackupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ae.gov.jalbenex.g2e.R.layout.activity_transport_request_backup, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one, using
     * the default component.
     */
    public static ActivityTransportRequestBackupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTransportRequestBackupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ActivityTransportRequestBackupBinding)bind(bindingComponent, view, ae.gov.jalbenex.g2e.R.layout.activity_transport_request_backup);
    }
}
