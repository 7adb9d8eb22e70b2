/*
 * Shows leave records in a RecyclerView where one list mixes section headers, leave rows and a
 * footer. getItemViewType reads each Leave's header type: 1 becomes the used-leaves header, 2 the
 * approved-leaves header, 4 the footer, and any other value a normal leave row. onCreateViewHolder
 * inflates a layout for each type. onBindViewHolder gives headers a fixed string and fills rows
 * from the Leave at the same position; the footer is never bound.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.Leave;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

public class LeaveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these constants, and the data's header types use the same numbers 1,
     * 2 and 4.
     */
    public static final int USED_LEAVE_HEADER_VIEW = 1;
    public static final int APPROVED_LEAVE_HEADER_VIEW = 2;
    private static final int ITEM_VIEW = 3;
    public static final int FOOTER_VIEW = 4;
    private LayoutInflater mLayoutInflater;
    private List<Leave> leaveList;


    public LeaveListAdapter(Context context, List<Leave> leaveList) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.leaveList = leaveList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without a parent, so the inflater does not apply layout parameters
        // from each layout's root element; the footer reuses LeaveItemViewHolder only as a plain
        // holder.
        if (viewType == USED_LEAVE_HEADER_VIEW || viewType == APPROVED_LEAVE_HEADER_VIEW)
            return new LeaveItemHeaderHolder(mLayoutInflater.inflate(R.layout.leave_item_section_header, null));
        else if (viewType == FOOTER_VIEW)
            return new LeaveItemViewHolder(mLayoutInflater.inflate(R.layout.leave_no_item_cell, null));
        else
            return new LeaveItemViewHolder(mLayoutInflater.inflate(R.layout.leave_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows read leaveList at the same position as headers, so headers and the footer take
        // up real entries in the list.
        if (holder.getItemViewType() == USED_LEAVE_HEADER_VIEW) {
            ((LeaveItemHeaderHolder) holder).bindData(mLayoutInflater.getContext().getResources().getString(R.string.used_leaves));
        } else if (holder.getItemViewType() == APPROVED_LEAVE_HEADER_VIEW) {
            ((LeaveItemHeaderHolder) holder).bindData(mLayoutInflater.getContext().getResources().getString(R.string.approved_leaves));
        } else if (holder.getItemViewType() == APPROVED_LEAVE_HEADER_VIEW) {
            ((LeaveItemHeaderHolder) holder).bindData(mLayoutInflater.getContext().getResources().getString(R.string.approved_leaves));
        } else if (holder.getItemViewType() != FOOTER_VIEW) {
            ((LeaveItemViewHolder) holder).bindData(leaveList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (leaveList.get(position).getHeaderType() == 1)
            return USED_LEAVE_HEADER_VIEW;
        else if (leaveList.get(position).getHeaderType() == 2)
            return APPROVED_LEAVE_HEADER_VIEW;
        else if (leaveList.get(position).getHeaderType() == 4)
            return FOOTER_VIEW;
        else
            return ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }


    private class LeaveItemHeaderHolder extends RecyclerView.ViewHolder {
        TextView leavesHeader;

        LeaveItemHeaderHolder(View itemView) {
            super(itemView);
        }

        /**
         * The header TextView is looked up again on every bind instead of being cached in the
         * constructor.
         */
        void bindData(final String headerTitle) {
            leavesHeader = (TextView) itemView.findViewById(R.id.leaves_header);
            leavesHeader.setText("" + headerTitle);
        }
    }

    private class LeaveItemViewHolder extends RecyclerView.ViewHolder {
        TextView leavesTv;
        TextView fromDayNameTv;
        TextView fromDayDateTv;
        TextView toDayNameTv;
        TextView toDayDateTv;
        TextView approvedLeavesHeader;
        TextView usedLeavesHeader;
        TextView dayDayTv;

        LeaveItemViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(final Leave leave) {
            leavesTv = (TextView) itemView.findViewById(ae.gov.mohre.g2e.R.id.days_count_tv);
            fromDayNameTv = (TextView) itemView.findViewById(R.id.from_day_name);
            fromDayDateTv = (TextView) itemView.findViewById(ae.gov.mohre.g2e.R.id.from_day_date);
            toDayNameTv = (TextView) itemView.findViewById(R.id.to_day_name);
            toDayDateTv = (TextView) itemView.findViewById(ae.gov.mohre.g2e.R.id.to_day_date);
            dayDayTv = (TextView) itemView.findViewById(R.id.day_day_tv);

            // Dates are seconds since the epoch scaled to milliseconds and formatted in the
            // default locale and zone; for example, 0 formats as "Thu 01/01/1970" in UTC with an
            // English locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd/MM/yyyy");
            String fromDate = dateFormat.format(leave.getFromDate() * 1000L);
            String toDate = dateFormat.format(leave.getToDate() * 1000L);

            leavesTv.setText(leave.getNumberOfLeaves() + "");

            // Exactly 1 picks the singular string; every other count, including 0, picks the
            // plural.
            if (leave.getNumberOfLeaves() == 1)
                dayDayTv.setText(itemView.getContext().getResources().getString(R.string.day));
            else
                dayDayTv.setText(itemView.getContext().getResources().getString(R.string.days));

            fromDayDateTv.setText(fromDate);
            toDayDateTv.setText(toDate);
        }
    }
}
