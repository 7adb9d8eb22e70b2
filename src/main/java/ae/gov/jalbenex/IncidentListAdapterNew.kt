/*
 * Lists incidents in a RecyclerView and opens IncidentDetailsActivity when a row is tapped.
 * ListAdapter diffs lists with Incident.callback; onCreateViewHolder inflates the row and
 * onBindViewHolder hands the item to bind. bind stores the Incident in the row's tag and fills in
 * its texts and status indicator. The click listener set in the holder's init reads that tag back,
 * so a row must be bound before it can be clicked. The Incident then reaches the detail screen as
 * the "INCIDENT_ARG" extra.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.data.realm.Incident
import ae.gov.jalbenex.g2e.IncidentDetailsActivity
import ae.gov.jalbenex.g2e.R

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class IncidentListAdapterNew() : ListAdapter<Incident,IncidentListAdapterNew.MyViewHolder>(Incident.callback) {

    /**
     * Each holder registers one listener when it is created; the row's data comes from the tag
     * rather than a captured item, so it stays current after rebinding.
     */
    class MyViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {
        init{
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            v?.let {
                val intent =
                    Intent(
                        v.context,
                        IncidentDetailsActivity::class.java
                    )
                // The cast relies on bind having set the tag; a view that was never bound would
                // fail here.
                val incidentItem = v.tag as Incident
                // Bundle up the data into the intent
                intent.putExtra(
                    "INCIDENT_ARG",
                    incidentItem
                )

                v.context.startActivity(intent)
            }
        }

        fun bind(incident: Incident){
            itemView.tag = incident
            // ref_no_ and created_on_ are format strings that take the id and the creation value
            // as arguments.
            itemView.findViewById<TextView>(R.id.ref_no_tv).text = itemView.context.getString(R.string.ref_no_, incident.id)

            itemView.findViewById<TextView>(R.id.created_on_tv).text = itemView.context.getString(R.string.created_on_, incident.createdOn)
            itemView.findViewById<TextView>(R.id.requested_items_tv).text = incident.description
            itemView.findViewById<TextView>(R.id.status_tv).text = incident.status
            // Each status maps to an indicator drawable; OnHold, WaitingWithITEngineer and
            // OnHoldWithEngineer share the brown gradient, and any other value leaves the image as
            // it was.
            when (incident.incidentStatusEnum){
                Incident.IncidentStatuses.Start -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_blue_gradient_vertical)
                Incident.IncidentStatuses.AwaitingResponse -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_magenta_gradient)
                Incident.IncidentStatuses.InProgress -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_orange_gradient)
                Incident.IncidentStatuses.OnHold -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_brown_gradient)
                Incident.IncidentStatuses.WaitingWithITEngineer -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_brown_gradient) // Change color to on hold
                Incident.IncidentStatuses.OnHoldWithEngineer -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_brown_gradient) // Change color to on hold
                Incident.IncidentStatuses.Resolved -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_green_gradient_vertical)
                Incident.IncidentStatuses.Closed -> itemView.findViewById<AppCompatImageView>(R.id.img_status_indicator).setImageResource(R.drawable.shape_black_gradient)
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.request_item_new, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentUserRequest = getItem(position)
        holder.bind(currentUserRequest)
    }
}
