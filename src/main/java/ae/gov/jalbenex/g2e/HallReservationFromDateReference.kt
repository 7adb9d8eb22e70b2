/*
 * Bound, writable reference to a HallReservationRequestActivity's fromDate, with get and set
 * reaching that Calendar on the stored receiver.
 */
package ae.gov.jalbenex.g2e

internal class HallReservationFromDateReference(receiver: HallReservationRequestActivity) : kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, ae.gov.jalbenex.g2e.HallReservationRequestActivity::class.java, "fromDate", "getFromDate()Ljava/util/Calendar;", 0) {
    override fun get(): kotlin.Any? {
        return (receiver as ae.gov.jalbenex.g2e.HallReservationRequestActivity).fromDate
    }
    /**
     * A null or non-Calendar value fails the cast and throws.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as ae.gov.jalbenex.g2e.HallReservationRequestActivity).fromDate = value as java.util.Calendar
    }
}
