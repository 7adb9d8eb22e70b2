/*
 * Shows leave records in a RecyclerView. ListAdapter diffs each submitted list with
 * Leave.callback, and onCreateViewHolder inflates a leave_item_new row for each holder.
 * onBindViewHolder passes the item at each position to MyViewHolder.bind, which writes the day
 * count, the start and end dates and the leave type, and sets an orange background.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.data.realm.Leave
import ae.gov.jalbenex.g2e.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.leave_item_new.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class LeaveListAdapterNew : ListAdapter<Leave, LeaveListAdapterNew.MyViewHolder>(Leave.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.leave_item_new, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(leave: Leave) {
            // A fixed English locale keeps the day/month/year text from following the device
            // locale.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            // dates are stored in seconds
            val from = dateFormat.format(leave.fromDate * 1000)
            // Multiplying by 1000 turns seconds into the milliseconds that format expects; for
            // example, 86400 becomes 86400000, which is one day after the epoch.
            val to = dateFormat.format(leave.toDate * 1000)

            // The count chooses the plural form of R.plurals.days and also fills that string's
            // number placeholder.
            itemView.days_count_tv.text = itemView.context.resources.getQuantityString(R.plurals.days, leave.numberOfLeaves, leave.numberOfLeaves)
            itemView.from_day_date.text = from
            itemView.to_day_date.text = to
            itemView.reason_tv.text = leave.leaveTypeName

            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_orange_gradient)
        }
    }
}
