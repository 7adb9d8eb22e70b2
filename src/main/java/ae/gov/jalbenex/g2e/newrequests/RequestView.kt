/*
 * Describes one entry in a list of new request types, along with a DiffUtil callback that list
 * adapters can use to compare entries.
 */
package ae.gov.jalbenex.g2e.newrequests

import androidx.recyclerview.widget.DiffUtil

data class RequestView(val name:String, val description: String, val iconResource: Int, val activityClass: String) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RequestView> = object: DiffUtil.ItemCallback<RequestView>() {
            override fun areItemsTheSame(oldItem: RequestView, newItem: RequestView): Boolean {
                // Two entries count as the same item when they name the same activity class; their
                // contents compare all four fields through data class equality.
                return oldItem.activityClass == newItem.activityClass
            }

            override fun areContentsTheSame(oldItem: RequestView, newItem: RequestView): Boolean {
                return oldItem == newItem
            }

        }
    }
}
