package ae.gov.jalbenex.g2e

import java.util.Date

import kotlin.reflect.KMutableProperty0

// Bound reference to the activity's dateTime2 property
internal class TransportationDateTime2Reference(
    activity: TransportationRequestActivity
) : KMutableProperty0<Date?> by activity::dateTime2
