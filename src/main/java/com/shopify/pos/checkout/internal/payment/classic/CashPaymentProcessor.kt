/*
 * Turns a classic cash Payment into a PendingPayment.Cash and passes it, with the original
 * Payment, to the inherited collect step, returning that result unchanged. The tender supplies
 * amountIn, and amountOut is the payment amount minus that amountIn, using the minus operator from
 * the shared models.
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
import com.shopify.pos.kmmshared.models.minus

internal class CashPaymentProcessor<T : Payable.Target>(
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
) : PaymentProcessor<T>(payable, paymentRepository, paymentAttributes) {

    /**
     * Each cast to Tender.Cash throws ClassCastException for any other tender instead of returning
     * Result.Error, so callers must pick this processor by tender type.
     */
    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        return collect(
            PendingPayment.Cash(
                currency = payment.currency,
                requestToken = payment.requestToken,
                amount = payment.amount,
                tender = payment.tender as Tender.Cash,
                amountIn = (payment.tender as Tender.Cash).amountIn,
                amountOut = payment.amount - (payment.tender as Tender.Cash).amountIn,
                test = payment.test,
            ),
            payment
        )
    }
}
