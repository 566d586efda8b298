/*
 * ProcessedPayment records the outcome of one payment request: its currency and request token, the
 * amount asked for, the amounts collected, given as change and tipped, and the transactions behind
 * them. The two companion invoke operators build it from either a Payment or a PendingPayment plus
 * that payment's transactions. They copy the identifying fields straight across and total the
 * collected and change amounts from the transaction list.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ProcessedPayment(
    @Contextual val currency: Currency,
    val requestToken: String,
    @Contextual val requestedAmount: BigDecimal,
    @Contextual val processedAmount: BigDecimal,
    @Contextual val changeAmount: BigDecimal,
    @Contextual val tipAmount: BigDecimal,
    val transactions: List<Transaction>
) {
    companion object {
        /**
         * Lets callers write ProcessedPayment(payment, transactions). Only a credit-card tender
         * supplies a tip, and every other tender falls back to ZERO, so tipAmount is never null.
         */
        operator fun invoke(
            payment: Payment,
            transactions: List<Transaction>
        ) = ProcessedPayment(
            currency = payment.currency,
            requestToken = payment.requestToken,
            requestedAmount = payment.amount,
            processedAmount = transactions.totalCollectedAmount,
            changeAmount = transactions.totalChangeAmount,
            tipAmount = (payment.tender as? Tender.CreditCard)?.tipAmount ?: ZERO,
            transactions = transactions
        )

        /**
         * Performs the same mapping for a PendingPayment, so a change to one overload should be
         * mirrored in the other.
         */
        operator fun invoke(
            payment: PendingPayment,
            transactions: List<Transaction>
        ) = ProcessedPayment(
            currency = payment.currency,
            requestToken = payment.requestToken,
            requestedAmount = payment.amount,
            processedAmount = transactions.totalCollectedAmount,
            changeAmount = transactions.totalChangeAmount,
            tipAmount = (payment.tender as? Tender.CreditCard)?.tipAmount ?: ZERO,
            transactions = transactions
        )
    }
}
