/*
 * Shows incidents in a ListView and filters them by reference id, description text and status. It
 * keeps two lists. incidentList is a private copy of the starting incidents that is only read
 * afterwards. tempSearchIncidentList is the same list object the caller passed in, and each
 * filterData call clears and refills it. getCount and getView read only the filtered list, and
 * getCount also shows the no-data view whenever that list is empty. Each row gets status-specific
 * text and tint colours on an alternating background.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.Status;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

public class IncidentsListAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Same object as the caller's list, so clearing it here also empties the caller's list.
     */
    private final List<Incident> tempSearchIncidentList;
    private List<Incident> incidentList;
    private View noDataFoundView;

    public IncidentsListAdapter(Context context, List<Incident> incidentItems, View noDataFoundView) {
        this.context = context;
        this.incidentList = new ArrayList<>();
        incidentList.addAll(incidentItems);
        this.tempSearchIncidentList = incidentItems;
        this.noDataFoundView = noDataFoundView;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The empty-state view is toggled whenever the ListView asks for the count, so it follows
        // the filtered size without a separate callback.
        if(tempSearchIncidentList.size() == 0)
            noDataFoundView.setVisibility(View.VISIBLE);
        else
            noDataFoundView.setVisibility(View.GONE);

        return tempSearchIncidentList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncidentItemViewHolder holder = null;

        // A null convertView means a new row is inflated and its views are cached in the tag;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new IncidentItemViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.incident_item, parent, false);
            holder.refNoTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.ref_no_tv);
            holder.createdOnTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.created_on_tv);
            holder.categoryTv = (TextView) convertView.findViewById(R.id.category_tv);
            holder.statusTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.status_tv);
            holder.descriptionTv = (TextView) convertView.findViewById(R.id.description_tv);
            holder.mainLayout = convertView.findViewById(R.id.main_layout);
            convertView.setTag(holder);
        } else {
            holder = (IncidentItemViewHolder) convertView.getTag();
        }

        // Rows come from the filtered list, so position refers to the current filter result, not
        // the original order.
        Incident currentIncident = tempSearchIncidentList.get(position);

        holder.refNoTv.setText(currentIncident.getId());
        holder.createdOnTv.setText(currentIncident.getCreatedOn());
        holder.categoryTv.setText(currentIncident.getCategory());
        holder.statusTv.setText(currentIncident.getStatus());
        holder.descriptionTv.setText(currentIncident.getDescription());

        // Defaults: a status with no case below keeps black text and gets a white tint.
        int backgroundColorResId = R.color.colorBlack;
        int textColorResId = R.color.colorBlack;

        switch (currentIncident.getIncidentStatusEnum()) {
            case Start:
                textColorResId = R.color.status_start_text;
                backgroundColorResId = R.color.status_start_bg;
                break;
            case WaitingWithITEngineer:
                textColorResId = R.color.status_waiting_with_engineer_text;
                backgroundColorResId = R.color.status_waiting_with_engineer_bg;
                break;
            case InProgress:
                textColorResId = R.color.status_in_progress_text;
                backgroundColorResId = R.color.status_in_progress_bg;
                break;
            case OnHold:
                textColorResId = R.color.status_on_hold_text;
                backgroundColorResId = R.color.status_on_hold_bg;
                break;
            case OnHoldWithEngineer:
                textColorResId = R.color.status_on_hold_with_engineer_text;
                backgroundColorResId = R.color.status_on_hold_with_engineer_bg;
                break;
            case Resolved:
                textColorResId = R.color.status_resolved_text;
                backgroundColorResId = R.color.status_resolved_bg;
                break;
            case Closed:
                textColorResId = R.color.status_closed_text;
                backgroundColorResId = R.color.status_closed_bg;
                break;
            case AwaitingResponse:
                textColorResId = R.color.status_awaiting_response_text;
                backgroundColorResId = R.color.status_awaiting_response_bg;
                break;
            default:
                backgroundColorResId = R.color.white;
        }

        // The status view's current background is wrapped and tinted, so the layout's shape stays
        // while its colour follows the status.
        Drawable statusBackground = holder.statusTv.getBackground();;

        Drawable newDrawable = DrawableCompat.wrap(statusBackground);;
        DrawableCompat.setTint(newDrawable, context.getResources().getColor(backgroundColorResId));

        holder.statusTv.setBackground(newDrawable);;

        holder.statusTv.setTextColor(context.getResources().getColor(textColorResId));

        // Alternates row colours: odd positions are white and even ones use the navbar colour, so
        // position 0 is navbar-coloured.
        if (position % 2 != 0) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.navbar));
        }

        return convertView;
    }

    /**
     * Case-insensitive match on id or description; for example, query "NET" becomes "net" and
     * keeps an incident described as "Network down". An empty query restores every incident.
     */
    public void filterData(String query) {

        query = query.toLowerCase();

        // Cleared first so each call builds a fresh result from incidentList rather than narrowing
        // the previous result.
        tempSearchIncidentList.clear();

        if (query.isEmpty()) {
            tempSearchIncidentList.addAll(incidentList);
        } else {
            for (Incident incident : incidentList) {
                if (incident.getId().toLowerCase().contains(query) || (incident.getDescription().toLowerCase().contains(query))) {
                    tempSearchIncidentList.add(incident);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * With no statuses selected, this falls back to the text-only filter, or to every incident if
     * the query is empty. Otherwise it keeps incidents whose status enum equals the one mapped
     * from a selected status code, then narrows that set with the same id and description match.
     */
    public void filterData(List<Status> statusList, String query) {
        tempSearchIncidentList.clear();

        if (statusList.size() < 1) {
            if (query.isEmpty()) {
                tempSearchIncidentList.addAll(incidentList);
            } else {
                filterData(query);
            }
        } else {

            for (Incident incident : incidentList) {
                for (Status status : statusList) {
                    if (incident.getIncidentStatusEnum().equals(Incident.IncidentStatuses.getStatusForValue(status.getStatusCode()))) {
                        tempSearchIncidentList.add(incident);
                    }
                }
            }

            // The status matches are copied out and the filtered list cleared, so the text pass
            // can refill it from those matches.
            List<Incident> newList = new ArrayList<>();
            newList.addAll(tempSearchIncidentList);
            tempSearchIncidentList.clear();

            if (query.isEmpty()) {
                tempSearchIncidentList.addAll(newList);
            } else {
                String lowerQuery = query.toLowerCase();
                for (Incident incident : newList) {
                    if (incident.getId().toLowerCase().contains(lowerQuery) || (incident.getDescription().toLowerCase().contains(lowerQuery))) {
                        tempSearchIncidentList.add(incident);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    private class IncidentItemViewHolder {
        TextView createdOnTv;
        TextView refNoTv;
        TextView categoryTv;
        TextView statusTv;
        TextView descriptionTv;
        View mainLayout;
    }
}
