/*
 * Screen where the signed-in user checks one or more equipment items, types a description and
 * submits a tech equipment request. submit maps the checked boxes to lookup ids, validates them
 * and sends a TechEquipRequest through the requests repository. A submitting flag and the progress
 * overlay block repeat taps meanwhile. loadData fetches nothing: it goes straight to
 * populateScreen, which marks the screen loaded.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.constants.Lookups;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.TechEquipRequest;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Helpers;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestTechEquipActivity extends ToolbarActivity {

    TextView designationTv;
    EditText descriptionEt;
    CircleImageView userImageCiv;
    TextView usernameTv;
    CheckBox mBookLaptopChkBx;
    CheckBox mBookProjectorChkBx;
    CheckBox mDigitalDisplayChkBx;
    CheckBox mScrapItChkBx;
    CheckBox mShiftOfficeChkBx;
    private TextView submitBtn;
    /**
     * True from the moment a request is sent until either callback runs; submit returns at once
     * while it is set.
     */
    private boolean submitting = false;
    /**
     * Reused across attempts and cleared at the start of each, so a retry never keeps ids from the
     * previous one.
     */
    List<String> items = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case ae.gov.mohre.g2e.R.id.submitBtn:
                submit();
                break;
            default:
                // Any other view, such as a toolbar control, falls through to
                // ToolbarActivity.onClick.
                super.onClick(v);
        }
    }

    private void submit() {
        if (submitting) return;
        // The order of these checks fixes the order of ids, whatever order the boxes were tapped
        // in. With laptop and scrap checked, items holds the laptop id and then the scrap id.
        items.clear();
        if (mBookLaptopChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.BOOK_LAPTOP));
        }
        if (mBookProjectorChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.BOOK_PROJECTOR));
        }
        if (mDigitalDisplayChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.BOOK_DIGITAL_DISPLAY));
        }
        if (mScrapItChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.SCRAP_IT));
        }
        if (mShiftOfficeChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.SHIFT_OFFICE));
        }
        // Validation failures only show a toast, and submitting stays false so the user can
        // correct the input and tap again.
        if (items.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_one_please), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an empty field is rejected: a description of two spaces has length 2 and passes.
        if (descriptionEt.getText().toString().length() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_desc), Toast.LENGTH_SHORT).show();
            return;
        }
        submitting = true;
        showProgress(true, true);
        TechEquipRequest techEquipRequest = new TechEquipRequest();
        // TextUtils.join makes "a,b" from items a and b, and a single item gives just its id with
        // no comma.
        techEquipRequest.setEquipmentType(TextUtils.join(",", items));
        techEquipRequest.setDescription(descriptionEt.getText().toString());

        Injection.provideRequestsRepository().sendTechEquipRequest(techEquipRequest, new RequestDataSource.SendRequestCallback() {
            @Override
            public void onRequestSent(ReportResult result) {
                showProgress(false, false);
                submitting = false;
                // Any status other than 1, for example 0, shows the generic failure toast instead
                // of the success dialog.
                if (result.getStatus() == 1) {
                    showSuccessDialog(true, getString(R.string.your_request_is_being_processed), getString(R.string.thank_you));
                } else {
                    Toast.makeText(RequestTechEquipActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                }
                onDataChanged();
            }

            @Override
            public void onRequestSendFailure(Message failureMessage) {
                showProgress(false, false);
                // Only the unauthorized service desk code goes to onDataLoadFailed, with true as
                // its second argument. Network and other errors just show a toast, and both
                // branches then clear submitting.
                if (failureMessage.getCode() == ErrorMessage.UNAUTHORIZED_SERVICE_DESK) {
                    onDataLoadFailed(failureMessage, true);
                } else {
                    Toast.makeText(RequestTechEquipActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                }
                submitting = false;
                onDataChanged();
            }
        });
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.talabati_text);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        setScreenTitle(getString(R.string.add_new_requests));
        setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow));

        mBookLaptopChkBx = (CheckBox) findViewById(R.id.book_laptop_chkbx);
        mBookProjectorChkBx = (CheckBox) findViewById(R.id.book_projector_chkbx);
        mDigitalDisplayChkBx = (CheckBox) findViewById(R.id.digital_display_chkbx);
        mScrapItChkBx = (CheckBox) findViewById(R.id.scrap_it_chkbx);
        mShiftOfficeChkBx = (CheckBox) findViewById(R.id.shift_office_chkbx);
        userImageCiv = (CircleImageView) findViewById(R.id.userLogoCiv);
        usernameTv = (TextView) findViewById(R.id.usernameTv);
        designationTv = (TextView) findViewById(R.id.designationTv);
        descriptionEt = (EditText) findViewById(R.id.descriptionEt);
        submitBtn = (TextView) findViewById(ae.gov.mohre.g2e.R.id.submitBtn);
        submitBtn.setOnClickListener(this);

        // The header reads currentUser and its photo's URL, so both must already be set when
        // initializeViews runs.
        usernameTv.setText(currentUser.getName());
        designationTv.setText(currentUser.getDepartment());
        Helpers.loadImage(userImageCiv, currentUser.getPhoto().getImageUrl(), true, currentUser.getPlaceHolder());
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        onDataLoaded();
    }

    @Override
    protected void loadData() {
        super.loadData();
        populateScreen();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tech_equip_request;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }
}
