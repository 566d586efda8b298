/*
 * Wraps a classic gift card Payment in a PendingPayment.GiftCard, copying currency, request token
 * and amount and taking the card code from the tender. It hands this, with the original Payment,
 * to the inherited collect step and returns that step's result.
 */
package com.shopify.pos.checkout.internal.payment.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.internal.payment.PaymentProcessor
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

internal class GiftCardPaymentProcessor<T : Payable.Target>(
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
) : PaymentProcessor<T>(payable, paymentRepository, paymentAttributes) {

    /**
     * The tender must be Tender.GiftCard, or the cast throws ClassCastException instead of
     * returning Result.Error, so callers have to pick this processor by tender type.
     */
    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        return collect(
            PendingPayment.GiftCard(
                currency = payment.currency,
                requestToken = payment.requestToken,
                amount = payment.amount,
                tender = payment.tender as Tender.GiftCard,
                code = (payment.tender as Tender.GiftCard).code,
            ),
            payment
        )
    }
}
