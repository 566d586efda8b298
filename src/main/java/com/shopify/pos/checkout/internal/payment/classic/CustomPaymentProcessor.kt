/*
 * Builds a PendingPayment.Custom from a classic Payment whose tender is Tender.Custom, copying
 * currency, request token and amount and taking the name from the tender. It then passes this,
 * with the original Payment, to the inherited collect step and returns that result unchanged.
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

internal class CustomPaymentProcessor<T : Payable.Target>(
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
) : PaymentProcessor<T>(payable, paymentRepository, paymentAttributes) {

    /**
     * A tender of any other type makes the cast throw ClassCastException rather than yield a
     * ProcessPaymentFailure.
     */
    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        return collect(
            PendingPayment.Custom(
                currency = payment.currency,
                requestToken = payment.requestToken,
                amount = payment.amount,
                tender = payment.tender as Tender.Custom,
                name = (payment.tender as Tender.Custom).name,
            ),
            payment
        )
    }
}
