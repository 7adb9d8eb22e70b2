/*
 * Shows one request's details and lets a backend user with the right role approve, reject or
 * resolve it. loadData reads a Request from the launching intent and passes its key to
 * getRequestDetails, whose success callback replaces mRequest with the fetched copy, rebuilds the
 * message history adapter and calls populateScreen. populateScreen picks the card colour, which
 * panels show for the request status, application mode and current user's roles, and fills the
 * text fields, the horizontal strip of selected items and the attachment preview. The approve,
 * reject and resolve buttons each send the request key with the typed description to the requests
 * repository and close the screen when the reply status is 1. Two overlays, the enlarged
 * attachment and the message history, open and close through onClick, and onBackPressed closes
 * them before leaving; a swipe refresh reruns the whole load.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.MessageDetailsListAdapter;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.constants.Lookups;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.MessageDetails;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.Request;
import ae.gov.jalbenex.data.realm.RequestItem;
import ae.gov.jalbenex.data.source.datasource.RequestDataSource;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Helpers;
import ae.gov.jalbenex.util.Utils;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the swipe refresh listener so a pull reruns loadData. Views handed this activity as
 * their click listener are routed through the onClick override below.
 */
public class RequestDetailsActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key for the parcelable Request passed by the caller. Only its key is needed,
     * because the full record is fetched again from the repository.
     */
    public static final String REQUEST_ARG = "REQUEST_ARG";
    /**
     * Starts as the intent's copy and is replaced by the fetched copy on each successful load. The
     * action methods and populateScreen read it without a null check, so they rely on a load
     * having set it.
     */
    Request mRequest;
    private TextView nameTV, emailTV, departmentTV, idTV, phoneNumberTV, summaryTV, dateTV, officeTV, timeTV,
                     refNumberTV, categoryTV, statusTV, detailsTV, descriptionTV, resolvedByTitleTv, resolvedByTv,
                     resolustionTv, historyListTv, analystDescriptionTv, requestTypeTV;
    private EditText descriptionET;
    private Button approvalBtn, rejectBtn, resolveBtn;
    private View approvalLayout, resolveLayout, backendLayout, resolutionLayout, requestDetailCard, requestItemLayout,
            pcIconLayout, printerIconLayout, laptopIconLayout, telephoneIconLayout, scannerIconLayout, inkIconLayout,
            softwareIconLayout, adminAccessIconLayout, returnAssetIconLayout, bookLaptopIconLayout, bookProjectorIconLayout,
            bookDigitalDisplayIconLayout, scrapItIconLayout,
            shiftOfficeIconLayout, noDataFoundLayout, analystDescLayout;
    private View showMessagesHistoryLayout, resolvedByLayout, actionLayout;
    private View messagesHitoryListLayout;

    private View noAttachmentFoundTv, largeAttachmentlayout, resolutionSectionLayout;
    ImageView attachmentIv;
    private ImageView largeAttachmentIv, closeMessageHistoryListIv;

    /**
     * Reassigned on each successful load to the request's message list, or to a new empty list
     * when that is null. populateScreen can therefore call size() on it directly.
     */
    List<MessageDetails> messageDetailsList = new ArrayList<>();

    private RecyclerView requestItemRecyclerView;
    private RequestItemsAdapter requestItemAdapter;

    private MessageDetailsListAdapter mMessagesDetailsListAdapter;
    private TextView backendLayoutTitleTV;
    private UserInformationCard userInformationCard;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView messagesHistoryLv;

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Both the close icon and the history overlay's own background
        // close the history list, and any id not matched here is passed to the superclass handler.
        switch (view.getId()) {
            case R.id.approve_btn:
                approveRequest();
                break;
            case R.id.reject_btn:
                rejectRequest();
                break;
            case R.id.resolve_btn:
                resolveRequest();
                break;
            case R.id.request_attachment_iv:
                showAttachment();
                break;
            case R.id.request_large_attachment_layout:
                closeAttachmentView();
                break;
            case R.id.req_show_resolution_details_layout:
                showMessagesHistory();
                break;
            case R.id.close_message_history_iv:
            case R.id.message_history_list_layout:
                closeMessageHistory();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Only toggles visibility; the list inside was already filled by setUpMessagesList during the
     * last load.
     */
    private void showMessagesHistory() {
        messagesHitoryListLayout.setVisibility(View.VISIBLE);
    }

    private void closeMessageHistory() {
        messagesHitoryListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (largeAttachmentlayout.getVisibility() == View.VISIBLE) {
            closeAttachmentView();
        } else if (messagesHitoryListLayout.getVisibility() == View.VISIBLE) {
            closeMessageHistory();
        } else {
            super.onBackPressed();

        }
    }

    private void closeAttachmentView() {
        largeAttachmentlayout.setVisibility(View.GONE);
    }

    private void showAttachment() {
        largeAttachmentlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the request key and whatever is in the description field, possibly an empty string, to
     * the repository. The progress indicator stays up until one of the two callbacks hides it.
     */
    private void approveRequest() {
        ProcessRequestsAndIncidentsModel model = new ProcessRequestsAndIncidentsModel();
        model.setKey(mRequest.getKey());
        model.setDescription(descriptionET.getText().toString());
        showProgress(true, true);
        Injection.provideRequestsRepository()
                .approveRequest(model, new RequestDataSource.SendRequestCallback() {
                    @Override
                    public void onRequestSent(ReportResult reportResult) {
                        showProgress(false, false);
                        // Only status 1 counts as success; any other status shows the failure
                        // toast and keeps the screen open so the user can retry.
                        if (reportResult.getStatus() == 1) {
                            Toast.makeText(RequestDetailsActivity.this,
                                    getResources().getString(R.string.approved_successfully), Toast.LENGTH_LONG).show();
                            // finish only schedules the close, so onDataChanged below still runs
                            // in the success branch as well as the non-success branch.
                            finish();
                        } else {
                            Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                        }
                        onDataChanged();
                    }

                    @Override
                    public void onRequestSendFailure(Message message) {
                        showProgress(false, false);
                        Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Same flow as approveRequest but calls the repository's reject operation and shows the
     * rejection message on success.
     */
    private void rejectRequest() {
        ProcessRequestsAndIncidentsModel model = new ProcessRequestsAndIncidentsModel();
        model.setKey(mRequest.getKey());
        model.setDescription(descriptionET.getText().toString());
        showProgress(true, true);
        Injection.provideRequestsRepository()
                .rejectRequest(model, new RequestDataSource.SendRequestCallback() {
                    @Override
                    public void onRequestSent(ReportResult reportResult) {
                        showProgress(false, false);
                        if (reportResult.getStatus() == 1) {
                            Toast.makeText(RequestDetailsActivity.this,
                                    getResources().getString(R.string.request_rejected), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                        }
                        onDataChanged();

                    }

                    @Override
                    public void onRequestSendFailure(Message message) {
                        showProgress(false, false);
                        Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Same flow as approveRequest but calls the repository's resolve operation and shows the
     * resolved message on success.
     */
    private void resolveRequest() {
        ProcessRequestsAndIncidentsModel model = new ProcessRequestsAndIncidentsModel();
        model.setKey(mRequest.getKey());
        model.setDescription(descriptionET.getText().toString());
        showProgress(true, true);
        Injection.provideRequestsRepository()
                .resolveRequest(model, new RequestDataSource.SendRequestCallback() {
                    @Override
                    public void onRequestSent(ReportResult reportResult) {
                        showProgress(false, false);
                        if (reportResult.getStatus() == 1) {
                            Toast.makeText(RequestDetailsActivity.this,
                                    getResources().getString(R.string.request_resolved), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                        }
                        onDataChanged();
                    }

                    @Override
                    public void onRequestSendFailure(Message message) {
                        showProgress(false, false);
                        Toast.makeText(RequestDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.requests);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        requestDetailCard = findViewById(R.id.request_detail_card);

        userInformationCard = findViewById(R.id.profile);

        requestItemLayout = findViewById(R.id.request_items_layout);

        // Fills the profile card from the inherited current user, not from the request being
        // shown.
        userInformationCard.populateCard(currentUser);
        pcIconLayout = findViewById(R.id.pc_icon_layout);
        printerIconLayout = findViewById(R.id.printer_icon_layout);
        laptopIconLayout = findViewById(R.id.laptop_icon_layout);
        telephoneIconLayout = findViewById(R.id.telephone_icon_layout);
        scannerIconLayout = findViewById(R.id.scanner_icon_layout);
        inkIconLayout = findViewById(R.id.ink_icon_layout);
        softwareIconLayout = findViewById(R.id.software_installation_icon_layout);
        adminAccessIconLayout = findViewById(R.id.admin_access_icon_layout);
        returnAssetIconLayout = findViewById(R.id.return_asset_icon_layout);
        bookLaptopIconLayout = findViewById(R.id.book_laptop_icon_layout);
        bookProjectorIconLayout = findViewById(R.id.book_projector_icon_layout);
        bookDigitalDisplayIconLayout = findViewById(R.id.book_digital_display_icon_layout);
        scrapItIconLayout = findViewById(R.id.scrap_it_icon_layout);
        shiftOfficeIconLayout = findViewById(R.id.shift_office_icon_layout);
        noDataFoundLayout = findViewById(R.id.no_data_found_layout);
        backendLayoutTitleTV = findViewById(R.id.backend_layout_title_tv);
        analystDescLayout = (findViewById(R.id.req_analyst_desc_layout));
        historyListTv = (findViewById(R.id.req_history_list_tv));
        resolvedByTitleTv = (findViewById(R.id.req_resolved_by_title_tv));
        resolutionSectionLayout = (findViewById(R.id.req_resolution_section_layout));
        noAttachmentFoundTv = findViewById(R.id.req_no_attachment_found_tv);
        largeAttachmentlayout = findViewById(R.id.request_large_attachment_layout);
        largeAttachmentIv = findViewById(R.id.request_attachment_large_iv);
        attachmentIv = findViewById(R.id.request_attachment_iv);
        // A tap anywhere on the enlarged attachment overlay closes it through onClick.
        largeAttachmentlayout.setOnClickListener(this);
        messagesHitoryListLayout = findViewById(R.id.message_history_list_layout);
        closeMessageHistoryListIv = findViewById(R.id.close_message_history_iv);
        closeMessageHistoryListIv.setOnClickListener(this);
        messagesHistoryLv = findViewById(R.id.messages_history_lv);
        // The history overlay starts hidden, and tapping its background closes it, just like the
        // close icon.
        messagesHitoryListLayout.setOnClickListener(this);
        messagesHitoryListLayout.setVisibility(View.GONE);
        // The thumbnail opens the enlarged attachment. populateScreen removes this listener when
        // the request has no photo URL.
        attachmentIv.setOnClickListener(this);


        nameTV = findViewById(R.id.name_tv);
        emailTV = findViewById(R.id.email_tv);
        departmentTV = findViewById(R.id.request_department_tv);
        idTV = findViewById(R.id.id_tv);
        requestTypeTV = findViewById(R.id.request_type_tv);
        phoneNumberTV = findViewById(R.id.phone_number_tv);

        summaryTV = findViewById(R.id.summary_tv);
        descriptionET = findViewById(R.id.description_et);
        analystDescriptionTv = findViewById(R.id.req_det_analyst_desc_tv);


        dateTV = findViewById(R.id.request_date_tv);
        timeTV = findViewById(R.id.request_details_time_tv);
        officeTV = findViewById(R.id.office_tv);
        refNumberTV = findViewById(R.id.ref_number_tv);
        categoryTV = findViewById(R.id.category_tv);
        statusTV = findViewById(ae.gov.mohre.g2e.R.id.status_tv);
        detailsTV = findViewById(R.id.details_tv);
        backendLayout = findViewById(R.id.backend_layout);
        descriptionTV = findViewById(R.id.description_tv);

        approvalLayout = findViewById(R.id.approve_layout);
        approvalBtn = findViewById(R.id.approve_btn);
        rejectBtn = findViewById(R.id.reject_btn);

        resolveLayout = findViewById(R.id.resolve_layout);
        resolveBtn = findViewById(R.id.resolve_btn);

        resolutionLayout = findViewById(R.id.resolution_layout);
        resolvedByLayout = findViewById(R.id.resolved_by_layout);

        resolustionTv = findViewById(R.id.resolution_tv);
        resolvedByTv = findViewById(R.id.req_resolved_by_tv);
        showMessagesHistoryLayout = (findViewById(R.id.req_show_resolution_details_layout));
        // Hidden until populateScreen finds at least one message to show.
        showMessagesHistoryLayout.setVisibility(View.GONE);

        showMessagesHistoryLayout.setOnClickListener(this);

        actionLayout = findViewById(R.id.req_action_layout);

        requestItemRecyclerView = findViewById(R.id.request_item_recycler_view);

        setScreenTitle(getString(R.string.request));
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));

    }

    private void setUpMessagesList() {
        // Builds a new adapter around the current list object on every load, because
        // onRequestLoaded assigns a new list to the field rather than changing the old one.
        mMessagesDetailsListAdapter = new MessageDetailsListAdapter(this, messageDetailsList);
        messagesHistoryLv.setAdapter(mMessagesDetailsListAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Hides both action panels before each load so that, after a refresh, only the panel
        // populateScreen chooses for the new status and role appears again.
        approvalLayout.setVisibility(View.GONE);
        resolveLayout.setVisibility(View.GONE);

        // Rereads the intent extra each time, so a refresh fetches by the caller's key. If the
        // extra is missing, nothing is fetched and populateScreen never runs.
        mRequest = getIntent().getParcelableExtra(REQUEST_ARG);

        if (mRequest != null) {
            getRequestDetails(mRequest);
        }
    }

    private void getRequestDetails(Request request) {
        // Shows progress, fetches the full request by key and hands the result to the screen. Both
        // callbacks hide the progress indicator and stop the swipe spinner.
        showProgress(true, true);
        Injection.provideRequestsRepository()
                .getRequestDetails(request.getKey(), new RequestDataSource.GetRequestDetailsCallback() {
                    @Override
                    public void onRequestLoaded(Request mRequest) {
                        showProgress(false, false);
                        swipeRefreshLayout.setRefreshing(false);
                        // The callback parameter shadows the field, hence the qualified this. The
                        // fetched object takes the key that was used for the fetch, so the
                        // approve, reject and resolve calls later send that same key.
                        mRequest.setKey(RequestDetailsActivity.this.mRequest.getKey());
                        RequestDetailsActivity.this.mRequest = mRequest;
                        messageDetailsList = RequestDetailsActivity.this.mRequest.getMessageDetailsList() != null ? RequestDetailsActivity.this.mRequest.getMessageDetailsList() : new ArrayList<>();
                        // Order matters: the adapter is built over the new list before
                        // populateScreen reads messageDetailsList, and onDataLoaded runs only
                        // after the screen is filled.
                        setUpMessagesList();
                        populateScreen();
                        onDataLoaded();
                    }

                    @Override
                    public void onRequestLoadFailure(Message message) {
                        showProgress(false, false);
                        swipeRefreshLayout.setRefreshing(false);
                        // On failure the previous content and mRequest stay as they were, and the
                        // message is passed to the inherited failure handler.
                        onDataLoadFailed(message);
                    }
                });
    }

    private void updateCardBAckground() {
        // Chooses the card gradient from the status. Unknown and Open share blue, and Resolved and
        // RequestComplete share green. A status not listed here leaves the previous background in
        // place.
        if ((mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Unknown) ||
                (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Open)) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_blue_gradient_vertical));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingServiceCoordinatorApproval) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_magenta_gradient));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.InProgress) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_orange_gradient_vertical));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Resolved) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_green_gradient_vertical));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Closed) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_black_gradient));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Rejected) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_red_gradient_vertical));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingDepartmentManagerApproval) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_purple_gradient));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingITDirectorApproval) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_brown_gradient));
        } else if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.RequestComplete) {
            requestDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_green_gradient_vertical));
        }
    }

    @Override
    protected void populateScreen() {
        // Sets every panel's visibility from status, mode and roles, then fills the fields. It
        // relies on mRequest and messageDetailsList having been set by onRequestLoaded.
        super.populateScreen();

        updateCardBAckground();
        // The subtitle carries the request serial number, formatted through the ref_no_ string
        // resource.
        setScreenSubTitle(getString(R.string.ref_no_,
                mRequest.getSerialNumber()));

        // The action area is hidden only for Resolved and Closed; every other status keeps it
        // visible.
        if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Resolved ||
                mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Closed) {
            actionLayout.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
        }


        // The backend panel starts hidden, and only initializeApproveAndRejectLayout or
        // initializeAndShowResolveLayout turn it back on below.
        backendLayout.setVisibility(View.GONE);

        // The analyst description is hidden while any of the three approval steps is pending. The
        // FrontEnd check right after overrides this and always hides it in that mode.
        if(mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingDepartmentManagerApproval ||
                mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingServiceCoordinatorApproval ||
                mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingITDirectorApproval) {
            analystDescLayout.setVisibility(View.GONE);
        } else {
            analystDescLayout.setVisibility(View.VISIBLE);
        }

        if(mCurrentApplicationMode == ApplicationMode.FrontEnd) {
            analystDescLayout.setVisibility(View.GONE);
        }

        // Controls are offered only in Backend mode and only when the request has no raising user
        // or was raised by someone else. Employee numbers are compared in lower case, so E100 and
        // e100 count as the same person and get no controls. The null test comes first, so
        // getEmployeeNo is never called on a missing raising user.
        if (mCurrentApplicationMode == ApplicationMode.Backend &&
                (mRequest.getRaiseUser() == null || !getCurrentUser().getEmployeeNo().toLowerCase().equals(mRequest.getRaiseUser().getEmployeeNo().toLowerCase()))) {

            // The panel title comes from the first role found, checked in the order manager,
            // analyst level 2, analyst level 1. A user with none of these keeps the title text
            // already in the layout.
            if (getCurrentUser().getRoles().contains(Constants.Role.LANDESK_MOL_MANAGER)) {
                backendLayoutTitleTV.setText(getResources().getString(R.string.manager_control));
            } else if (getCurrentUser().getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_2)) {
                backendLayoutTitleTV.setText(getResources().getString(R.string.analyst_control));
            } else if (getCurrentUser().getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_1)) {
                backendLayoutTitleTV.setText(getResources().getString(R.string.helpdesk_control));
            }

            // A manager gets approve and reject on any waiting-approval status. Otherwise an
            // analyst level 2 gets resolve on InProgress. For example, a user holding both roles
            // who views an InProgress request fails the manager test, because the status is not a
            // waiting one, and sees resolve.
            if ((getCurrentUser().getRoles().contains(Constants.Role.LANDESK_MOL_MANAGER))
                    && (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingDepartmentManagerApproval ||
                    mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingServiceCoordinatorApproval ||
                    mRequest.getRequestStatusesEnum() == Request.RequestStatuses.WaitingITDirectorApproval)) {
                initializeApproveAndRejectLayout();
            } else if (getCurrentUser().getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_2)
                    && (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.InProgress)) {
                initializeAndShowResolveLayout();
            }
        }

        // The items strip is filled before the text fields.
        populateItemsListFields();

        populateFields();

        // The resolution section shows only when at least one message exists, with the first
        // message's creator as the name.
        if (messageDetailsList.size() > 0) {
            resolvedByTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getCreatedBy()));
            resolutionSectionLayout.setVisibility(View.VISIBLE);
        } else {
            resolutionSectionLayout.setVisibility(View.GONE);
        }

        // Resolved and Closed requests label the section as a resolution and show the first
        // message's details. Every other status labels it as assignment history and shows the
        // first message's creator instead. In both cases, the link that opens the history appears
        // only when messages exist.
        if (mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Resolved ||
                mRequest.getRequestStatusesEnum() == Request.RequestStatuses.Closed) {
            historyListTv.setText(getResources().getString(R.string.resolution));
            resolvedByTitleTv.setText(getResources().getString(R.string.resolved_by));
            if (messageDetailsList != null && messageDetailsList.size() > 0) {
                resolustionTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getDetails()));
                showMessagesHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                showMessagesHistoryLayout.setVisibility(View.GONE);
            }
        } else {
            resolvedByTitleTv.setText(getResources().getString(R.string.assigned_to));
            historyListTv.setText(getResources().getString(R.string.assignment_history));
            if (messageDetailsList != null && messageDetailsList.size() > 0) {
                resolustionTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getCreatedBy()));
                showMessagesHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                showMessagesHistoryLayout.setVisibility(View.GONE);
            }
        }

        // load attachment if available
        if (mRequest.getPhoto() != null && mRequest.getPhoto().getImageUrl() != null) {
            // Both the thumbnail and the enlarged view load the same URL, with a gray placeholder
            // while loading.
            noAttachmentFoundTv.setVisibility(View.GONE);
            // This can run from an asynchronous callback after the activity is gone, so image
            // loading is skipped for a destroyed activity.
            if (!isDestroyed()) {
                Helpers.loadImage(attachmentIv, mRequest.getPhoto().getImageUrl(), false,
                        new ColorDrawable(ContextCompat.getColor(this, R.color.gray)));

                Helpers.loadImage(largeAttachmentIv, mRequest.getPhoto().getImageUrl(), false,
                        new ColorDrawable(ContextCompat.getColor(this, R.color.gray)));
            }
        } else {
            // Without a photo URL the thumbnail stops responding to taps, so the empty enlarged
            // view cannot be opened, and the no-attachment label is shown.
            attachmentIv.setOnClickListener(null);
            noAttachmentFoundTv.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The approve and reject buttons get their click listener only here, so they respond only
     * after populateScreen has chosen this panel.
     */
    private void initializeApproveAndRejectLayout() {
        backendLayout.setVisibility(View.VISIBLE);
        approvalLayout.setVisibility(View.VISIBLE);
        approvalBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);
    }

    /**
     * The resolve button gets its click listener only here, when an analyst level 2 views an
     * InProgress request.
     */
    private void initializeAndShowResolveLayout() {
        backendLayout.setVisibility(View.VISIBLE);
        resolveLayout.setVisibility(View.VISIBLE);
        resolveBtn.setOnClickListener(this);
    }

    /**
     * Every value passes through Utils.isEmptyOrNull before display. The raising user's details
     * are written only when that user is present; otherwise those views keep their previous text.
     */
    private void populateFields() {
        dateTV.setText(Utils.isEmptyOrNull(mRequest.getDate()));
        timeTV.setText(Utils.isEmptyOrNull(mRequest.getTime()));
        refNumberTV.setText(Utils.isEmptyOrNull(mRequest.getSerialNumber()));
        statusTV.setText(Utils.isEmptyOrNull(mRequest.getStatus()));
        detailsTV.setText(Utils.isEmptyOrNull(mRequest.getDescription()));
        summaryTV.setText(Utils.isEmptyOrNull(mRequest.getSummary()));
        requestTypeTV.setText(Utils.isEmptyOrNull(mRequest.getRequestType()));

        if (mRequest.getRaiseUser() != null) {
            officeTV.setText(Utils.isEmptyOrNull(mRequest.getRaiseUser().getOffice()));
            emailTV.setText(Utils.isEmptyOrNull(mRequest.getRaiseUser().getEmail()));
            departmentTV.setText(Utils.isEmptyOrNull(mRequest.getRaiseUser().getDepartment()));
            idTV.setText(Utils.isEmptyOrNull(mRequest.getRaiseUser().getEmployeeNo()));
            // The phone number also passes through Helpers.fixPhoneNumber after the empty check,
            // before it is shown.
            phoneNumberTV.setText(Helpers.fixPhoneNumber(Utils.isEmptyOrNull(mRequest.getRaiseUser().getPhone())));
            nameTV.setText(Utils.isEmptyOrNull(mRequest.getRaiseUser().getFullName()));
        }

        analystDescriptionTv.setText(Utils.isEmptyOrNull(mRequest.getAnalystDescription()));


        // Sets the name from the first entry of the request's own message list, the same entry
        // populateScreen reads through messageDetailsList.
        if (mRequest.getMessageDetailsList().size() > 0)
            resolvedByTv.setText(Utils.isEmptyOrNull(mRequest.getMessageDetailsList().get(0).getCreatedBy()));

    }

    /**
     * Turns the selected items' GUIDs into known item types for the strip; with no selected items,
     * the no-data layout is shown instead.
     */
    private void populateItemsListFields() {
        if (mRequest.getSelectedItems() != null && mRequest.getSelectedItems().size() > 0) {
            List<Constants.RequestItems> requestItems = new ArrayList<>();

            for (RequestItem item : mRequest.getSelectedItems()) {
                // Scans the lookup map for the first key whose value equals this item's GUID.
                // Items with no match are skipped, and repeated GUIDs give repeated cells. For
                // example, two items, one matching PRINTER_ID and one matching nothing, yield a
                // single printer cell.
                for (Constants.RequestItems requestItem : Lookups.REQUEST_ITEMS_MAP.keySet()) {
                    if (Lookups.REQUEST_ITEMS_MAP.get(requestItem).equals(item.getGUID())) {
                        requestItems.add(requestItem);
                        break;
                    }
                }
            }

            // A new adapter is built on every load around the freshly collected list, laid out as
            // one horizontal row.
            requestItemAdapter = new RequestItemsAdapter(requestItems);
            requestItemRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            requestItemRecyclerView.setAdapter(requestItemAdapter);
        } else {
            noDataFoundLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_request_details;
    }

    @Override
    protected int getPageIconResourceId() {
        return R.drawable.icon_talabati_small;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Raw adapter with a single view type; each cell shows the label and icon for one item type.
     */
    private class RequestItemsAdapter extends RecyclerView.Adapter {

        List<Constants.RequestItems> requestItemsList;

        RequestItemsAdapter(List<Constants.RequestItems> requestItemsList) {
            this.requestItemsList = requestItemsList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.request_item_cell, parent, false);
            return new RequestItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RequestItemViewHolder) holder).bindData(requestItemsList.get(position));
        }

        @Override
        public int getItemCount() {
            return requestItemsList.size();
        }

        /**
         * Caches the cell's text and image views so bindData need not look them up on every bind.
         */
        class RequestItemViewHolder extends RecyclerView.ViewHolder {
            ImageView requestImageView;
            TextView requestTextView;

            RequestItemViewHolder(@NonNull View itemView) {
                super(itemView);
                initializeItem(itemView);
            }

            private void initializeItem(@NonNull View itemView) {
                requestTextView = itemView.findViewById(R.id.request_text);
                requestImageView = itemView.findViewById(R.id.request_iv);
            }

            /**
             * Maps each item type to a string label and a selected-state icon, read through the
             * outer activity's resources. LAPTOP_ID and BOOK_LAPTOP share the laptop icon, and any
             * other value leaves the cell's text and image as they are.
             */
            void bindData(Constants.RequestItems requestItem) {

                switch (requestItem) {
                    case PC_ID:
                        populateTextAndDrawable(getString(R.string.pc), R.drawable.ic_pc_selected);
                        break;

                    case PRINTER_ID:
                        populateTextAndDrawable(getString(R.string.printer), R.drawable.ic_printer_selected);
                        break;

                    case LAPTOP_ID:
                        populateTextAndDrawable(getString(R.string.laptop), R.drawable.ic_laptop_selected);
                        break;

                    case TELEPHONE_ID:
                        populateTextAndDrawable(getString(R.string.telephone), R.drawable.ic_tel_selected);
                        break;

                    case SCANNER_ID:
                        populateTextAndDrawable(getString(R.string.scanner), R.drawable.ic_scanner_selected);
                        break;
                    case INK_ID:
                        populateTextAndDrawable(getString(R.string.printer_ink), R.drawable.ic_ink_selected);
                        break;
                    case SOFTWARE_INSTALLATION:
                        populateTextAndDrawable(getString(R.string.software_ninstallation), R.drawable.ic_software_selected);
                        break;
                    case ADMIN_ACCESS:
                        populateTextAndDrawable(getString(R.string.admin_access_nprivilege), R.drawable.ic_access_selected);
                        break;
                    case RETURN_ASSET:
                        populateTextAndDrawable(getString(R.string.return_it_nasset), R.drawable.ic_return_selected);
                        break;
                    case BOOK_LAPTOP:
                        populateTextAndDrawable(getString(R.string.book_a_laptop), R.drawable.ic_laptop_selected);
                        break;
                    case BOOK_PROJECTOR:
                        populateTextAndDrawable(getString(R.string.book_a_projector), R.drawable.ic_projector_selected);
                        break;
                    case BOOK_DIGITAL_DISPLAY:
                        populateTextAndDrawable(getString(R.string.digital_display), R.drawable.ic_display_selected);
                        break;
                    case SCRAP_IT:
                        populateTextAndDrawable(getString(R.string.scrap_it_asset), R.drawable.ic_scrap_selected);
                        break;
                    case SHIFT_OFFICE:
                        populateTextAndDrawable(getString(R.string.shift_office), R.drawable.ic_shift_selected);
                        break;

                    default:

                        break;
                }
            }

            /**
             * Writes the label and icon into the views cached by initializeItem.
             */
            void populateTextAndDrawable(String text, int resId) {
                requestTextView.setText(text);
                requestImageView.setImageResource(resId);
            }
        }
    }
}
