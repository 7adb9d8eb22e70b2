/*
 * Bound, writable reference to a FlexibleHoursRequestActivity's flexibleHourType, whose get and
 * set read and write that property on the stored receiver.
 */
package ae.gov.jalbenex.g2e

internal class FlexibleHourTypeReference(receiver: FlexibleHoursRequestActivity) : kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, ae.gov.jalbenex.g2e.FlexibleHoursRequestActivity::class.java, "flexibleHourType", "getFlexibleHourType()Lae/gov/jalbenex/data/realm/VacationRequesttype;", 0) {
    override fun get(): kotlin.Any? {
        return (receiver as ae.gov.jalbenex.g2e.FlexibleHoursRequestActivity).flexibleHourType
    }
    /**
     * Null is accepted, since the cast is to a nullable type.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as ae.gov.jalbenex.g2e.FlexibleHoursRequestActivity).flexibleHourType = value as ae.gov.jalbenex.data.realm.VacationRequesttype?
    }
}
