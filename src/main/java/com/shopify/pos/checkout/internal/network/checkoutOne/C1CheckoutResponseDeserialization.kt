/*
 * Turns Checkout-One GraphQL fragments into Checkout domain objects, with the field-level
 * conversions done by the deserializers helpers. toCheckout merges a CheckoutProposal into an
 * existing local checkout and keeps the local value wherever a conversion yields null.
 * toExchangeCheckout builds a new Checkout from a Proposal plus caller-supplied tokens. It throws
 * a deserialization CheckoutException when the money totals or the currency code cannot be read.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.garvatro.fragment.CheckoutProposal
import com.garvatro.fragment.Proposal
import com.garvatro.type.TargetTerm
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toDeliveryGroups
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toMoney
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toCheckoutDiscount
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toPaymentLines
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toPaymentTypes
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toCurrencyCode
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toShippingAddress
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toShippingLine
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toTotalTax
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO

/**
 * GraphQL response deserialization functions for Checkout-One.
 */

/**
 * Converts a CheckoutProposal to a Checkout domain model.
 */
internal fun CheckoutProposal.toCheckout(localCheckout: Checkout): Checkout {
    // Fields not named in copy come from localCheckout, and currency is pinned to the local value,
    // so delivery groups are converted in the local currency too. For totalPrice, a null from
    // toMoney falls back to the local total, just as having payments does. For example, with no
    // payments and a running total of 10.00 the result is 10.00, but with one payment the local
    // total stays. A null from toDeliveryGroups likewise keeps the local groups.
    return localCheckout.copy(
        shippingAddress = delivery.fragments.deliveryTerms.toShippingAddress(localCheckout),
        shippingLine = delivery.fragments.deliveryTerms.toShippingLine(localCheckout.shippingLine),
        currency = localCheckout.currency,
        payments = payment.fragments.paymentTerms.toPaymentLines(localCheckout.payments),
        paymentTypes = payment.fragments.paymentTerms.toPaymentTypes(),
        // The running total is only taken over while no payments have been made yet
        totalPrice = this.runningTotal.fragments.moneyConstraint.toMoney().takeIf { localCheckout.payments.isEmpty() } ?: localCheckout.totalPrice,
        deliveryGroups = delivery.fragments.deliveryTerms.toDeliveryGroups(currency = localCheckout.currency) ?: localCheckout.deliveryGroups
    )
}

/**
 * Builds a fresh Checkout rather than copying a local one, so every field comes from the proposal
 * or the arguments. A null paymentUrl becomes an empty string.
 */
internal fun Proposal.toExchangeCheckout(paymentUrl: String?, sessionToken: String?, stagedExchangeToken: String, idempotencyKey: UUID): Checkout {

    // Each of these four conversions can return null; they are checked together below, before any
    // of them is used.
    val totalPrice = this.runningTotal.fragments.moneyConstraint.toMoney()
    val subtotalPrice = this.subtotalBeforeTaxesAndShipping.fragments.moneyConstraint.toMoney()
    val totalTax = this.tax.fragments.taxTerms.toTotalTax()
    val currencyCode = toCurrencyCode()

    // Both signatures and the target terms stay null when nonNegotiableTerms is absent. The last
    // two are also null when contents is empty, because only the first content entry is read.
    val signature = nonNegotiableTerms?.fragments?.nonNegotiableTerms?.signature
    val latestSignature: String? = nonNegotiableTerms?.fragments?.nonNegotiableTerms?.contents?.firstOrNull()?.signature
    val targetTerms: TargetTerm? = nonNegotiableTerms?.fragments?.nonNegotiableTerms?.contents?.firstOrNull()?.targetTerms

    // Only these four values are required; signature, contentSignature and targetTerm may be null
    // in the result.
    if (totalPrice == null || subtotalPrice == null || totalTax == null || currencyCode == null) {
        throw CheckoutException(CheckoutError.Network.Deserialization("A Key Item for Checkout Was Null"))
    }
    // The currency is built from the name of the converted code, and the same Currency is passed
    // to the discount conversion and the zero tip.
    val currency = Currency(currencyCode.name)

    // The tip always starts at zero in the proposal's currency, since no payment is taken from
    // this response.
    return Checkout(
        currency = currency,
        discount = this.discount.fragments.discountTerms.toCheckoutDiscount(currency),
        note = this.note.fragments.note.message,
        noteAttributes = this.note.fragments.note.customAttributes.associate { it.key to it.value },
        totalPrice = totalPrice,
        totalTip = Money(ZERO, currency),
        subtotalPrice = subtotalPrice,
        totalTax = totalTax,
        paymentUrl = paymentUrl ?: "",
        paymentTypes = payment.fragments.paymentTerms.toPaymentTypes(),
        sessionIdentifier = idempotencyKey,
        sessionToken = sessionToken,
        isClassicCheckout = false,
        stagedExchangeToken = stagedExchangeToken,
        signature = signature,
        contentSignature = latestSignature,
        targetTerm = targetTerms
    )
}
