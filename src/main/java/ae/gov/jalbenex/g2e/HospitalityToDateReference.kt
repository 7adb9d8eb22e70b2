/*
 * Bound, writable reference to a HospitalityRequestServiceActivity's toDate, with get and set
 * reaching that Calendar on the stored receiver.
 */
package ae.gov.jalbenex.g2e

internal class HospitalityToDateReference(receiver: HospitalityRequestServiceActivity) : kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, ae.gov.jalbenex.g2e.HospitalityRequestServiceActivity::class.java, "toDate", "getToDate()Ljava/util/Calendar;", 0) {
    override fun get(): kotlin.Any? {
        return (receiver as ae.gov.jalbenex.g2e.HospitalityRequestServiceActivity).toDate
    }
    /**
     * A null or non-Calendar value fails the cast and throws.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as ae.gov.jalbenex.g2e.HospitalityRequestServiceActivity).toDate = value as java.util.Calendar
    }
}
