/*
 * Lists staff members in a RecyclerView and opens a details screen for the one tapped. Items are
 * submitted through ListAdapter, which diffs old and new lists with GovEmployee's callback. Each
 * holder listens for clicks on its own row. bind stores the shown employee in the row's tag and
 * the click handler reads it back from there, so a click relies on bind having run for that row.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.data.realm.GovEmployee
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.g2e.StaffDetailsActivity
import ae.gov.jalbenex.util.Helpers
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class StaffListAdapterNew(val context: Context) : ListAdapter<GovEmployee, StaffListAdapterNew.MyViewHolder>(GovEmployee.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.staff_item_new, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * v is the clicked row view; its tag holds the employee that bind last put there, so a
         * recycled row opens the employee it currently shows.
         */
        override fun onClick(v: View?) {
            v?.let {
                val intent = Intent(it.context, StaffDetailsActivity::class.java).apply {
                    putExtra("EMPLOYEE_ARG", it.tag as GovEmployee)
                }
                it.context.startActivity(intent)
            }
        }

        fun bind(employee: GovEmployee) {
            itemView.tag = employee
            itemView.findViewById<TextView>(R.id.staff_name_tv).text = employee.name
            itemView.findViewById<TextView>(R.id.staff_department_tv).text = employee.department
            // Status is matched case-insensitively on its first letter: "Present" and "p" both
            // give the present text, while a null or unrecognised status leaves the field blank.
            val status = employee.attendanceStatus?.toLowerCase() ?: ""
            itemView.findViewById<TextView>(R.id.staff_status_tv).text = when {
                status.startsWith("p") -> itemView.context.getString(R.string.present)
                status.startsWith("l") -> itemView.context.getString(R.string.on_leave)
                status.startsWith("a") -> itemView.context.getString(R.string.absent)
                else -> ""
            }
            Helpers.loadImage(itemView.findViewById<ImageView>(R.id.staff_photo_civ), employee.photo?.imageUrl, true, employee.placeHolder)
        }
    }
}
