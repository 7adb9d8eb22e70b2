/*
 * Shows VacationRequesttype entries in a RecyclerView, one data-bound lookup item per entry, and
 * reports taps to a listener with the tapped entry and its position. Both typeList and
 * itemClickListener are lateinit and are read without checks when rows are counted and bound, so
 * they must be set before the adapter is used. Each bind writes the entry's name and selected flag
 * into the item binding.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype
import ae.gov.jalbenex.g2e.databinding.LookupItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

public class SelectionListAdapter : RecyclerView.Adapter<SelectionListAdapter.SelectionViewHolder>() {
    lateinit var itemClickListener:OnItemClickListener
    lateinit var typeList: List<VacationRequesttype>
    var fragmentRequestType: Int =0

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
         val binding = LookupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectionViewHolder(binding)
    }

    override fun getItemCount(): Int {
       // An empty list gives zero rows, so onBindViewHolder is never called.
       return  typeList.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        var vacationRequestType: VacationRequesttype = typeList.get(position)
        holder.bind(vacationRequestType,itemClickListener,position)
    }

    interface OnItemClickListener {
        fun onItemClicked(vacationRequestType: VacationRequesttype, position: Int)
    }

     open inner class  SelectionViewHolder(lookupitemView: ViewDataBinding): RecyclerView.ViewHolder(lookupitemView.getRoot()) {
        val name: String=""
        val value: String=""
         var bindedItem: LookupItemBinding

        fun bind(vacationRequestType: VacationRequesttype, itemClickListener: OnItemClickListener, position: Int) {

            bindedItem.name=vacationRequestType.name
            bindedItem.itemBackgroundBoolean = vacationRequestType.isSelected

            // Stores the row index on the entry itself, so an entry bound at position 3 ends up
            // with itemPosition 3.
            vacationRequestType.itemPosition=position

            // A new listener is set on every bind and replaces the one from the view's previous
            // entry, so a recycled view reports its current entry.
            itemView.setOnClickListener( object :View.OnClickListener{
                override fun onClick(view: View)
                {
                    itemClickListener.onItemClicked(vacationRequestType,position)
                }
            })

        }
        init {
            // The cast relies on onCreateViewHolder always building the holder from a
            // LookupItemBinding. Any other binding type would throw here.
            bindedItem = lookupitemView as LookupItemBinding
        }

    }
}
