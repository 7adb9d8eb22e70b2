/*
 * Gives the display text of a booking-purpose lookup by returning its name.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.NewLookup

internal object HotelBookingPurposeLookupName : (NewLookup) -> CharSequence {
    override fun invoke(it: NewLookup): CharSequence = it.name
}
