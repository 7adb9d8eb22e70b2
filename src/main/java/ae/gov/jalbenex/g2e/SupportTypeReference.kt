/*
 * Gives get and set access to a SupportRequestActivity's supportType by casting the bound receiver
 * on each call.
 */
package ae.gov.jalbenex.g2e

// Mutable property reference to SupportRequestActivity.supportType
internal class SupportTypeReference(receiver: SupportRequestActivity) : kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, SupportRequestActivity::class.java, "supportType", "getSupportType()Lae/gov/jalbenex/data/realm/VacationRequesttype;", 0) {
    override fun get(): Any? {
        return ((receiver) as ae.gov.jalbenex.g2e.SupportRequestActivity).supportType
    }

    /**
     * A value that is null or not a VacationRequesttype makes this cast throw.
     */
    override fun set(value: Any?) {
        ((receiver) as ae.gov.jalbenex.g2e.SupportRequestActivity).supportType = value as ae.gov.jalbenex.data.realm.VacationRequesttype
    }

}
