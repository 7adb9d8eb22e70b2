package ae.gov.jalbenex.g2e

import kotlin.reflect.KMutableProperty0

// Reference to the activity's displayFromDate property
internal class VacationDisplayFromDateReference(activity: VacationRequestActivity) :
    KMutableProperty0<String> by activity::displayFromDate
