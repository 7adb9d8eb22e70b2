/*
 * Binds the activity's displayFromDate property as a mutable property reference. get reads the
 * current string from the receiver, and set writes a new value back to it.
 */
package ae.gov.jalbenex.g2e

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HotelReservationDisplayFromDateReference(receiver: HotelReservationActivity?) : MutablePropertyReference0Impl(
        receiver,
        HotelReservationActivity::class.java,
        "displayFromDate",
        "getDisplayFromDate()Ljava/lang/String;",
0) {
    override fun get() = (receiver as HotelReservationActivity).displayFromDate

    /**
     * The value is cast to String, so any other type makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as HotelReservationActivity).displayFromDate = value as String
    }
}
