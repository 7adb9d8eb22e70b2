/*
 * Shows setting items in a RecyclerView through data binding and reports taps. Each row binds its
 * SettingItem to the layout's setting variable and checks the Arabic or English button to match
 * the item's language. A tap passes that row's item to clickListener.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.g2e.BR
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.g2e.databinding.SettingsItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged, so every row rebinds.
     */
    var collection: List<SettingItem> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }
    var clickListener: (SettingItem) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SettingsItemBinding.inflate(
            layoutInflater, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val settingItem = collection[position]
        holder.bind(settingItem)
    }

    inner class ViewHolder(private val itemBinding: SettingsItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        init {
            itemBinding.root.setOnClickListener(this)
        }

        fun bind(item: SettingItem) {
            // data binding variable id of the item
            itemBinding.setVariable(BR.setting, item)
            // Applies the binding right away rather than on the next frame, so the row has its
            // values before it is measured.
            itemBinding.executePendingBindings()
            // Only the exact value "ar" checks the Arabic button; every other language checks
            // English.
            if (item.language == "ar") {
                itemBinding.languageSwitch.check(R.id.arabic_btn)
            } else {
                itemBinding.languageSwitch.check(R.id.english_btn)
            }
        }

        override fun onClick(v: View) {
            // layoutPosition indexes collection, so a tap reads the item that the row currently
            // shows.
            val item = collection[layoutPosition]
            clickListener.invoke(item)
        }

    }
}
