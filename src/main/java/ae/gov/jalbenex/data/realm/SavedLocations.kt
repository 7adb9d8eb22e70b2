/*
 * Pairs a name with an Android Location value.
 */
package ae.gov.jalbenex.data.realm

import android.location.Location

data class SavedLocations(val name: String, val location: Location)
