package ae.gov.jalbenex.g2e

import android.content.Intent
import android.view.View

// Opens the requests list from the activity that owns the posted closure
internal class SettingsRequestGroupClickListener(val owner: SettingsGroupClickListenersSetup) :
    (View) -> Unit {
    /**
     * Reads the activity through owner on each click, so the intent starts from that activity.
     */
    override fun invoke(it: View) {
        val i = Intent(owner.activity, RequestsListActivity::class.java)
        owner.activity.startActivity(i)
    }
}
