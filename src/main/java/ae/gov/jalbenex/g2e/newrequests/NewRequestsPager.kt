/*
 * Shows three pages of new-request choices in a ViewPager2, each a RequestsPageFragment made by
 * newInstance, which stores the page index in the fragment's arguments. onCreateView reads that
 * index back and builds the fixed list of entries for it with requestView. It hands the list to a
 * ListAdapter inside a RecyclerView created in code. Each entry carries an activity's class name,
 * and tapping its row starts that activity.
 */
package ae.gov.jalbenex.g2e.newrequests

import ae.gov.jalbenex.g2e.AirTravelRequestActivity
import ae.gov.jalbenex.g2e.EndorsementRequestActivity
import ae.gov.jalbenex.g2e.FlexibleHoursRequestActivity
import ae.gov.jalbenex.g2e.HallReservationRequestActivity
import ae.gov.jalbenex.g2e.HospitalityRequestServiceActivity
import ae.gov.jalbenex.g2e.HotelReservationActivity
import ae.gov.jalbenex.g2e.InquiryRequestActivity
import ae.gov.jalbenex.g2e.MaintenanceWorkRequestActivity
import ae.gov.jalbenex.g2e.OtherAllowanceRequestActivity
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.g2e.RequestCustodyActivity
import ae.gov.jalbenex.g2e.RequestPcSoftwareActivity
import ae.gov.jalbenex.g2e.RequestTechEquipActivity
import ae.gov.jalbenex.g2e.SupportRequestActivity
import ae.gov.jalbenex.g2e.TransportationRequestActivity
import ae.gov.jalbenex.g2e.VacationRequestActivity
import ae.gov.jalbenex.g2e.databinding.RequestForServiceItemBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the new-request hub: IT, HR and Administrative affairs. */
class NewRequestsPager(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must agree with requestViews, which tells apart 0, 1 and everything else; a fourth page
     * would show the third page's list again.
     */
    override fun getItemCount(): Int = 3

    /**
     * The index goes through arguments rather than a constructor because the system re-creates
     * fragments with the no-argument constructor and keeps only their arguments.
     */
    override fun createFragment(position: Int): Fragment = RequestsPageFragment.newInstance(position)
}

class RequestsPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = RequestViewAdapter()
        // requireArguments throws IllegalStateException when the fragment was made without
        // newInstance.
        adapter.submitList(requestViews(requireArguments().getInt(PAGE_ARG)))
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    /**
     * Page 0 gives three entries and page 1 gives five; any other value, 2 included, falls to else
     * and gives seven.
     */
    private fun requestViews(page: Int): List<RequestView> = when (page) {
        0 -> listOf(
            requestView(R.string.custody, R.drawable.ic_pc_selected, RequestCustodyActivity::class.java),
            requestView(R.string.technical_equipment, R.drawable.ic_laptop_selected, RequestTechEquipActivity::class.java),
            requestView(R.string.pc_software, R.drawable.ic_software_selected, RequestPcSoftwareActivity::class.java)
        )
        1 -> listOf(
            requestView(R.string.vacation_request, R.drawable.icon_dept_hr, VacationRequestActivity::class.java),
            requestView(R.string.flexible_hours_request, R.drawable.icon_dept_hr, FlexibleHoursRequestActivity::class.java),
            requestView(R.string.support_rqst, R.drawable.icon_dept_hr, SupportRequestActivity::class.java),
            requestView(R.string.other_allowance, R.drawable.icon_dept_hr, OtherAllowanceRequestActivity::class.java),
            requestView(R.string.inquiry_request, R.drawable.icon_dept_hr, InquiryRequestActivity::class.java)
        )
        else -> listOf(
            requestView(R.string.air_travel_request, R.drawable.icon_requests, AirTravelRequestActivity::class.java),
            requestView(R.string.hotel_reservation, R.drawable.icon_requests, HotelReservationActivity::class.java),
            requestView(R.string.hall_reservation_request, R.drawable.icon_requests, HallReservationRequestActivity::class.java),
            requestView(R.string.hospitality_service_request, R.drawable.icon_requests, HospitalityRequestServiceActivity::class.java),
            requestView(R.string.transportation_request, R.drawable.icon_requests, TransportationRequestActivity::class.java),
            requestView(R.string.maintenance_work_request, R.drawable.icon_requests, MaintenanceWorkRequestActivity::class.java),
            requestView(R.string.endorsement_request, R.drawable.icon_requests, EndorsementRequestActivity::class.java)
        )
    }

    /**
     * The second field is always the empty string, and activity.name is the fully qualified class
     * name that the click handler later passes to setClassName. getString needs the fragment to be
     * attached, which holds during onCreateView.
     */
    private fun requestView(name: Int, icon: Int, activity: Class<*>) =
        RequestView(getString(name), "", icon, activity.name)

    class RequestViewAdapter : ListAdapter<RequestView, RequestViewAdapter.MyViewHolder>(RequestView.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(RequestForServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        class MyViewHolder(private val binding: RequestForServiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(requestView: RequestView) {
                // executePendingBindings applies the new entry now instead of on the next frame,
                // so a recycled row never briefly shows the previous entry's text.
                binding.requestView = requestView
                binding.executePendingBindings()
                // The listener is set on every bind so that it captures this entry; otherwise a
                // recycled holder would open the activity of the row it showed before.
                itemView.setOnClickListener {
                    // setClassName uses the context's package, so the class must be an activity
                    // declared in this app; otherwise startActivity throws
                    // ActivityNotFoundException.
                    it.context.startActivity(Intent().setClassName(it.context, requestView.activityClass))
                }
            }
        }
    }

    companion object {
        private const val PAGE_ARG = "PAGE_ARG"

        /**
         * NewRequestsPager.createFragment calls this with positions 0 to 2.
         */
        fun newInstance(page: Int) = RequestsPageFragment().apply {
            arguments = Bundle().apply { putInt(PAGE_ARG, page) }
        }
    }
}
