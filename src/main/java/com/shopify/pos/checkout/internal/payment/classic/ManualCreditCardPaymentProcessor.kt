/*
 * Processes a manually keyed credit card payment in two ordered steps: it turns the tender into
 * card data and vaults it through the inherited vault call, then builds the pending payment with
 * the returned token and passes it to collect. A vaulting error ends processing early as a
 * ManualCredit failure, and collect is never reached.
 */
package com.shopify.pos.checkout.internal.payment.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.internal.payment.BaseCreditCardPaymentProcessor
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

internal open class ManualCreditCardPaymentProcessor<T : Payable.Target>(
    override val cardRepository: CardRepository,
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
) : BaseCreditCardPaymentProcessor<T>(cardRepository, payable, paymentRepository, paymentAttributes) {

    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        val data = payment.tender.toCardData()
        // On failure the pending payment is still built from the card data but with an empty
        // token, and the failure carries an empty list and the vaulting error.
        val token = when (val vaulted = vault(data)) {
            is Result.Success -> vaulted.value
            is Result.Error -> return Result.Error(
                ProcessPaymentFailure(
                    payment,
                    emptyList(),
                    payment.toPendingPayment(data, ""),
                    vaulted.error,
                    ProcessPaymentFailure.PaymentMethod.ManualCredit
                )
            )
        }
        return collect(payment.toPendingPayment(data, token), payment)
    }
}
