/*
 * When run, attaches click listeners to the settings screen's two groups. Views in the request
 * group get a SettingsRequestGroupClickListener built from this object, and views in the incident
 * group open IncidentsListActivity.
 */
package ae.gov.jalbenex.g2e

import android.content.Intent
import androidx.constraintlayout.widget.Group

internal class SettingsGroupClickListenersSetup(val activity: SettingsActivity): Runnable{

    override fun run( ){

        // Both groups must already be in the activity's inflated layout, so run this only after
        // the content view is set.
        val requestGroup = activity.findViewById<Group>(R.id.requestGroup)
        //setting the click listener
        requestGroup.setAllOnClickListener(SettingsRequestGroupClickListener(this))

        val incidentGroup = activity.findViewById<Group>(R.id.incidentGroup)
        incidentGroup.setAllOnClickListener {
            val incidentIntent = Intent(activity, IncidentsListActivity::class.java)
            activity.startActivity(incidentIntent)
        }
    }

}
