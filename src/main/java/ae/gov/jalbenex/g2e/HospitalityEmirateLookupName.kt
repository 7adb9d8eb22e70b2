/*
 * Stateless function object that maps a NewLookup to its name for display.
 */
package ae.gov.jalbenex.g2e

internal object HospitalityEmirateLookupName : kotlin.jvm.functions.Function1<ae.gov.jalbenex.data.realm.NewLookup, kotlin.CharSequence> {
    override fun invoke(it: ae.gov.jalbenex.data.realm.NewLookup): kotlin.CharSequence {
        return it.getName()
    }
}
