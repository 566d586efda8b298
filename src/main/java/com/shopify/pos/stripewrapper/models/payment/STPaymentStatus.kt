/*
 * Mirrors the SDK's PaymentStatus one to one. Each constant holds its SDK value, so from finds the
 * constant whose paymentStatus equals the one given.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentStatus

enum class STPaymentStatus(val paymentStatus: PaymentStatus) {
    NOT_READY(PaymentStatus.NOT_READY),
    READY(PaymentStatus.READY),
    WAITING_FOR_INPUT(PaymentStatus.WAITING_FOR_INPUT),
    PROCESSING(PaymentStatus.PROCESSING),
    ;

    companion object {
        fun from(paymentStatus: PaymentStatus): STPaymentStatus {
            return STPaymentStatus.values().first { it.paymentStatus == paymentStatus }
        }
    }
}
