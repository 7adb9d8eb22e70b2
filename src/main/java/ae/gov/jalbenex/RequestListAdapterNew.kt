/*
 * Lists requests in a RecyclerView and opens a request's details when its row is tapped.
 * ListAdapter diffs submitted lists with Request.callback. Each bind writes the reference number,
 * creation date, requested item and status text, sets a status indicator chosen by the request's
 * status enum, and stores the Request in the row's tag. A tap reads that tag back and starts
 * RequestDetailsActivity with the Request under the REQUEST_ARG extra.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.data.realm.Request
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.g2e.RequestDetailsActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.request_item_new.view.*

class RequestListAdapterNew : ListAdapter<Request, RequestListAdapterNew.MyViewHolder>(Request.callback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.request_item_new, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // The holder is its own click listener and registers it once in init. A recycled row keeps
    // that one listener, and bind only changes the data the listener reads.
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            itemView.setOnClickListener(this@MyViewHolder)
        }

        /**
         * The tapped view is itemView, so its tag holds the Request that bind last stored there.
         * The cast relies on bind having run before any tap.
         */
        override fun onClick(v: View?) {
            v?.let {
                val intent = Intent(it.context, RequestDetailsActivity::class.java).apply {
                    putExtra("REQUEST_ARG", (it.tag as Request))
                }
                it.context.startActivity(intent)
            }
        }

        fun bind(request: Request) {
            itemView.tag = request
            // ref_no_ and created_on_ are format strings, and the request's id and creation date
            // fill their placeholders.
            itemView.ref_no_tv.text = itemView.context.getString(R.string.ref_no_, request.id)
            itemView.created_on_tv.text = itemView.context.getString(R.string.created_on_, request.createdOn)
            itemView.requested_items_tv.text = request.requestedItem
            itemView.status_tv.text = request.status

            // Each listed status sets its own gradient drawable, and Unknown and Open share the
            // blue vertical one. A status that is not listed reaches the empty else branch, which
            // sets no image.
            when(request.requestStatusesEnum) {
                Request.RequestStatuses.Unknown -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_blue_gradient_vertical)
                }

                Request.RequestStatuses.Open -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_blue_gradient_vertical)
                }

                Request.RequestStatuses.WaitingServiceCoordinatorApproval -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_magenta_gradient)
                }

                Request.RequestStatuses.InProgress -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_orange_gradient)
                }

                Request.RequestStatuses.Resolved -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_green_gradient_vertical)
                }

                Request.RequestStatuses.Closed -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_black_gradient)
                }

                Request.RequestStatuses.Rejected -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_red_gradient)
                }

                Request.RequestStatuses.WaitingDepartmentManagerApproval -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_purple_gradient)
                }

                Request.RequestStatuses.WaitingITDirectorApproval -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_brown_gradient)
                }

                Request.RequestStatuses.RequestComplete -> {
                    itemView.img_status_indicator.setImageResource(R.drawable.shape_green_gradient)
                }

                else -> {
                }
            }
        }
    }
}
