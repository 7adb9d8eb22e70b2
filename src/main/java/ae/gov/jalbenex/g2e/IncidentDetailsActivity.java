/*
 * Shows one incident in detail and offers the back-end actions the current user may take on it.
 * loadData reads the incident passed in the intent, hides every action panel, and fetches the full
 * record by key; its callback stores the record, rebuilds the category and message state and calls
 * populateScreen. populateScreen picks panels from the incident status, the application mode and
 * the user's roles. Respond, resolve and assign actions send the incident key and the typed
 * description to the incidents repository; respond then reloads the screen, while the other
 * actions finish the activity on success. Overlays for category choice, second-level groups, the
 * full-size attachment and message history are shown and hidden through visibility, and back press
 * closes them one at a time.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.MessageDetailsListAdapter;
import ae.gov.jalbenex.SecondLevelGroupListAdapter;
import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.MessageDetails;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.SecondLevelGroup;
import ae.gov.jalbenex.data.realm.TalabatiLookup;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;
import ae.gov.jalbenex.data.source.datasource.TalabatiLookupsDataSource;
import ae.gov.jalbenex.helpers.ExpandableListAdapter;
import ae.gov.jalbenex.infrastructure.Injection;
import ae.gov.jalbenex.util.Helpers;
import ae.gov.jalbenex.util.Utils;
import ae.gov.jalbenex.widgets.UserInformationCard;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Besides click handling inherited from the toolbar base, the activity handles row taps in the
 * second-level group list and pull-to-refresh.
 */
public class IncidentDetailsActivity extends ToolbarActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher
{
    /**
     * Intent extra key for the Parcelable Incident that loadData reads. loadData dereferences the
     * result at once, so the extra must be present whenever the screen loads or refreshes.
     */
    public static final String INCIDENT_ARG = "INCIDENT_ARG";
    /**
     * Built anew each time the category lookup list loads. It is null until the first load, which
     * is why clearLookupLayout checks it before notifying.
     */
    ExpandableListAdapter listAdapter;
    View respondLayout;
    View resolveFirstLevelLayout;
    View resolveSecondLevelLayout;
    TextView nameTv;
    TextView emailTv;
    TextView officeTv;
    TextView departmentTv;
    TextView phoneNumberTv;
    TextView serialNumberTv;
    TextView createdByTv;
    TextView dateTv;
    TextView timeTv;
    TextView statusTv;
    TextView detailsTv;
    private UserInformationCard userInformationCard;
    Button resondBtn;
    Button resolveFirstLevelBtn;
    Button assignToFirstLevelBtn;
    Button resolveSecondLevelBtn;
    Button assignToSecondLevelBtn;
    Button getAssignToSecondLevelInTheListBtn;
    View descriptionLayout;
    View assignToSecondLevelListLayout;
    ListView incidentsListView;
    ListView assignToSecondLevelLv;
    ViewGroup lookupLayout;
    ExpandableListView expListView;
    TextView descriptionTv;
    private View resolutionLayout;
    private View resolutionSectionLayout;
    private TextView resolustionTv;
    private TextView resolvedByTv;
    TextView historyListHeaderText;
    private ListView messagesHistoryLv;
    private View messagesHitoryListLayout;
    private ImageView closeMessageHistoryListIv;
    private View resolvedByLayout;
    private View backendLayout;
    private View showMessagesHistoryLayout;
    ImageView attachmentIv;
    private View noAttachmentFoundTv;
    private TextView backendLayoutTitleTV;
    private Button respondBtn;
    private TextView analystDescriptionTv;
    private TextView resolvedByTitleTv;
    private View analystDescLayout;
    private ImageView largeAttachmentIv;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as the incident from the intent and is replaced by the full record once details load.
     * Every request built on this screen reads its key.
     */
    Incident mIncident;
    private View incidentDetailCard;
    private List<Incident> mIncidentsList;
    /**
     * Second-level groups fetched for this incident. onItemClick keeps at most one of them
     * selected.
     */
    private List<SecondLevelGroup> mCurrentSecondLevelGroupList;
    private SecondLevelGroupListAdapter mAssignToSecondListAdapter;
    /**
     * The group tapped in the second-level list, or null when nothing is selected.
     * assignToSecondLevelFromTheList checks it before sending.
     */
    private SecondLevelGroup mCurrentSelectedSecondLevelGroup;
    private MessageDetailsListAdapter mMessagesDetailsListAdapter;
    private TextView historyListTv;
    private View closeAssignToSecondLevelBuuton;
    private View largeAttachmentlayout;
    private View closeCategoryListBtn;
    private Button actionBtn;
    private View changeCategoryLayout;
    /**
     * The category sent with a respond request. getIncidentDetails builds it from the loaded
     * incident, and chooseTalabatiLookupAndClose replaces it with the user's choice.
     */
    private TalabatiLookup currentRequestLookup;
    /**
     * Key taken from the intent incident. It is copied back onto each loaded record so later
     * requests keep using it.
     */
    private String currentIncidentKey;
    /**
     * Pending pick in the category overlay. It is applied only when the action button is pressed
     * while it is still selected.
     */
    private TalabatiLookup tempSelectedRequestLookup;
    private View categoryLayout;
    private TextView requestCategoryTV;
    private View actionLayout;
    private EditText descriptionET;
    private View categoryReadOnlyLayout;
    private View categoryModifyLayout;
    private TextView categoryReadOnlyTv;
    /**
     * Message history of the incident. populateScreen shows the author and details of its first
     * entry.
     */
    List<MessageDetails> messageDetailsList = new ArrayList<>();
    /**
     * Two-level tree of category lookups: groups, each with optional children. Either a group or a
     * child can be picked.
     */
    List<TalabatiLookup> currentTalabatiLookupList = new ArrayList<>();
    private TalabatiLookup originalRequestLookup;

