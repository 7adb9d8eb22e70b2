/*
 * Binds InquiryRequestActivity's inquirySectionRequestType as a mutable property reference. This
 * is separate from inquiryRequestType, so the two request-type choices are tracked independently.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InquirySectionRequestTypeReference(receiver: InquiryRequestActivity?) : MutablePropertyReference0Impl(
        receiver,
        InquiryRequestActivity::class.java,
        "inquirySectionRequestType",
        "getInquirySectionRequestType()Lae/gov/jalbenex/data/realm/VacationRequesttype;",
0) {
    override fun get() = (receiver as InquiryRequestActivity).inquirySectionRequestType

    /**
     * The cast requires a VacationRequesttype, and a value of any other type throws before the
     * property is written.
     */
    override fun set(value: Any?) {
        (receiver as InquiryRequestActivity).inquirySectionRequestType = value as VacationRequesttype
    }
}
