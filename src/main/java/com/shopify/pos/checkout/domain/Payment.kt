/*
 * Models a checkout payment whose request token lives outside the data-class constructor, so
 * equals, hashCode and toString ignore it and every copy() draws a fresh random token. The
 * secondary constructor and withRequestToken pass a supplied token through cleanseUUID, and mask
 * restores the original token after swapping in a masked tender.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.internal.CheckoutTransactionTypeSerializer
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import java.math.BigDecimal
import kotlin.math.min
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    @Contextual
    val currency: Currency = Currency("USD"),
    @Contextual
    val amount: BigDecimal,
    val tender: Tender,
    @Serializable(CheckoutTransactionTypeSerializer::class)
    val transactionType: CheckoutTransactionType,
    val target: Payable.Target? = null,
    val test: Boolean? = null,
) {
    // Not part of equals/hashCode/toString; a fresh token is generated unless one is given
    var requestToken: String = stripeSafeUUID()
        private set

    constructor(
        currency: Currency = Currency("USD"),
        amount: BigDecimal,
        requestToken: String,
        tender: Tender,
        transactionType: CheckoutTransactionType,
        target: Payable.Target? = null,
        test: Boolean? = null,
    ) : this(currency, amount, tender, transactionType, target, test) {
        // The primary constructor has already set a random token; this overwrites it, so "ab-cd"
        // is stored as "abcd".
        this.requestToken = cleanseUUID(requestToken)
    }

    internal fun withRequestToken(requestToken: String): Payment {
        // copy() runs the primary constructor and gets a new random token, which is replaced on
        // the next line.
        val payment = copy()
        payment.requestToken = cleanseUUID(requestToken)
        return payment
    }

    companion object {
        // Removes dashes and keeps at most 32 characters
        private fun cleanseUUID(s: String): String {
            val stripped = s.replace("-", "")
            // A 36-character UUID string loses its four dashes and keeps all 32 characters;
            // shorter input is kept whole.
            return stripped.substring(0, min(32, stripped.length))
        }

        internal fun stripeSafeUUID(): String = cleanseUUID(UUID.randomUUID().toString())
    }
}

private const val MAX_REQUEST_TOKEN_LENGTH = 32

/**
 * Returns a copy with the tender masked for manually keyed credit cards and gift cards.
 */
fun Payment.mask(): Payment = when (tender) {
    is Tender.CreditCard.Manual -> copy(tender = tender.mask()).withRequestToken(requestToken)
    is Tender.GiftCard -> copy(tender = tender.mask()).withRequestToken(requestToken)
    else -> this
}
