package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype
import kotlin.reflect.KMutableProperty0

// Reference to the activity's vacationType property
internal class VacationTypeReference(activity: VacationRequestActivity) :
    KMutableProperty0<VacationRequesttype> by activity::vacationType
