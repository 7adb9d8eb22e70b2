/*
 * Binds the activity's requestType property as a mutable property reference carrying its name and
 * getter signature. get reads the current VacationRequesttype and set replaces it on the same
 * receiver.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HotelReservationRequestTypeReference(receiver: HotelReservationActivity?) : MutablePropertyReference0Impl(
        receiver,
        HotelReservationActivity::class.java,
        "requestType",
        "getRequestType()Lae/gov/jalbenex/data/realm/VacationRequesttype;",
0) {
    override fun get() = (receiver as HotelReservationActivity).requestType

    /**
     * Only a VacationRequesttype passes the cast; anything else throws before the property
     * changes.
     */
    override fun set(value: Any?) {
        (receiver as HotelReservationActivity).requestType = value as VacationRequesttype
    }
}
