package ae.gov.jalbenex.g2e

import kotlin.reflect.KMutableProperty0

// Reference to the activity's displayToDate property
internal class VacationDisplayToDateReference(activity: VacationRequestActivity) :
    KMutableProperty0<String> by activity::displayToDate
