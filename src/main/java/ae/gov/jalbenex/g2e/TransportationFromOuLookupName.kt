/*
 * Turns a NewLookup into display text by returning its name unchanged.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.NewLookup

internal object TransportationFromOuLookupName : (NewLookup) -> CharSequence {

    override fun invoke(it: NewLookup): CharSequence {
        return it.name
    }
}
