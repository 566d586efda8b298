/*
 * Pairs each wrapper status with one Stripe Terminal SDK payment intent status, so conversion goes
 * through a single lookup.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentIntentStatus

enum class STPaymentIntentStatus(private val paymentIntentStatus: PaymentIntentStatus) {
    CANCELED(PaymentIntentStatus.CANCELED),
    REQUIRES_CAPTURE(PaymentIntentStatus.REQUIRES_CAPTURE),
    REQUIRES_CONFIRMATION(PaymentIntentStatus.REQUIRES_CONFIRMATION),
    REQUIRES_PAYMENT_METHOD(PaymentIntentStatus.REQUIRES_PAYMENT_METHOD),
    SUCCEEDED(PaymentIntentStatus.SUCCEEDED);

    companion object {
        fun from(paymentIntentStatus: PaymentIntentStatus): STPaymentIntentStatus {
            // Scans the constants in declaration order; an SDK status with no pair here makes
            // first throw NoSuchElementException.
            return values().first { it.paymentIntentStatus == paymentIntentStatus }
        }
    }
}
