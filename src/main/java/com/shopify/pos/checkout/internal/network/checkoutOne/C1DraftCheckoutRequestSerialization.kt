/*
 * Turns a local DraftCheckout into the SessionNegotiationInput sent to negotiate a checkout
 * session, holding one PurchaseProposalInput. Each section of the proposal comes from its own
 * serializer extension, applied to the checkout, its line items or its currency. The flags passed
 * to toProposal only reach the tax and delivery serializers.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.PurchaseProposalInput
import com.garvatro.type.SessionNegotiationInput
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toAttributionInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toBuyerIdentityTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDeliveryTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDeliveryTermsWithGroupingInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDiscountsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toInventoryTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toMerchandiseInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toNoteInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toPaymentInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toReductionInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSaleAttributionsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toCurrencyCode
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toTaxTermInput

/**
 * Wraps the purchase proposal in the negotiation input. Every argument defaults to false or null
 * and is only forwarded, never read here.
 */
internal fun DraftCheckout.toProposal(
    taxInclusive: Boolean = false,
    shippingIncluded: Boolean = false,
    groupingKey: String? = null
): SessionNegotiationInput = SessionNegotiationInput(
    purchaseProposal = toPurchaseProposalInput(
        checkout = this,
        taxInclusive = taxInclusive,
        shippingIncluded = shippingIncluded,
        groupingKey = groupingKey
    )
)

/**
 * taxInclusive reaches only the tax terms, and merchandise is always serialized with the literal
 * false whatever the flags are.
 */
private fun toPurchaseProposalInput(
    checkout: DraftCheckout,
    taxInclusive: Boolean = false,
    shippingIncluded: Boolean = false,
    groupingKey: String?
): Optional.Present<PurchaseProposalInput> = Optional.Present(
    PurchaseProposalInput(
        merchandise = checkout.lineItems.toMerchandiseInput(false),
        inventory = checkout.toInventoryTermsInput(),
        saleAttributions = checkout.lineItems.toSaleAttributionsInput(),
        taxes = checkout.lineItems.toTaxTermInput(taxInclusive),
        buyerIdentity = toBuyerIdentityTermsInput(
            contactInfo = checkout.customerInfo,
            currencyCode = checkout.currency.toCurrencyCode()
        ),
        discounts = checkout.toDiscountsInput(),
        note = checkout.toNoteInput(),
        // Delivery grouping uses its own delivery terms serializer
        delivery = if (checkout.isDeliveryGroupingEnabled) {
            // Used when the checkout has delivery grouping enabled; groupingKey is used only here,
            // and shippingIncluded is ignored on this path.
            checkout.toDeliveryTermsWithGroupingInput(groupingKey)
        } else {
            // Without grouping, shippingIncluded becomes ignoreShippingConditionsMax and any
            // grouping key passed in is dropped.
            checkout.toDeliveryTermsInput(ignoreShippingConditionsMax = shippingIncluded)
        },
        payment = toPaymentInput(),
        reduction = checkout.toReductionInput(),
        attribution = checkout.toAttributionInput(),
        transformerFingerprintV2 = checkout.transformerFingerprintV2.let {
            // A null fingerprint becomes Optional.Absent, so the field is left out of the input
            // rather than sent as an explicit null; poNumber below gets the same treatment through
            // presentIfNotNull.
            if (it != null) Optional.Present(it) else Optional.Absent
        },
        poNumber = Optional.presentIfNotNull(checkout.poNumber)
    )
)
