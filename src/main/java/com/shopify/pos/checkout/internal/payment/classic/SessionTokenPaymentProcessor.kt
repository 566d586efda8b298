/*
 * Handles a manually entered card that is identified by a session token. process requires the
 * payment's tender to be Tender.CreditCard.ManualSessionToken. It copies the session id, masked
 * PAN and zip into CardData.ManualSessionToken, turns the payment into a pending payment keyed by
 * that session id, and passes both to the base class's collect.
 */
package com.shopify.pos.checkout.internal.payment.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.internal.payment.BaseCreditCardPaymentProcessor
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

internal open class SessionTokenPaymentProcessor<T : Payable.Target>(
    override val cardRepository: CardRepository,
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
) : BaseCreditCardPaymentProcessor<T>(
    cardRepository = cardRepository,
    payable = payable,
    paymentRepository = paymentRepository,
    paymentAttributes = paymentAttributes,
) {

    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        // Precondition: any other tender type throws ClassCastException here, before any card data
        // is built.
        val tender = payment.tender as Tender.CreditCard.ManualSessionToken

        // The second cast reads the same tender, so cardSessionId comes from the same object as
        // maskedPan and zip.
        val cardData = CardData.ManualSessionToken(
            cardSessionId = (payment.tender as Tender.CreditCard.ManualSessionToken).cardSessionId,
            maskedPan = tender.maskedPan,
            zip = tender.zip
        )
        // The card session id is the second argument to toPendingPayment, next to the card data.
        val pendingPayment = payment.toPendingPayment(cardData, cardData.cardSessionId)
        // collect gets both the pending payment and the original payment.
        return collect(pendingPayment, payment)
    }
}
