/*
 * Binds the activity's displayToDate property as a mutable property reference. get returns the
 * receiver's current string, and set stores a new one.
 */
package ae.gov.jalbenex.g2e

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HotelReservationDisplayToDateReference(receiver: HotelReservationActivity?) : MutablePropertyReference0Impl(
        receiver,
        HotelReservationActivity::class.java,
        "displayToDate",
        "getDisplayToDate()Ljava/lang/String;",
0) {
    override fun get() = (receiver as HotelReservationActivity).displayToDate

    /**
     * The value is cast to String before it is assigned, and a value of another type throws.
     */
    override fun set(value: Any?) {
        (receiver as HotelReservationActivity).displayToDate = value as String
    }
}
