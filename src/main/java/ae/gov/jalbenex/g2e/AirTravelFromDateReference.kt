/*
 * Bound, mutable property reference to an AirTravelRequestActivity's fromDate. get returns the
 * receiver's current Calendar. set casts the value to Calendar, so any other type throws
 * ClassCastException.
 */
package ae.gov.jalbenex.g2e

import java.util.Calendar

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AirTravelFromDateReference(receiver: AirTravelRequestActivity) :
    MutablePropertyReference0Impl(receiver, AirTravelRequestActivity::class.java, "fromDate", "getFromDate()Ljava/util/Calendar;", 0) {

    override fun get(): Any? {
        return (receiver as AirTravelRequestActivity).fromDate
    }
    override fun set(value: Any?) {
        (receiver as AirTravelRequestActivity).fromDate = value as Calendar
    }
}
