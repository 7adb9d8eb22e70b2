/*
 * Binding for the other allowance request layout. It holds a final reference to each named view in
 * that layout and two bindable strings, title and department, which are read through getters and
 * written through abstract setters. The inflate and bind factories all name the same layout
 * resource and hand the work to the data binding library, which returns a subclass instance. The
 * subclass constructor supplies every view once, so only the two strings vary over the binding's
 * life.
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

/**
 * This type stores the views and the variable values. The subclass supplies the setter logic that
 * marks values dirty and schedules the text updates.
 */
public abstract class ActivityOtherAllowanceRequestBinding extends ViewDataBinding {

    /**
     * The view fields are final and marked non-null, and each is set once from the matching
     * constructor argument.
     */
    @NonNull

    public final MaterialTextView allowanceRequestType;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * The editable description input. Nothing here writes to it, so its text comes from the user.
     */
    @NonNull
    public final AppCompatEditText description;
    @NonNull
    public final TextView designationTv;
    /**
     * The header is kept as a plain View, so the parent type gives no widget-specific methods
     * without a cast.
     */
    @NonNull
    public final View header;
    @NonNull
    public final NestedScrollView nsv;
    @NonNull
    public final TextView reasonHeader;
    @NonNull
    public final ImageView removeAttachementBtn;
    @NonNull
    public final TextView requestType;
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
    @NonNull
    public final TextView usernameTv;
    /**
     * Both variables begin as null until their setter runs.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mDepartment;

    /**
     * The views arrive in the same order as the field declarations; a subclass passing them in any
     * other order would store the wrong view in a field.
     */
    protected ActivityOtherAllowanceRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   MaterialTextView allowanceRequestType, MaterialCardView cardView,
                                                   AppCompatEditText description, TextView designationTv, View header,
                                                   NestedScrollView nsv, TextView reasonHeader,
                                                   ImageView removeAttachementBtn, TextView requestType,
                                                   ConstraintLayout sectionsContainer, TextView submitBtn, TextView takePhoto,
                                                   RelativeLayout thumbNailLayout, ImageView thumbnailIv,
                                                   CircleImageView userLogoCiv, TextView usernameTv) {
        // Registers the component, root and observed-field count with the base binding before the
        // view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.allowanceRequestType = allowanceRequestType;
        this.cardView = cardView;
        this.description = description;
        this.designationTv = designationTv;
        this.header = header;
        this.nsv = nsv;
        this.reasonHeader = reasonHeader;
        this.removeAttachementBtn = removeAttachementBtn;
        this.requestType = requestType;
        this.sectionsContainer = sectionsContainer;
        this.submitBtn = submitBtn;
        this.takePhoto = takePhoto;
        this.thumbNailLayout = thumbNailLayout;
        this.thumbnailIv = thumbnailIv;
        this.userLogoCiv = userLogoCiv;
        this.usernameTv = usernameTv;
    }

    /**
     * Gives back whatever setTitle last stored, or null if it has not been called.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The subclass implementation also flags the title as changed and requests a rebind, so the
     * view updates later rather than during this call.
     */
    public abstract void setTitle(@Nullable String title);

    public String getDepartment() {
        return mDepartment;
    }

    /**
     * Works like setTitle, but for the department string.
     */
    public abstract void setDepartment(@Nullable String department);

    /**
     * Uses the default binding component; when attachToRoot is false, root only informs inflation
     * and the tree stays detached.
     */
    @NonNull
    public static ActivityOtherAllowanceRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The variant for callers that supply their own component; the three-argument form forwards
     * here.
     */
    @NonNull
    @Deprecated
    public static ActivityOtherAllowanceRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtherAllowanceRequestBinding>inflateInternal(inflater, R.layout.activity_other_allowance_request,
                root, attachToRoot, component);
    }

    /**
     * Inflates a standalone tree with no parent view group.
     */
    @NonNull
    public static ActivityOtherAllowanceRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtherAllowanceRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        return ViewDataBinding.<ActivityOtherAllowanceRequestBinding>inflateInternal(inflater, R.layout.activity_other_allowance_request, null, false, component);
    }

    /**
     * Binds to an existing view tree from this layout rather than inflating one.
     */
    public static ActivityOtherAllowanceRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtherAllowanceRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The downcast depends on the view having been inflated from this layout resource.
        return (ActivityOtherAllowanceRequestBinding) bind(component, view, R.layout.activity_other_allowance_request);
    }
}
