/*
 * Defines the closed set of events a payment flow can emit: card-handling events under Card and
 * payment-outcome events under Payment, with Stripe-specific outcomes nested in Payment.Stripe.
 * Events without data are singleton objects, so they compare by identity, while events with data
 * carry a reason, a decline code or CardData. Because the hierarchy is sealed, a when over
 * PaymentEvent can be exhaustive without an else branch.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.RefundFailureReason

internal sealed class PaymentEvent {
    sealed class Card : PaymentEvent() {
        object MultipleCardsDetected : Card()
        object RequestCardRemoval : Card()
        object ReferToYourPaymentDevice : Card()
        object CanadianInteracCardInserted : Card()
        object ReadAttemptsExceeded : Card()
        object WaitingForCard : Card()
        object CardInserted : Card()
        object CardRemoved : Card()
        object ChiplessCardInserted : Card()
        object TapFailed : Card()
        object TapFailedCardInsertRequired : Card()
        object SwipeFailed : Card()
        object TransactionTimeout : Card()
    }

    sealed class Payment : PaymentEvent() {

        class PaymentCancelled(val reason: PaymentCancellationReason) : Payment()
        object PaymentDeclined : Payment()
        object NoEmvApps : Payment()
        class RequestSale(val cardData: CardData) : Payment()
        /**
         * Acts only as a grouping: each type nested here extends Payment directly, not Stripe, so
         * an is-check against Stripe matches none of them and callers must test each nested type
         * by name.
         */
        sealed class Stripe : Payment() {
            object PaymentPrepared : Payment()
            class PreparingPaymentFailed(val reason: PreparePaymentFailureReason) : Payment()
            class PaymentCollectionFailed(val reason: PaymentCancellationReason) : Payment()
            object RequestProcessing : Payment()
            data class Authorized(val cardData: CardData.StripeData) : Payment()
            /**
             * cardData defaults to null, so a decline can be reported from its decline code alone.
             */
            data class Declined(
                val declineCode: String,
                val cardData: CardData.StripeData? = null,
            ) : Payment()
            object DeclinedByReader : Payment()
            object ChipCardDetected : Payment()
            data class RefundSucceeded(var cardData: CardData.StripeRefundData) : Payment()
            data class RefundFailed(val reason: RefundFailureReason) : Payment()
            data class RefundCancelled(val reason: PaymentCancellationReason) : Payment()
            object Disconnected : Payment()
            data class OfflinePaymentProcessed(val cardData: CardData.StripeData) : Payment()
        }
    }
}
