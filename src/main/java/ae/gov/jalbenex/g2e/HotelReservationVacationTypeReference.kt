/*
 * Binds the activity's vacationType property as a mutable property reference tied to one receiver.
 * get reads its VacationRequesttype and set assigns a new one.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HotelReservationVacationTypeReference(receiver: HotelReservationActivity?) : MutablePropertyReference0Impl(
        receiver,
        HotelReservationActivity::class.java,
        "vacationType",
        "getVacationType()Lae/gov/jalbenex/data/realm/VacationRequesttype;",
0) {
    override fun get() = (receiver as HotelReservationActivity).vacationType

    /**
     * The incoming value must be a VacationRequesttype; otherwise the cast throws and vacationType
     * is left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as HotelReservationActivity).vacationType = value as VacationRequesttype
    }
}
