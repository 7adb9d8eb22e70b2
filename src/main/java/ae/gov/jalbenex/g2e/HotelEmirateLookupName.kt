/*
 * Gives the display text of an emirate lookup by returning its name.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.NewLookup

internal object HotelEmirateLookupName : (NewLookup) -> CharSequence {
    override fun invoke(it: NewLookup): CharSequence = it.name
}
