/*
 * Collects a custody request from a form of item checkboxes and a description, and sends it
 * through the requests repository. initializeViews binds the checkboxes, the description field and
 * the submit button, and fills the user header from currentUser. A click on the submit button runs
 * submit, which validates the form, joins the checked items into one comma-separated string and
 * passes a CustodyRequest to sendCustodyRequest. The submitting flag is shared between submit and
 * both repository callbacks, so only one send is pending at a time. Each callback clears the flag,
 * hides progress and calls onDataChanged, and a successful status also closes the screen.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.constants.Lookups;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.CustodyRequest;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Helpers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestCustodyActivity extends ToolbarActivity {

    TextView designationTv;
    EditText descriptionEt;
    CircleImageView userImageCiv;
    ImageView formIcon;
    TextView formTitle;
    TextView usernameTv;
    CheckBox mPrinterChkBx;
    CheckBox mLaptopChkBx;
    CheckBox mTelephoneChkBx;
    CheckBox mScannerChkBx;
    CheckBox mInkChkBx;
    CheckBox mPcChkBx;
    private TextView submitBtn;
    /**
     * Blocks a second send while one is pending. It is set at the start of submit and cleared on
     * each validation failure and in both repository callbacks.
     */
    private boolean submitting = false;
    private CustodyRequest custodyRequest;
    /**
     * Lookup names of the checked items, in checkbox order: PC, printer, laptop, telephone,
     * scanner, ink. The list is rebuilt on each submit and read by getSelectedItems.
     */
    List<String> items = new ArrayList<>();



    @Override
    public void onClick(View v) {
        // Only the submit button is handled here; clicks on any other view go to the parent's
        // click handling.
        int id = v.getId();
        switch (id){
            case ae.gov.mohre.g2e.R.id.submitBtn: submit();
            break;
            default: super.onClick(v);

        }
    }

    private void submit(){
        if(submitting) return;
        // Cleared first so names from an earlier, rejected attempt are not sent again.
        items.clear();
        submitting = true;
        custodyRequest = new CustodyRequest();
        // Each checked box adds the name that REQUEST_ITEMS_MAP holds for its id, so the order of
        // these checks fixes the order in the sent string.
        if (mPcChkBx.isChecked()){
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.PC_ID));
        }
        if (mPrinterChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.PRINTER_ID));
        }
        if (mLaptopChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.LAPTOP_ID));
        }
        if (mTelephoneChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.TELEPHONE_ID));
        }
        if (mScannerChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.SCANNER_ID));
        }
        if (mInkChkBx.isChecked()) {
            items.add(Lookups.REQUEST_ITEMS_MAP.get(Constants.RequestItems.INK_ID));
        }
        // With nothing checked, the send is abandoned with a toast and the flag is reset. The
        // description is only checked once at least one item is chosen.
        if (items.size() == 0) {
            submitting = false;
            submitBtn.setOnClickListener(this) ;
            Toast.makeText(this, getResources().getString(R.string.select_one_please), Toast.LENGTH_SHORT).show();
            showProgress(false,false);
            return;
        }
        // Only empty text is rejected here; any non-empty text, including spaces alone, is
        // accepted.
        if (descriptionEt.getText().toString().length() <= 0) {
            submitting = false;
            Toast.makeText(this, getResources().getString(R.string.please_enter_desc), Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(true,true);
        custodyRequest.setCustodyType(getSelectedItems());
        custodyRequest.setDescription(descriptionEt.getText().toString());

        // Whether the server accepts, rejects or fails the request, both callbacks reset the flag
        // and re-register the button listener.
        Injection.provideRequestsRepository().sendCustodyRequest(custodyRequest, new RequestDataSource.SendRequestCallback() {
            @Override
            public void onRequestSent(ReportResult result) {
                showProgress(false,false);
                submitting = false;
                submitBtn.setOnClickListener(RequestCustodyActivity.this) ;
                // Status 1 counts as success: the user is told and the activity finishes. Any
                // other status shows a failure toast and leaves the form filled for another try.
                if (result.getStatus() == 1){
                    Toast.makeText(RequestCustodyActivity.this, getResources().getString(R.string.custody_added_successfully), Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(RequestCustodyActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                }
                onDataChanged();

            }

            @Override
            public void onRequestSendFailure(Message failureMessage) {
                showProgress(false,false);
                // An unauthorized service-desk code is passed to onDataLoadFailed with true. Every
                // other failure code only shows the generic failure toast.
                if (failureMessage.getCode() == ErrorMessage.UNAUTHORIZED_SERVICE_DESK){
                    onDataLoadFailed(failureMessage, true);
                }else{
                    Toast.makeText(RequestCustodyActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                }
                submitting = false;
                submitBtn.setOnClickListener(RequestCustodyActivity.this) ;

                onDataChanged();
            }
        });
    }

    /**
     * Builds the string by appending a comma after each name and then cutting the last trailing
     * comma. For example, items [A, B] give "A,B," and then "A,B". With no items the result is an
     * empty string, but submit returns before calling this in that case.
     */
    private String getSelectedItems(){
        StringBuilder builder = new StringBuilder();
        for (String type : items){
            builder.append(type+",");
        }
        String selected = builder.toString();
        if (selected != null && selected.length() > 0 && selected.charAt(selected.length()-1) == ','){
            selected = selected.substring(0, selected.length()-1);
        }

        return selected;
    }
    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.talabati_text);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        setScreenTitle(getString(R.string.add_new_requests));
        setScreenIcon(ContextCompat.getDrawable(this,R.drawable.ic_screen_back_arrow));

        mPcChkBx = (CheckBox) findViewById(R.id.pc_chkbx);
        mPrinterChkBx = (CheckBox) findViewById(R.id.printer_chkbx);
        mLaptopChkBx = (CheckBox) findViewById(R.id.laptop_chkbx);
        mTelephoneChkBx = (CheckBox) findViewById(R.id.telephone_chkbx);
        mScannerChkBx = (CheckBox) findViewById(R.id.scanner_chkbx);
        mInkChkBx = (CheckBox) findViewById(R.id.printer_ink_chkbx);
        userImageCiv = (CircleImageView) findViewById(R.id.userLogoCiv);
        usernameTv = (TextView) findViewById(R.id.usernameTv);
        designationTv = (TextView) findViewById(R.id.designationTv);
        descriptionEt = (EditText) findViewById(R.id.descriptionEt);
        submitBtn = (TextView) findViewById(ae.gov.mohre.g2e.R.id.submitBtn);
        submitBtn.setOnClickListener(this);

        // The header shows the current user's name, department and photo, so currentUser and its
        // photo must be non-null by the time this runs.
        usernameTv.setText(currentUser.getName());
        designationTv.setText(currentUser.getDepartment());
        Helpers.loadImage(userImageCiv, currentUser.getPhoto().getImageUrl(),true,currentUser.getPlaceHolder());
    }

    @Override
    protected void populateScreen() {
        super.populateScreen();
        // There is nothing to fetch for this form, so the screen is marked as loaded straight
        // away.
        onDataLoaded();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading goes straight to populateScreen, which reports the data as loaded.
        populateScreen();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_custody_request;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }
}
