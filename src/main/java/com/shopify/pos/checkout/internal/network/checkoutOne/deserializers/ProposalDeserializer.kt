/*
 * Turns pending payments into processed payments that record the full amount as one successful
 * sale transaction. toProcessedPayment chooses a gateway name and transaction details for each
 * payment kind. Every kind except cash goes through the private processedPayment builder, which
 * stamps the current time and uses the request token as the unique token. Cash builds its
 * ProcessedPayment directly from the pending payment, so its amountOut comes from that payment
 * instead of a default. toCurrencyCode reads the currency of a proposal's running total.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.Proposal
import com.garvatro.type.CurrencyCode
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.lastDigits
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.payments.CardBrand
import java.math.BigDecimal

/**
 * Null when the running total is not a money value constraint or has no value.
 */
internal fun Proposal.toCurrencyCode(): CurrencyCode? = runningTotal.fragments.moneyConstraint.asMoneyValueConstraint?.value?.currencyCode

internal fun PendingPayment.toProcessedPayment(): ProcessedPayment =
    when (this) {
        is PendingPayment.StripeCreditCard -> {
            // The cast throws if a StripeCreditCard holds any other kind of card data.
            val stripeCardData = cardData as CardData.Stripe
            // The brand is the card network, unless the network is UNKNOWN, in which case the
            // brand string from the card data is used.
            this.processedPayment(
                tipAmount = tender.tipAmount,
                amountOut = this.amount,
                gateway = "stripe",
                details =
                TransactionDetails.StripeCreditCard(
                    paymentIntentId = stripeCardData.paymentIntentId,
                    paymentDevice = stripeCardData.device,
                    lastDigits = stripeCardData.last4,
                    brand = if (stripeCardData.network == CardBrand.UNKNOWN) stripeCardData.brand else stripeCardData.network.toString(),
                ),
            )
        }
        is PendingPayment.CreditCard -> {
            // Brand is left empty here. toPaymentLines later fills it from the server payment line
            // whose stableId equals this requestToken.
            this.processedPayment(
                tipAmount = tender.tipAmount,
                amountOut = this.amount,
                gateway = "shopify_payments",
                details = TransactionDetails.CreditCard(
                    brand = "",
                    lastDigits = getLastDigitsOfCardData(this),
                    vaultedCardSessionId = cardSessionId,
                ),
            )
        }
        is PendingPayment.GiftCard -> {
            // Gift cards take the default zero tip and amountOut, and a missing giftCardId becomes
            // an empty string.
            this.processedPayment(
                gateway = "gift_card",
                details =
                TransactionDetails.GiftCard(
                    giftCardId = this.tender.giftCardId ?: "",
                    code = this.tender.code,
                    lastCharacters = this.tender.code.lastDigits(),
                    balance = this.tender.balance,
                ),
            )
        }

        is PendingPayment.Cash -> ProcessedPayment(
            this,
            transactions = listOf(
                Transaction(
                    currency = this.currency,
                    amount = this.amount,
                    amountOut = this.amountOut,
                    kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS,
                    gateway = "cash",
                    details = TransactionDetails.Cash(
                        amountIn = this.amountIn,
                    ),
                    uniqueToken = this.requestToken,
                    createdAt = DateUtils.run { currentTime().toShopifyFormat() },
                ),
            ),
        )

        is PendingPayment.Custom -> {
            // The custom method's name is used as both the gateway and the detail name.
            this.processedPayment(
                gateway = this.name,
                details = TransactionDetails.Custom(
                    name = this.name,
                ),
            )
        }
    }

/**
 * Gives an empty string for an EMV card without a masked PAN and for any card data kind not
 * listed.
 */
private fun getLastDigitsOfCardData(card: PendingPayment.CreditCard) =
    when (val cardData = card.cardData) {
        is CardData.Emv -> cardData.maskedPan?.lastDigits() ?: ""
        is CardData.Swipe -> cardData.maskedPan.lastDigits()
        is CardData.Manual -> cardData.number.lastDigits()
        is CardData.ManualSessionToken -> cardData.maskedPan.lastDigits()
        else -> ""
    }

/**
 * Assumes the whole amount was collected, so changeAmount is always zero and processedAmount equals
 * amount.
 */
private fun PendingPayment.processedPayment(
    tipAmount: BigDecimal = ZERO,
    amountOut: BigDecimal = ZERO,
    gateway: String,
    details: TransactionDetails,
): ProcessedPayment {
    // isDelayedCaptureOfPaymentSupported is true only for a card-reader tender whose configuration
    // sets teldeDorDelayedCaptureSupported. Every other tender gets false.
    return ProcessedPayment(
        currency = this.currency,
        requestToken = this.requestToken,
        requestedAmount = this.amount,
        processedAmount = this.amount,
        changeAmount = ZERO,
        tipAmount = tipAmount,
        transactions =
        listOf(
            Transaction(
                currency = this.currency,
                amount = this.amount,
                amountOut = amountOut,
                kind = Transaction.Kind.SALE,
                status = Transaction.Status.SUCCESS,
                gateway = gateway,
                details = details,
                uniqueToken = this.requestToken,
                createdAt = DateUtils.run { currentTime().toShopifyFormat() },
                isDelayedCaptureOfPaymentSupported = (this.tender as? Tender.CreditCard.CardReader)?.configuration?.teldeDorDelayedCaptureSupported
                    ?: false,
            ),
        ),
    )
}
