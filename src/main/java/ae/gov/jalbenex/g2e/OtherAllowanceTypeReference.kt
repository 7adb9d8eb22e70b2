/*
 * Implements a Kotlin mutable property reference bound to one OtherAllowanceRequestActivity, so
 * reading or writing it reads or assigns that activity's otherAllowanceType.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the activity's otherAllowanceType property
internal class OtherAllowanceTypeReference(activity: OtherAllowanceRequestActivity) :MutablePropertyReference0Impl(activity,
    OtherAllowanceRequestActivity::class.java,"otherAllowanceType","getOtherAllowanceType()Lae/gov/jalbenex/data/realm/VacationRequesttype;",0) {

    override fun get(): Any? {
        return (receiver as OtherAllowanceRequestActivity).otherAllowanceType
    }

    /**
     * The cast throws on any value that is not a VacationRequesttype, including null, instead of
     * storing it.
     */
    override fun set(value: Any?) {
        (receiver as OtherAllowanceRequestActivity).otherAllowanceType = value as VacationRequesttype
    }
}
