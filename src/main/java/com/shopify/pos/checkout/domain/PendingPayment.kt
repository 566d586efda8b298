/*
 * Models a pending payment as one of five variants that share tender, amount, currency and request
 * token, each adding its own data. The extension function maps any variant to the payment-method
 * kind reported on a processing failure. Because the class is sealed, that when is exhaustive, so
 * adding a variant requires a new branch there.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.kmmshared.models.Currency
import java.math.BigDecimal

sealed class PendingPayment {
    abstract val tender: Tender
    abstract val amount: BigDecimal
    abstract val currency: Currency
    abstract val requestToken: String

    /**
     * Carries card data plus a card session id, with the tender narrowed to Tender.CreditCard.
     */
    class CreditCard(
        override val currency: Currency,
        override val requestToken: String,
        override val amount: BigDecimal,
        override val tender: Tender.CreditCard,
        val cardData: CardData,
        val cardSessionId: String,
    ) : PendingPayment()

    class Custom(
        override val currency: Currency,
        override val requestToken: String,
        override val amount: BigDecimal,
        override val tender: Tender.Custom,
        val name: String
    ) : PendingPayment()

    /**
     * test is nullable and defaults to null, so callers can omit it.
     */
    class Cash(
        override val currency: Currency,
        override val requestToken: String,
        override val amount: BigDecimal,
        override val tender: Tender.Cash,
        val amountIn: BigDecimal,
        val amountOut: BigDecimal,
        val test: Boolean? = null
    ) : PendingPayment()

    /**
     * Uses the same Tender.CreditCard as CreditCard but has no session id.
     */
    class StripeCreditCard(
        override val currency: Currency,
        override val requestToken: String,
        override val amount: BigDecimal,
        override val tender: Tender.CreditCard,
        val cardData: CardData,
    ) : PendingPayment()

    class GiftCard(
        override val currency: Currency,
        override val requestToken: String,
        override val amount: BigDecimal,
        override val tender: Tender.GiftCard,
        val code: String,
    ) : PendingPayment()
}

/**
 * A StripeCreditCard gets a network-specific failure only when its cardData is CardData.Stripe.
 * Any other CardData falls back to the plain CreditCard kind.
 */
fun PendingPayment.toFailedPaymentMethod(): ProcessPaymentFailure.PaymentMethod =
    when (this) {
        is PendingPayment.CreditCard -> ProcessPaymentFailure.PaymentMethod.CreditCard
        is PendingPayment.Custom -> ProcessPaymentFailure.PaymentMethod.Custom
        is PendingPayment.Cash -> ProcessPaymentFailure.PaymentMethod.Cash
        is PendingPayment.StripeCreditCard -> cardData.let { cardData ->
            (cardData as? CardData.Stripe)?.let { stripeCardData ->
                ProcessPaymentFailure.PaymentMethod.StripeCreditCard(stripeCardData.network)
            } ?: ProcessPaymentFailure.PaymentMethod.CreditCard
        }
        is PendingPayment.GiftCard -> ProcessPaymentFailure.PaymentMethod.GiftCard
    }