    /**
     * Routes clicks by view id to the matching handler. A case pairs two ids when both a backdrop
     * and a close control dismiss the same overlay. Ids not listed here fall through to the base
     * class.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Tapping the history overlay's own backdrop or its close icon dismisses the history
            // list.
            case R.id.message_history_list_layout:
            case R.id.close_message_history_iv:
                closeMessageHistory();
                break;

            case R.id.show_resolution_details_layout:
                showMessagesHistory();
                break;

            case R.id.incident_attachment_iv:
                showAttachment();
                break;

            // Any tap on the full-size attachment layout closes it.
            case R.id.incident_large_attachment_layout:
                closeAttachmentView();
                break;

            case R.id.change_category_layout:
                showRequestLookupList();
                break;

            // Applies the pending category choice if one is selected; otherwise the action button
            // just closes the overlay.
            case R.id.action_btn:
                actionClicked();
                break;

            case R.id.close_category_select_btn:
                hideLookupLayout();
                break;
            case R.id.respond_btn:
                respondToRequest();
                break;
            // The close control and the overlay backdrop both dismiss the second-level group list
            // without sending anything.
            case R.id.close_assign_to_2nd_level_menu:
            case R.id.assign_list_layout:
                closeSecondLevelMenu();
                break;
            case R.id.assign_list_btn:
                assignToSecondLevelFromTheList();
                break;
            case R.id.assign_to_2nd_level_btn:
                showSecondLevelList();
                break;
            case R.id.assign_to_1st_level_btn:
                assignToFirstLevel();
                break;
            // The level-1 and level-2 resolve buttons send the same resolve request.
            case R.id.resolve_1st_btn:
            case R.id.resolve_2nd_btn:
                resolveIncident();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void closeAttachmentView()
    {
        largeAttachmentlayout.setVisibility(View.GONE);
    }

    private void closeMessageHistory()
    {
        messagesHitoryListLayout.setVisibility(View.GONE);
    }

    private void showMessagesHistory()
    {
        messagesHitoryListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the incident key, the typed description and the selected group's value as a
     * second-level assignment. Without a selected group it only shows a prompt and sends nothing.
     */
    private void assignToSecondLevelFromTheList()
    {
        // onItemClick sets the field to null when a tap deselects, and the isSelected check also
        // covers a group that has since been deselected.
        if (mCurrentSelectedSecondLevelGroup != null && mCurrentSelectedSecondLevelGroup.isSelected())
        {
            showProgress(true, true);
            AssignToSecondLevelModel assignToSecondLevelModel = new AssignToSecondLevelModel();
            assignToSecondLevelModel.setIncident_key(mIncident.getKey());
            assignToSecondLevelModel.setDescription(descriptionET.getText().toString());
            assignToSecondLevelModel.setGroup_id(mCurrentSelectedSecondLevelGroup.getValue());
            Injection.provideIncidentsRepository().assignToSecondLevel(assignToSecondLevelModel, new IncidentDataSource.ReportIncidentCallback()
            {
                @Override
                public void onIncidentReportSent(ReportResult result)
                {
                    showProgress(false, false);
                    // Status 1 counts as success: a confirmation is shown and the screen finishes.
                    // Any other status shows a failure message and the screen stays open.
                    if (result.getStatus() == 1)
                    {
                        Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.assigned_to_2nd_level_successfully), Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else
                    {
                        Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                    }
                    // Reached for both the success and non-success status, but not when the
                    // request itself fails in onIncidentReportFailed.
                    onDataChanged();
                }

                @Override
                public void onIncidentReportFailed(Message failureMessage)
                {
                    // On a failed request the progress overlay is hidden and a failure message
                    // shown, and the screen stays as it was.
                    showProgress(false, false);
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
            });
        }
        else
        {
            Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.please_select_group), Toast.LENGTH_LONG).show();
        }
    }

    private void showAttachment()
    {
        largeAttachmentlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the incident back to first level. The same description text fills both the description
     * and the details fields of the request model.
     */
    private void assignToFirstLevel()
    {
        ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel = new ProcessRequestsAndIncidentsModel();
        processRequestsAndIncidentsModel.setKey(mIncident.getKey());
        processRequestsAndIncidentsModel.setDescription(descriptionET.getText().toString());
        processRequestsAndIncidentsModel.setDetails(descriptionET.getText().toString());
        showProgress(true, true);
        Injection.provideIncidentsRepository().assignToFirstLevel(processRequestsAndIncidentsModel, new IncidentDataSource.ReportIncidentCallback()
        {
            @Override
            public void onIncidentReportSent(ReportResult result)
            {
                showProgress(false, false);
                // As with the other actions, status 1 finishes the activity and any other status
                // leaves it open with a failure message.
                if (result.getStatus() == 1)
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.assigned_to_1st_level_successfully), Toast.LENGTH_LONG).show();
                    finish();
                }
                else
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
                onDataChanged();
            }

            @Override
            public void onIncidentReportFailed(Message failureMessage)
            {
                showProgress(false, false);
                Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a resolve request carrying only the incident key and the typed description. The
     * level-1 and level-2 resolve buttons both reach it.
     */
    private void resolveIncident()
    {
        ProcessRequestsAndIncidentsModel model = new ProcessRequestsAndIncidentsModel();
        model.setKey(mIncident.getKey());
        model.setDescription(descriptionET.getText().toString());
        showProgress(true, true);
        Injection.provideIncidentsRepository().resolveIncident(model, new IncidentDataSource.ReportIncidentCallback()
        {
            @Override
            public void onIncidentReportSent(ReportResult result)
            {
                showProgress(false, false);
                if (result.getStatus() == 1)
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.incident_resolved_successfully), Toast.LENGTH_LONG).show();
                    finish();
                }
                else
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
                onDataChanged();
            }

            @Override
            public void onIncidentReportFailed(Message failureMessage)
            {
                showProgress(false, false);
                Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Matches the button label set by modifyActionButton: with a selected pending item the button
     * applies it, otherwise it acts as a close.
     */
    private void actionClicked()
    {
        if (tempSelectedRequestLookup != null && tempSelectedRequestLookup.isSelected)
        {
            chooseTalabatiLookupAndClose(tempSelectedRequestLookup);
        }
        else
        {
            hideLookupLayout();
        }
    }

    /**
     * Restores the category from originalRequestLookup and mirrors its name into both the editable
     * and the read-only category labels.
     */
    private void clearSelectedRequestType()
    {
        currentRequestLookup = originalRequestLookup;
        requestCategoryTV.setText(Utils.isEmptyOrNull(currentRequestLookup.getName()));
        categoryReadOnlyTv.setText(Utils.isEmptyOrNull(currentRequestLookup.getName()));
    }

    /**
     * Empties, in place, the list object the current adapter was built with, then notifies the
     * adapter so old entries vanish before the reload.
     */
    private void clearLookupLayout()
    {
        currentTalabatiLookupList.clear();
        if (listAdapter != null)
        {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the old entries and shows progress, then fetches the category tree. Success fills and
     * opens the overlay. Failure only hides progress, so the overlay is not opened and no message
     * is shown.
     */
    private void showRequestLookupList()
    {
        clearLookupLayout();
        showProgressBar();
        showProgress(true, true);
        Injection.provideTalabatiLookupsRepository().getRequestTypesLookup(new TalabatiLookupsDataSource.GetTalabatiLookupsCallback()
        {
            @Override
            public void onTalabatiLookupsLoaded(List<TalabatiLookup> requests)
            {
                showProgress(false, false);
                // The loaded list replaces the field, so populateLookupList builds a new adapter
                // over it; the previous adapter still refers to the old list.
                currentTalabatiLookupList = requests;
                populateLookupList();
                showLookupLayout();
                hideProgressBar();
            }

            @Override
            public void onTalabatiLookupsLoadFailed(Message failureMessage)
            {
                showProgress(false, false);
                hideProgressBar();
            }
        });
    }

    private void showLookupLayout()
    {
        lookupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field, hence the explicit this. Both category labels are updated,
     * so the choice shows whichever of the editable or read-only layouts is visible.
     */
    private void chooseTalabatiLookupAndClose(TalabatiLookup currentRequestLookup)
    {
        this.currentRequestLookup = currentRequestLookup;
        requestCategoryTV.setText(Utils.isEmptyOrNull(currentRequestLookup.getName()));
        categoryReadOnlyTv.setText(Utils.isEmptyOrNull(currentRequestLookup.getName()));
        hideLookupLayout();
    }

    /**
     * Attaches a fresh adapter and click handlers that keep at most one category selected across
     * all groups and children. A second tap on the selected entry deselects it.
     */
    private void populateLookupList()
    {
        listAdapter = new ExpandableListAdapter(this, currentTalabatiLookupList, expListView);
        expListView.setAdapter(listAdapter);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // groupPosition picks the group and childPosition indexes that group's children
                // list.
                tempSelectedRequestLookup = currentTalabatiLookupList.get(groupPosition).getChildren().get(childPosition);
                // The old state is read before clearCategorySelection resets everything. Tapping a
                // selected child: selected is true, all flags clear, then the child becomes !true
                // = false, leaving nothing selected and the button reading close.
                boolean selected = tempSelectedRequestLookup.isSelected;
                clearCategorySelection();
                tempSelectedRequestLookup.isSelected = !selected;
                modifyActionButton();
                listAdapter.notifyDataSetChanged();
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs.
                return false;
            }
        });

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // Groups are themselves selectable categories, with the same toggle logic as
                // children.
                tempSelectedRequestLookup = currentTalabatiLookupList.get(groupPosition);
                boolean selected = tempSelectedRequestLookup.isSelected;
                clearCategorySelection();
                tempSelectedRequestLookup.isSelected = !selected;
                modifyActionButton();
                listAdapter.notifyDataSetChanged();
                // Returning true consumes the group click, so the list does not expand or collapse
                // the group on this tap.
                return true;
            }
        });
    }

    /**
     * The label tells the user what actionClicked will do: change category when a pending item is
     * selected, close otherwise.
     */
    private void modifyActionButton()
    {
        if (tempSelectedRequestLookup != null && tempSelectedRequestLookup.isSelected)
        {
            actionBtn.setText(getResources().getString(R.string.change_category));
        }
        else
        {
            actionBtn.setText(getResources().getString(R.string.close));
        }
    }

    /**
     * Resets the selection flag on every group and its direct children. The tree is only walked
     * two levels deep, matching the two levels the click handlers can select.
     */
    private void clearCategorySelection()
    {
        for (TalabatiLookup lookup : currentTalabatiLookupList)
        {
            lookup.isSelected = false;
            if (lookup.getChildren() != null && lookup.getChildren().size() > 0)
            {
                for (TalabatiLookup children : lookup.getChildren())
                {
                    children.isSelected = false;
                }
            }
        }
    }

    private void hideLookupLayout()
    {
        lookupLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the second-level groups for this incident's key and opens the list when they arrive.
     * On failure only the progress overlay is hidden, so no list appears.
     */
    private void showSecondLevelList()
    {
        showProgress(true, true);
        Injection.provideIncidentsRepository().getSecondLevelGroupList(new IncidentDataSource.GetSecondLevelGroupListCallback()
        {
            @Override
            public void onIncidentLoaded(List<SecondLevelGroup> incidents)
            {
                showProgress(false, false);
                mCurrentSecondLevelGroupList = incidents;
                populateAndShowSecondLevelGroupsList();
            }

            @Override
            public void onIncidentLoadFailed(Message failureMessage)
            {
                showProgress(false, false);
            }
        }, mIncident.getKey());


    }

    /**
     * The overlay is made visible and a new adapter is attached over the loaded groups. Row taps
     * go to onItemClick on this activity.
     */
    private void populateAndShowSecondLevelGroupsList()
    {
        assignToSecondLevelListLayout.setVisibility(View.VISIBLE);
        mAssignToSecondListAdapter = new SecondLevelGroupListAdapter(this, mCurrentSecondLevelGroupList);
        assignToSecondLevelLv.setAdapter(mAssignToSecondListAdapter);
        assignToSecondLevelLv.setOnItemClickListener(IncidentDetailsActivity.this);
    }

    /**
     * Back closes the topmost open overlay, checked in this fixed order: second-level list,
     * category lookup, full-size attachment, message history. Only when none is visible does the
     * default back action run.
     */
    @Override
    public void onBackPressed()
    {
        if (assignToSecondLevelListLayout != null && assignToSecondLevelListLayout.getVisibility() == View.VISIBLE)
        {
            closeSecondLevelMenu();
        }
        else if (lookupLayout.getVisibility() == View.VISIBLE)
        {
            hideLookupLayout();
        }
        else if (largeAttachmentlayout.getVisibility() == View.VISIBLE)
        {
            closeAttachmentView();
        }
        else if (messagesHitoryListLayout.getVisibility() == View.VISIBLE)
        {
            closeMessageHistory();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Sends the key, description and the current category's value id. The category comes from
     * currentRequestLookup, which getIncidentDetails sets, so this needs the details to have
     * loaded. Success reloads the screen instead of finishing, so the user sees the incident in
     * its new state.
     */
    private void respondToRequest()
    {

        ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel = new ProcessRequestsAndIncidentsModel();
        processRequestsAndIncidentsModel.setKey(mIncident.getKey());
        processRequestsAndIncidentsModel.setDescription(descriptionET.getText().toString());
        processRequestsAndIncidentsModel.setCategoryId(currentRequestLookup.getValueId());
        showProgress(true, true);
        Injection.provideIncidentsRepository().respondToIncident(processRequestsAndIncidentsModel, new IncidentDataSource.ReportIncidentCallback()
        {
            @Override
            public void onIncidentReportSent(ReportResult result)
            {
                showProgress(false, false);
                if (result.getStatus() == 1)
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.responded_successfully), Toast.LENGTH_LONG).show();
                    // Reloads from the intent's incident and refetches details. loadData hides the
                    // respond panel first, so the panels are rebuilt for the new status.
                    loadData();
                }
                else
                {
                    Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
                onDataChanged();
            }

            @Override
            public void onIncidentReportFailed(Message failureMessage)
            {
                showProgress(false, false);
                Toast.makeText(IncidentDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected int getLayoutResourceId()
    {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_incident_details;
    }

    @Override
    protected int getPageIconResourceId()
    {
        return R.drawable.icon_talabati_small;
    }

    @Override
    protected String getScreenTitle()
    {
        return getString(R.string.incidents);
    }

    /**
     * Binds every view and registers this activity as click listener for overlays and buttons. The
     * second-level list, message history, its entry point and all action panels start hidden;
     * populateScreen reveals the ones that apply. currentUser must already be set by the base
     * class, because the profile card is filled here.
     */
    @Override
    protected void initializeViews()
    {
        super.initializeViews();
        swipeRefreshLayout = findViewById(ae.gov.mohre.g2e.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        incidentDetailCard = findViewById(R.id.incident_detail_card);
        userInformationCard = findViewById(R.id.profile);
        userInformationCard.populateCard(currentUser);
        resolveFirstLevelLayout = findViewById(R.id.resolve_1st_level_layout);
        resolveSecondLevelLayout = findViewById(R.id.resolve_2nd_level_layout);
        nameTv = findViewById(R.id.name_tv);
        emailTv = findViewById(R.id.email_tv);
        officeTv = findViewById(R.id.office_tv);
        departmentTv = findViewById(R.id.incident_department_tv);
        phoneNumberTv = findViewById(R.id.phone_number_tv);
        serialNumberTv = findViewById(R.id.serial_number_tv);
        createdByTv = findViewById(R.id.created_by_tv);
        dateTv = findViewById(R.id.incident_date_tv);
        timeTv = findViewById(R.id.incident_detail_time_tv);
        statusTv = findViewById(ae.gov.mohre.g2e.R.id.status_tv);
        detailsTv = findViewById(R.id.details_tv);
        historyListHeaderText = findViewById(R.id.list_header_text);


        attachmentIv = findViewById(R.id.incident_attachment_iv);
        expListView = findViewById(R.id.lookup_lv);

        lookupLayout = findViewById(R.id.lookup_layout);

        analystDescriptionTv = findViewById(R.id.inc_det_analyst_desc_tv);
        resolvedByTitleTv = findViewById(R.id.resolved_by_title_tv);
        noAttachmentFoundTv = findViewById(R.id.no_attachment_found_tv);
        analystDescLayout = findViewById(R.id.inc_analyst_desc_layout);
        // Registered unconditionally here; populateScreen removes it again when the incident has
        // no photo.
        attachmentIv.setOnClickListener(this);
        largeAttachmentIv = findViewById(R.id.incident_attachment_large_iv);

        largeAttachmentlayout = findViewById(R.id.incident_large_attachment_layout);
        largeAttachmentlayout.setOnClickListener(this);

        changeCategoryLayout = findViewById(R.id.change_category_layout);
        changeCategoryLayout.setOnClickListener(this);

        categoryLayout = findViewById(R.id.category_layout);

        descriptionET = findViewById(R.id.incident_description_tv);
        requestCategoryTV = findViewById(R.id.category_tv);

        actionBtn = findViewById(R.id.action_btn);
        actionBtn.setOnClickListener(this);

        respondLayout = findViewById(R.id.respond_layout);

        assignToSecondLevelListLayout = findViewById(R.id.assign_list_layout);
        assignToSecondLevelListLayout.setOnClickListener(this);
        // Stays hidden until showSecondLevelList has loaded groups.
        assignToSecondLevelListLayout.setVisibility(View.GONE);

        closeAssignToSecondLevelBuuton = findViewById(R.id.close_assign_to_2nd_level_menu);
        closeAssignToSecondLevelBuuton.setOnClickListener(this);

        assignToSecondLevelLv = findViewById(R.id.assign_lv);

        resolveSecondLevelLayout = findViewById(R.id.resolve_2nd_level_layout);
        resolveSecondLevelBtn = findViewById(R.id.resolve_2nd_btn);
        assignToSecondLevelBtn = findViewById(R.id.assign_to_2nd_level_btn);

        resolveFirstLevelLayout = findViewById(R.id.resolve_1st_level_layout);
        resolveFirstLevelBtn = findViewById(R.id.resolve_1st_btn);
        assignToFirstLevelBtn = findViewById(R.id.assign_to_1st_level_btn);

        descriptionLayout = findViewById(R.id.description_layout);

        backendLayoutTitleTV = findViewById(R.id.inc_backend_layout_title_tv);

        backendLayout = findViewById(R.id.backend_layout);
        // Back-end controls start hidden; populateScreen decides by mode and raiser whether to
        // show them.
        backendLayout.setVisibility(View.GONE);

        // The action panels start hidden; populateScreen shows only the one that matches the
        // user's role and the incident status.
        resolveSecondLevelLayout.setVisibility(View.GONE);
        resolveFirstLevelLayout.setVisibility(View.GONE);
        respondLayout.setVisibility(View.GONE);

        descriptionTv = findViewById(R.id.description_tv);
        respondBtn = findViewById(R.id.respond_btn);

        getAssignToSecondLevelInTheListBtn = findViewById(R.id.assign_list_btn);
        getAssignToSecondLevelInTheListBtn.setOnClickListener(this);

        resolutionLayout = findViewById(R.id.resolution_layout);
        resolustionTv = findViewById(R.id.resolution_tv);

        resolutionSectionLayout = findViewById(R.id.inc_resolution_section_layout);
        resolvedByLayout = findViewById(R.id.resolved_by_layout);

        historyListTv = findViewById(R.id.history_list_tv);
        resolvedByTv = findViewById(R.id.resolved_by_tv);

        messagesHitoryListLayout = findViewById(R.id.message_history_list_layout);

        messagesHitoryListLayout.setOnClickListener(this);
        messagesHitoryListLayout.setVisibility(View.GONE);

        closeMessageHistoryListIv = findViewById(R.id.close_message_history_iv);

        closeMessageHistoryListIv.setOnClickListener(this);

        messagesHistoryLv = findViewById(R.id.messages_history_lv);


        showMessagesHistoryLayout = findViewById(R.id.show_resolution_details_layout);
        // The entry to the message history stays hidden until populateScreen finds at least one
        // message.
        showMessagesHistoryLayout.setVisibility(View.GONE);
        showMessagesHistoryLayout.setOnClickListener(this);

        categoryModifyLayout = findViewById(R.id.incident_category_modify_layout);
        categoryReadOnlyLayout = findViewById(R.id.incident_category_read_only_layout);
        categoryReadOnlyTv = findViewById(R.id.incident_detail_category_read_only_tv);

        closeCategoryListBtn = findViewById(R.id.close_category_select_btn);
        closeCategoryListBtn.setOnClickListener(this);

        actionLayout = findViewById(R.id.inc_action_layout);


        setScreenTitle(getString(R.string.incident));
        // The screen icon is the back arrow, and the title is set here for this screen.
        setScreenIcon(AppCompatResources.getDrawable(this, R.drawable.ic_screen_back_arrow));
    }

    /**
     * Used for the first load, for pull-to-refresh and after a successful respond. Each run starts
     * again from the intent's incident, so the key never drifts. The user is read again before
     * fetching.
     */
    @Override
    protected void loadData()
    {
        super.loadData();
        // populateScreen only ever shows these panels, so without hiding them first a reload after
        // a status change would leave the old panel visible.
        hideAllBackendLayout();
        mIncident = getIntent().getParcelableExtra(INCIDENT_ARG);
        // Saved before the fetch so the callback can put it back on the loaded record.
        currentIncidentKey = mIncident.getKey();
        currentUser = getCurrentUser();
        getIncidentDetails(mIncident);
    }

    /**
     * Fetches the full incident by key. Success stores it, sets the subtitle to its reference
     * number, colours the card, rebuilds the category and message state, and fills the screen.
     * Either outcome stops the refresh spinner and the progress overlay.
     */
    private void getIncidentDetails(Incident incident)
    {
        showProgress(true, true);
        Injection.provideIncidentsRepository().getIncidentDetails(incident.getKey(), new IncidentDataSource.GetIncidentDetailsCallback()
        {
            @Override
            public void onIncidentLoaded(Incident incident)
            {
                swipeRefreshLayout.setRefreshing(false);
                showProgress(false, false);
                setScreenSubTitle(getString(R.string.ref_no_, incident.getSerialNumber()));
                mIncident = incident;
                updateCardBackground(mIncident);
                // keep the key the screen was opened with
                mIncident.setKey(currentIncidentKey);
                // Starts the category state from the incident's own category, so a respond without
                // a category change still sends the current value id.
                currentRequestLookup = new TalabatiLookup();
                currentRequestLookup.setValueId(mIncident.getCategory());
                currentRequestLookup.setName(mIncident.getCategoryDisplayText());
                // A missing message list becomes an empty one, so the adapter and the size checks
                // in populateScreen have a list to work on.
                messageDetailsList = mIncident.getMessageDetailsList() != null ? mIncident.getMessageDetailsList() : new ArrayList<>();
                setUpMessagesList();
                populateScreen();
                onDataLoaded();
            }

            @Override
            public void onIncidentLoadFailed(Message failureMessage)
            {
                // Both spinners are stopped before the base class reports the failure, so a failed
                // pull-to-refresh does not keep spinning.
                swipeRefreshLayout.setRefreshing(false);
                showProgress(false, false);
                onDataLoadFailed(failureMessage);
            }
        });
    }

    /**
     * Maps the status to a card gradient. Unknown and Start share blue; OnHold,
     * WaitingWithITEngineer and OnHoldWithEngineer share brown. A status not listed leaves the
     * card's current background as it is. The parameter shadows the field of the same name.
     */
    private void updateCardBackground(Incident mIncident)
    {
        if (Incident.IncidentStatuses.Unknown == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_blue_gradient_vertical));
        }
        else if (Incident.IncidentStatuses.Start == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_blue_gradient_vertical));
        }
        else if (Incident.IncidentStatuses.AwaitingResponse == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_magenta_gradient));
        }
        else if (Incident.IncidentStatuses.InProgress == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_orange_gradient_vertical));
        }
        else if (Incident.IncidentStatuses.OnHold == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_brown_gradient));
        }
        else if (Incident.IncidentStatuses.WaitingWithITEngineer == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_brown_gradient));

        }
        else if (Incident.IncidentStatuses.OnHoldWithEngineer == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_brown_gradient));

        }
        else if (Incident.IncidentStatuses.Resolved == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_green_gradient_vertical));

        }
        else if (Incident.IncidentStatuses.Closed == mIncident.getIncidentStatusEnum())
        {
            incidentDetailCard.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_black_gradient));

        }
    }

    /**
     * A new adapter over the current message list is attached on each load, so a refresh replaces
     * the old history.
     */
    private void setUpMessagesList()
    {
        mMessagesDetailsListAdapter = new MessageDetailsListAdapter(IncidentDetailsActivity.this,messageDetailsList);
        messagesHistoryLv.setAdapter(mMessagesDetailsListAdapter);

    }

    /**
     * Only hides the group list overlay, so opening the level-2 panel starts with the list closed.
     */
    private void initializeSecondLevelList()
    {
        assignToSecondLevelListLayout.setVisibility(View.GONE);
    }
    private void closeSecondLevelMenu()
    {
        assignToSecondLevelListLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the level-2 panel and wires its resolve button and the assign-to-first-level button.
     * Listeners are attached only when a panel is shown, so buttons of hidden panels stay unwired.
     */
    private void initializeAndShowResolveSecondLevel()
    {
        resolveSecondLevelLayout.setVisibility(View.VISIBLE);
        resolveSecondLevelBtn.setOnClickListener(this);
        assignToFirstLevelBtn.setOnClickListener(this);
        initializeSecondLevelList();
    }

    /**
     * Shows the level-1 panel and wires its resolve button and the assign-to-second-level button,
     * which opens the group list.
     */
    private void initializeAndShowResolveFirstLevel()
    {
        resolveFirstLevelLayout.setVisibility(View.VISIBLE);
        resolveFirstLevelBtn.setOnClickListener(this);
        assignToSecondLevelBtn.setOnClickListener(this);
    }

    private void initializeAndShowDescriptionLayout()
    {
        descriptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The respond panel replaces the description layout: it is shown and the description layout
     * hidden, so this must run after initializeAndShowDescriptionLayout, as populateScreen does.
     */
    private void initializeAndShowRespondLayout()
    {
        respondLayout.setVisibility(View.VISIBLE);
        descriptionLayout.setVisibility(View.GONE);
        respondBtn.setOnClickListener(this);
    }

    /**
     * Sets visibility and texts from the loaded incident. Visibility depends on status,
     * application mode and the current user's roles; texts come from the incident and the first
     * history message.
     */
    @Override
    protected void populateScreen()
    {
        super.populateScreen();
        // Closed and resolved incidents hide the whole action area; any other status shows it.
        if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.Resolved || mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.Closed)
        {
            actionLayout.setVisibility(View.GONE);
        }
        else
        {
            actionLayout.setVisibility(View.VISIBLE);
        }
        // The analyst section is hidden while awaiting response and once resolved or closed.
        // Otherwise the back-end title is set by the first role that matches, in the order
        // manager, level-2 analyst, level-1 analyst. With none of these roles the title keeps its
        // previous text.
        if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.AwaitingResponse || mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.Resolved||mIncident.getIncidentStatusEnum()==Incident.IncidentStatuses.Closed)
        {
            analystDescLayout.setVisibility(View.GONE);
        }
        else
        {
            analystDescLayout.setVisibility(View.VISIBLE);
            if(getCurrentUser().getRoles().contains(Constants.Role.LANDESK_MOL_MANAGER))
            {
                backendLayoutTitleTV.setText(getResources().getString(R.string.manager_control));
            }
            else if(getCurrentUser().getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_2))
            {
                backendLayoutTitleTV.setText(getResources().getString(R.string.analyst_control));
            }
            else if(getCurrentUser().getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_1))
            {
                backendLayoutTitleTV.setText(getResources().getString(R.string.helpdesk_control));
            }
        }
        // In front-end mode the analyst section is hidden whatever the status.
        if (mCurrentApplicationMode == BaseActivity.ApplicationMode.FrontEnd)
        {
            analystDescLayout.setVisibility(View.GONE);
        }
        // Back-end controls appear only in Backend mode and when the viewer did not raise the
        // incident. Employee numbers are compared in lower case, so "E123" and "e123" count as the
        // same person. An incident with no raise user counts as raised by someone else.
        if (mCurrentApplicationMode == BaseActivity.ApplicationMode.Backend && (mIncident.getRaiseUser() == null || !getCurrentUser().getEmployeeNo().toLowerCase().equals(mIncident.getRaiseUser().getEmployeeNo().toLowerCase())))
        {
            backendLayout.setVisibility(View.VISIBLE);
            initializeAndShowDescriptionLayout();
            // The category is editable only while the incident awaits a response; in every other
            // status it is read-only.
            if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.AwaitingResponse)
            {
                allowChangeCategoryFeature(true);
            }
            else
            {
                allowChangeCategoryFeature(false);
            }
            // Order matters for a user with both analyst roles. Waiting with an IT engineer gives
            // the level-2 panel. Any other status falls to the level-1 branch: respond when
            // awaiting response, the level-1 resolve panel otherwise. A user with neither role
            // sees the back-end area and description but no action panel.
            if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.WaitingWithITEngineer && currentUser.getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_2))
            {
                initializeAndShowResolveSecondLevel();
            }
            else if (currentUser.getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_1))
            {
                if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.AwaitingResponse)
                {

                    initializeAndShowRespondLayout();
                }
                else
                {
                    initializeAndShowResolveFirstLevel();
                }

            }
            else if (currentUser.getRoles().contains(Constants.Role.LANDESK_ANALYST_LEVEL_2))
            {
                initializeAndShowResolveSecondLevel();
            }
        }

        else
        {
            // Outside back-end control the category is read-only and the back-end area is hidden.
            allowChangeCategoryFeature(false);
            backendLayout.setVisibility(View.GONE);

        }
        // Raiser details are filled only when a raise user exists; otherwise those labels keep
        // whatever text they had.
        if (mIncident.getRaiseUser() != null)
        {
            nameTv.setText(Utils.isEmptyOrNull(mIncident.getRaiseUser().getName()));
            emailTv.setText(Utils.isEmptyOrNull(mIncident.getRaiseUser().getEmail()));
            officeTv.setText(Utils.isEmptyOrNull(mIncident.getRaiseUser().getOffice()));
            departmentTv.setText(Utils.isEmptyOrNull(mIncident.getRaiseUser().getDepartment()));
            // The phone value passes through isEmptyOrNull before fixPhoneNumber, so the formatter
            // never receives null.
            phoneNumberTv.setText(Helpers.fixPhoneNumber(Utils.isEmptyOrNull(mIncident.getRaiseUser().getPhone())));
        }

        analystDescriptionTv.setText(Utils.isEmptyOrNull(mIncident.getAnalystDescription()));
        requestCategoryTV.setText(Utils.isEmptyOrNull(mIncident.getCategoryDisplayText()));
        categoryReadOnlyTv.setText(Utils.isEmptyOrNull(mIncident.getCategoryDisplayText()));
        serialNumberTv.setText(Utils.isEmptyOrNull(mIncident.getSerialNumber()));
        createdByTv.setText(Utils.isEmptyOrNull(mIncident.getCreatedByUser()));
        dateTv.setText(Utils.isEmptyOrNull(mIncident.getDate()));
        timeTv.setText(Utils.isEmptyOrNull(mIncident.getTime()));
        statusTv.setText(Utils.isEmptyOrNull(mIncident.getStatus()));
        detailsTv.setText(Utils.isEmptyOrNull(mIncident.getDescription()));
        // Set from the incident here, but replaced below by the first message's author whenever
        // the history has entries.
        resolvedByTv.setText(Utils.isEmptyOrNull(mIncident.getResolvedBy()));

        resolutionLayout.setOnClickListener(this);

        // For resolved or closed incidents the labels read as resolution and resolved by, and the
        // first message supplies the shown author and text.
        if (mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.Resolved || mIncident.getIncidentStatusEnum() == Incident.IncidentStatuses.Closed)
        {
            historyListTv.setText(getResources().getString(R.string.resolution));
            resolvedByTitleTv.setText(getResources().getString(R.string.resolved_by));



            // messageDetailsList is never null after getIncidentDetails, so the null check here
            // only matters if populateScreen runs before details load.
            if (messageDetailsList != null && messageDetailsList.size() > 0)
            {


                resolvedByTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getCreatedBy()));
                resolustionTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getDetails()));
                showMessagesHistoryLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                showMessagesHistoryLayout.setVisibility(View.GONE);
            }

        }
        else
        {
            // For open incidents the same views show the assignee and assignment history, and the
            // history overlay header is renamed too.
            resolvedByTitleTv.setText(getResources().getString(R.string.assigned_to));
            historyListTv.setText(getResources().getString(R.string.assignment_history));
            historyListHeaderText.setText(getResources().getString(R.string.assignment_history));

            if (messageDetailsList.size() >0)
            {
                resolvedByTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getCreatedBy()));
                resolustionTv.setText(Utils.isEmptyOrNull(messageDetailsList.get(0).getDetails()));
                showMessagesHistoryLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                showMessagesHistoryLayout.setVisibility(View.GONE);
            }
        }

        // With a photo URL, both the thumbnail and the full-size view load it over a gray
        // placeholder. Loading is skipped if the activity has been destroyed, since the details
        // callback can arrive after the screen is gone.
        if (mIncident.getPhoto() != null && mIncident.getPhoto().getImageUrl() != null)
        {
            noAttachmentFoundTv.setVisibility(View.GONE);
            if (!isDestroyed())
            {
                Helpers.loadImage(attachmentIv, mIncident.getPhoto().getImageUrl(), false, new ColorDrawable(ContextCompat.getColor(this, R.color.gray)));
                Helpers.loadImage(largeAttachmentIv, mIncident.getPhoto().getImageUrl(), false, new ColorDrawable(ContextCompat.getColor(this, R.color.gray)));
            }
        }
        else
        {
            // Without a photo the thumbnail's click listener is removed, so the empty full-size
            // viewer cannot be opened, and a no-attachment note is shown instead.
            attachmentIv.setOnClickListener(null);
            noAttachmentFoundTv.setVisibility(View.VISIBLE);
        }

        // Attaches pinch-zoom and pan to the full-size image. update() makes the attacher
        // recompute for the drawable the view currently holds.
        PhotoViewAttacher photoView = new PhotoViewAttacher(largeAttachmentIv);
        photoView.update();
    }

    /**
     * Exactly one of the two category layouts is visible: the modify layout when allowed, the
     * read-only layout otherwise.
     */
    private void allowChangeCategoryFeature(boolean allowed)
    {
        if (allowed)
        {
            categoryModifyLayout.setVisibility(View.VISIBLE);
            categoryReadOnlyLayout.setVisibility(View.GONE);

        }
        else
        {
            categoryModifyLayout.setVisibility(View.GONE);
            categoryReadOnlyLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Resets only the action panels and the description layout; the back-end container and action
     * area are set separately in populateScreen.
     */
    private void hideAllBackendLayout()
    {
        respondLayout.setVisibility(View.GONE);
        resolveFirstLevelLayout.setVisibility(View.GONE);
        resolveSecondLevelLayout.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.GONE);

    }

    /**
     * Single-select toggle over the groups. The new state is computed before all flags clear.
     * Tapping the selected group leaves none selected and sets the field to null. Tapping another
     * group selects only it and points the field at it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        boolean selectedState = !(mCurrentSecondLevelGroupList.get(i).isSelected());
        for(SecondLevelGroup secondLevelGroup:mCurrentSecondLevelGroupList)
        {
            secondLevelGroup.setSelected(false);
        }
        mCurrentSecondLevelGroupList.get(i).setSelected(selectedState);
        mCurrentSelectedSecondLevelGroup = mCurrentSecondLevelGroupList.get(i);
        if(!mCurrentSelectedSecondLevelGroup.isSelected())
        {
            mCurrentSelectedSecondLevelGroup = null;
        }
        mAssignToSecondListAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh runs a full reload. getIncidentDetails stops the spinner on both success and
     * failure.
     */
    @Override
    public void onRefresh()
    {
        loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }
}
