/*
 * Bound, mutable property reference to an AirTravelRequestActivity's toDate. get reads the
 * receiver's Calendar, and set casts the value to Calendar, so any other type throws
 * ClassCastException.
 */
package ae.gov.jalbenex.g2e

import java.util.Calendar

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AirTravelToDateReference(receiver: AirTravelRequestActivity) :
    MutablePropertyReference0Impl(receiver, AirTravelRequestActivity::class.java, "toDate", "getToDate()Ljava/util/Calendar;", 0) {

    override fun get(): Any? {
        return (receiver as AirTravelRequestActivity).toDate
    }
    override fun set(value: Any?) {
        (receiver as AirTravelRequestActivity).toDate = value as Calendar
    }
}
