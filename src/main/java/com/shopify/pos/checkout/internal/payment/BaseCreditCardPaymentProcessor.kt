/*
 * Stores card details and resumes failed credit card payments from their pending state, as a base
 * for concrete card processors. Card data goes to the card repository at the payable's payment URL
 * and comes back as a card session id, which is kept in a PendingPayment.CreditCard. On retry, a
 * pending payment that already has a session id skips this storing step and goes straight to
 * collect, together with the original payment.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

internal abstract class BaseCreditCardPaymentProcessor<T : Payable.Target>(
    open val cardRepository: CardRepository,
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes
) : PaymentProcessor<T>(payable, paymentRepository, paymentAttributes) {

    // Stores the card data only when the pending payment has no card session yet.
    private suspend fun vault(card: PendingPayment.CreditCard): Result<PendingPayment.CreditCard, CheckoutError> {
        // An empty session id marks card data that has not been stored yet; a card that already
        // has an id is returned as it is.
        return if (card.cardSessionId.isEmpty()) {
            // The new pending payment copies every field of the old one and adds the returned
            // session id.
            when (val storedCardResult = vault(card.cardData)) {
                is Result.Success -> Result.success(
                    PendingPayment.CreditCard(card.currency, card.requestToken, card.amount, card.tender, card.cardData, storedCardResult.value)
                )
                is Result.Error -> Result.error(storedCardResult.error)
            }
        } else Result.success(card)
    }

    protected suspend fun vault(data: CardData): Result<String, CheckoutError> {
        return try {
            // The repository returns the card session id string for the stored data.
            val result = cardRepository.storeCardData(payable.paymentUrl, data)
            Result.success(result)
        } catch (exception: CheckoutException) {
            Result.error(exception.error)
        } catch (exception: Exception) {
            Result.error(CheckoutError.Unknown("Failed to store credit card data", exception))
        }
    }

    protected fun Tender.toCardData(): CardData.Manual {
        // Use this only on manual credit card tenders; any other tender fails the cast with a
        // ClassCastException.
        val tender = this as Tender.CreditCard.Manual
        return CardData.Manual(tender.number, tender.month, tender.year, tender.verificationValue, tender.zip)
    }

    protected fun Payment.toPendingPayment(cardData: CardData, cardSessionId: String): PendingPayment.CreditCard {
        // The payment's tender must be a credit card tender, or the cast throws.
        return PendingPayment.CreditCard(currency, requestToken, amount, tender as Tender.CreditCard, cardData, cardSessionId)
    }

    override suspend fun retry(failure: ProcessPaymentFailure): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        // Without a pending payment there is nothing to resume, so the original failure comes back
        // unchanged.
        return if (failure.pendingPayment == null) {
            Result.error(failure)
        } else {
            // The pending payment is assumed to be a credit card one; any other kind fails the
            // cast.
            val pendingPayment  = failure.pendingPayment as PendingPayment.CreditCard
            when (val result = vault(pendingPayment)) {
                is Result.Success -> collect(result.value, failure.payment)
                is Result.Error -> {
                    // The rebuilt failure keeps the payment, the transactions and the pending
                    // payment that has not been stored, so another retry starts from the same
                    // state, but it carries the new storage error.
                    Result.error(
                        ProcessPaymentFailure(
                            failure.payment, failure.processedTransactions, failure.pendingPayment, result.error, ProcessPaymentFailure.PaymentMethod.CreditCard
                        )
                    )
                }
            }
        }
    }
}
