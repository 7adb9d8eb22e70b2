/*
 * Feeds NewLookup rows to a RecyclerView through ListAdapter, which diffs submitted lists with
 * NewLookup.diff_util. Each row is bound through data binding, and a tap on a row passes its item
 * to clickListener.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.NewLookup
import ae.gov.jalbenex.g2e.databinding.NewLookupItemBinding
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LookupAdapter : ListAdapter<NewLookup, LookupAdapter.ViewHolder>(NewLookup.diff_util) {

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var clickListener: (NewLookup) -> Unit = { _ -> }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent.dataBind<NewLookupItemBinding>(R.layout.new_lookup_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    inner class ViewHolder(private val itemBinding: NewLookupItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        init {
            itemBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The item is looked up by the holder's current layout position at tap time, not
            // captured at bind time.
            val lookup = getItem(layoutPosition)
            clickListener(lookup)
        }

        fun bind(item: NewLookup) {
            itemBinding.setVariable(BR.lookup, item)
            // Applies the binding at once so the row shows this item before it is measured.
            itemBinding.executePendingBindings()
        }
    }
}
