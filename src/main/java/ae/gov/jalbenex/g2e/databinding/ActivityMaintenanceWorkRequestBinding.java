/*
 * Binding for the maintenance work request layout. It keeps one final reference to each named view
 * in that layout and two bindable strings, title and department. The getters read the strings, and
 * the setters are left to the subclass. Every static inflate and bind factory passes the same
 * layout resource to the data binding library, and the instance returned is a concrete subclass
 * whose constructor fills these fields. The view references never change after construction; only
 * the two strings change as the setters are called.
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
 * The class is abstract so that setTitle and setDepartment can do their work in the subclass,
 * which records dirty state and schedules a rebind; this type only stores the values and exposes
 * the views.
 */
public abstract class ActivityMaintenanceWorkRequestBinding extends ViewDataBinding {

    /**
     * Each view field is final and marked non-null, and it is assigned exactly once from the
     * constructor arguments, so code reading it after construction needs no null check.
     */
    @NonNull

    public final TextView building;
    @NonNull
    public final MaterialTextView buildingTv;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView designationTv;
    /**
     * The header is typed only as View, so a caller must cast it to reach anything beyond the base
     * view API.
     */
    @NonNull
    public final View header;
    @NonNull
    public final TextView maintenanceType;
    @NonNull
    public final MaterialTextView maintenanceTypeTv;
    @NonNull
    public final TextView note;
    /**
     * This is the editable note input. Of the text views, the subclass only ever writes to
     * designationTv and usernameTv, so the content here comes from the user, not from a bound
     * variable.
     */
    @NonNull
    public final AppCompatEditText noteTv;
    @NonNull
    public final NestedScrollView nsv;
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
    public final CircleImageView userLogoCiv;
    @NonNull
    public final TextView usernameTv;
    /**
     * These back the two bindable variables. They start as null and are replaced only through the
     * setters.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mDepartment;

    /**
     * The view parameters follow the order of the fields above, so a subclass must pass its views
     * in exactly this sequence; otherwise a field receives the wrong view.
     */
    protected ActivityMaintenanceWorkRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    TextView building, MaterialTextView buildingTv, MaterialCardView cardView,
                                                    TextView designationTv, View header, TextView maintenanceType,
                                                    MaterialTextView maintenanceTypeTv, TextView note, AppCompatEditText noteTv,
                                                    NestedScrollView nsv, ImageView removeAttachementBtn,
                                                    ConstraintLayout sectionsContainer, TextView submitBtn, TextView takePhoto,
                                                    MaterialCardView thumbCv, RelativeLayout thumbNailLayout,
                                                    ImageView thumbnailIv, CircleImageView userLogoCiv, TextView usernameTv) {
        // The super call records the binding component, the root view and the number of observed
        // fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.building = building;
        this.buildingTv = buildingTv;
        this.cardView = cardView;
        this.designationTv = designationTv;
        this.header = header;
        this.maintenanceType = maintenanceType;
        this.maintenanceTypeTv = maintenanceTypeTv;
        this.note = note;
        this.noteTv = noteTv;
        this.nsv = nsv;
        this.removeAttachementBtn = removeAttachementBtn;
        this.sectionsContainer = sectionsContainer;
        this.submitBtn = submitBtn;
        this.takePhoto = takePhoto;
        this.thumbCv = thumbCv;
        this.thumbNailLayout = thumbNailLayout;
        this.thumbnailIv = thumbnailIv;
        this.userLogoCiv = userLogoCiv;
        this.usernameTv = usernameTv;
    }

    /**
     * Returns the last value given to setTitle, or null if setTitle was never called.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The subclass stores the value and queues a rebind rather than updating the view at once.
     */
    public abstract void setTitle(@Nullable String title);

    public String getDepartment() {
        return mDepartment;
    }

    public abstract void setDepartment(@Nullable String department);

    /**
     * Inflates with the default binding component; when attachToRoot is true, the inflated tree is
     * added to root.
     */
    @NonNull
    public static ActivityMaintenanceWorkRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller supply its own component; the three-argument form delegates here with the
     * default one.
     */
    @NonNull
    @Deprecated
    public static ActivityMaintenanceWorkRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMaintenanceWorkRequestBinding>inflateInternal(inflater, R.layout.activity_maintenance_work_request,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new tree is not attached to any view group.
     */
    @NonNull
    public static ActivityMaintenanceWorkRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMaintenanceWorkRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        return ViewDataBinding.<ActivityMaintenanceWorkRequestBinding>inflateInternal(inflater, R.layout.activity_maintenance_work_request, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityMaintenanceWorkRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMaintenanceWorkRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout resource.
        return (ActivityMaintenanceWorkRequestBinding) bind(component, view, R.layout.activity_maintenance_work_request);
    }
}
