/*
 * Binds InquiryRequestActivity's inquiryRequestType as a mutable property reference. get returns
 * the receiver's current VacationRequesttype, and set replaces it.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.realm.VacationRequesttype

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InquiryRequestTypeReference(receiver: InquiryRequestActivity?) : MutablePropertyReference0Impl(
        receiver,
        InquiryRequestActivity::class.java,
        "inquiryRequestType",
        "getInquiryRequestType()Lae/gov/jalbenex/data/realm/VacationRequesttype;",
0) {
    override fun get() = (receiver as InquiryRequestActivity).inquiryRequestType

    /**
     * The value is cast to VacationRequesttype, so a value of any other type throws here.
     */
    override fun set(value: Any?) {
        (receiver as InquiryRequestActivity).inquiryRequestType = value as VacationRequesttype
    }
}
