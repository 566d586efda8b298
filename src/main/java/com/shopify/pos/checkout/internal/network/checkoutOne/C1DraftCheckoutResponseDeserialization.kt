/*
 * Builds the domain DraftCheckout from a negotiated proposal by copying the local checkout and
 * overwriting its fields with values read from the proposal's fragments. Where a converter can
 * return null, most fields fall back to the local value. The local delivery-grouping flag picks
 * between a single shipping address and line, or a list of delivery groups. The local
 * discount-combinations and Checkout One flags pick whether discounts land in the single discount
 * or the discounts list. Retail attribution is rebuilt only when the local checkout already has a
 * draft order id.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.fragment.DraftCheckoutProposal
import com.garvatro.fragment.NegotiationError
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.getCartDiscount
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.installmentsEligible
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toCheckoutDiscount
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toCustomerInfo
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toDeliveryGroups
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toDeliveryTaxLine
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toDiscountViolations
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toLineItems
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toMoney
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toNote
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toNoteAttributes
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toPaymentTypes
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toShippingAddress
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toShippingLine
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toTaxLines
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toTotalTax
import com.shopify.pos.kmmshared.models.extractId

/**
 * The local checkout is both the base of the copy and the source of fallbacks and currency.
 * poNumber and transformerFingerprintV2 are taken from the proposal as is, so a null there clears
 * the local value.
 */
internal fun DraftCheckoutProposal.toDraftCheckout(
    localDraftCheckout: DraftCheckout,
    nonApplicableDiscountErrors: List<DraftCheckoutNegotiateSessionQuery.Error> = emptyList(),
    discountViolationErrors: List<NegotiationError> = emptyList()
): DraftCheckout = let { draftCheckoutProposal ->
    localDraftCheckout.copy(
        currency = localDraftCheckout.currency,
        lineItems = draftCheckoutProposal.merchandise.fragments.merchandiseTerms.toLineItems(
            lineItems = localDraftCheckout.lineItems,
            saleAttributions = draftCheckoutProposal.saleAttributions.fragments.saleAttributions,
            isPrimary = localDraftCheckout.isDiscountCombinationsEnabled
        ) ?: localDraftCheckout.lineItems,
        poNumber = draftCheckoutProposal.poNumber,
        shippingAddress = if (!localDraftCheckout.isDeliveryGroupingEnabled) {
            // With grouping enabled, the address and shipping line are set to null and delivery
            // goes into deliveryGroups instead.
            draftCheckoutProposal.delivery.fragments.deliveryTerms.toShippingAddress(localDraftCheckout)
        } else {
            null
        },
        shippingLine = if (!localDraftCheckout.isDeliveryGroupingEnabled) {
            // Delivery tax lines are derived only when the tax terms are filled and use the
            // allocated strategy; in any other case null is passed as taxLines.
            draftCheckoutProposal.delivery.fragments.deliveryTerms.toShippingLine(
                selectedShippingLine = localDraftCheckout.shippingLine,
                taxLines = draftCheckoutProposal.tax.fragments.taxTerms.asFilledTaxTerms?.strategy?.asAllocatedTaxProposalStrategy?.lines?.toDeliveryTaxLine(
                    localDraftCheckout.currency
                )
            )
        } else {
            null
        },
        deliveryGroups = if (localDraftCheckout.isDeliveryGroupingEnabled) {
            // The allocated tax lines are used when present and an empty list otherwise. If no
            // groups can be built, the local groups are kept.
            draftCheckoutProposal.delivery.fragments.deliveryTerms.toDeliveryGroups(
                draftCheckoutProposal.tax.fragments.taxTerms.asFilledTaxTerms?.strategy?.asAllocatedTaxProposalStrategy?.lines
                    ?: emptyList(), localDraftCheckout.currency
            ) ?: localDraftCheckout.deliveryGroups
        } else {
            // Without grouping, any local delivery groups are cleared.
            emptyList()
        },
        subtotalPrice = draftCheckoutProposal.subtotalBeforeTaxesAndShipping.fragments.moneyConstraint.toMoney()
            ?: localDraftCheckout.subtotalPrice,
        totalTax = draftCheckoutProposal.tax.fragments.taxTerms.toTotalTax() ?: localDraftCheckout.totalTax,
        totalPrice = draftCheckoutProposal.runningTotal.fragments.moneyConstraint.toMoney()
            ?: localDraftCheckout.totalPrice,
        discount = draftCheckoutProposal.toDiscount(localDraftCheckout, nonApplicableDiscountErrors),
        discounts = draftCheckoutProposal.toDiscounts(localDraftCheckout),
        discountViolations = discountViolationErrors.toDiscountViolations(),
        customerInfo = draftCheckoutProposal.buyerIdentity.fragments.buyerIdentityTerms.toCustomerInfo(
            localDraftCheckout
        ),
        taxLines = draftCheckoutProposal.toTaxLine(localDraftCheckout),
        note = draftCheckoutProposal.note.fragments.note.toNote(),
        noteAttributes = draftCheckoutProposal.note.fragments.note.toNoteAttributes(),
        paymentTypes = draftCheckoutProposal.payment.fragments.paymentTerms.toPaymentTypes(),
        transformerFingerprintV2 = draftCheckoutProposal.transformerFingerprintV2,
        retailAttribution = draftCheckoutProposal.toRetailAttribution(localDraftCheckout),
        draftOrderId = draftCheckoutProposal.attribution.toDraftOrderId(),
        installmentsEligible = draftCheckoutProposal.installmentsEligible(localDraftCheckout)
    )
}

/**
 * Returns null whenever the local checkout has no draftOrderId, even if the proposal carries a
 * retail attribution. The check reads the local id, not the one mapped from the proposal.
 */
private fun DraftCheckoutProposal.toRetailAttribution(localDraftCheckout: DraftCheckout): RetailAttribution? {
    return localDraftCheckout.takeIf { it.draftOrderId != null }?.let { attribution.toRetailAttribution() }
}

/**
 * Takes the first attribution entry that is a retail attribution and extracts the numeric user,
 * device and location ids. The result is null when no entry matches.
 */
private fun DraftCheckoutProposal.Attribution.toRetailAttribution(): RetailAttribution? =
    fragments.attribution.attributions.find { it?.asRetailAttributions != null }?.asRetailAttributions?.let {
        RetailAttribution(
            userId = it.userId.extractId(),
            deviceId = it.deviceId.extractId(),
            locationId = it.locationId.extractId()
        )
    }

/**
 * Builds the single cart discount from the proposal's discount terms, merged with the local
 * discount through getCartDiscount. The non-applicable errors decide whether the server discount
 * counts as requested.
 */
private fun DraftCheckoutProposal.toDiscount(
    localDraftCheckout: DraftCheckout,
    nonApplicableDiscountErrors: List<DraftCheckoutNegotiateSessionQuery.Error> = emptyList()
): CheckoutDiscount? {
    val discountLineItems = when {
        // Delivery discount lines are considered only in combined mode, when discount combinations
        // are enabled and the checkout is Checkout One.
        localDraftCheckout.isDiscountCombinationsEnabled && localDraftCheckout.isCheckoutOne -> deliveryDiscount.fragments.discountTermsV2.asFilledDiscountTerms?.lines
        else -> null
    }
    // requestedDiscount is true only when there are no non-applicable discount errors; one such
    // error makes it false.
    return localDraftCheckout.discount.getCartDiscount(
        otherDiscount = discount.fragments.discountTerms.toCheckoutDiscount(
            currency = localDraftCheckout.currency,
            requestedDiscount = nonApplicableDiscountErrors.isEmpty(),
            discountTermsLineV2s = discountLineItems
        ),
        nonApplicableDiscountErrors = nonApplicableDiscountErrors
    )?.takeIf {
        // In combined mode only a manual order discount survives here; other discounts go to the
        // discounts list instead. For example, with both flags true and a non-manual discount the
        // result is null, while with either flag false any discount is kept.
        it.isManualOrderDiscount || !(localDraftCheckout.isDiscountCombinationsEnabled && localDraftCheckout.isCheckoutOne)
    }
}

/**
 * This is the counterpart of toDiscount: the list is filled only in combined mode and is empty
 * otherwise.
 */
private fun DraftCheckoutProposal.toDiscounts(localDraftCheckout: DraftCheckout): List<CheckoutDiscount> {
    return if (!localDraftCheckout.isDiscountCombinationsEnabled || !localDraftCheckout.isCheckoutOne) {
        emptyList()
    } else {
        // Lines that cannot be converted are dropped. Each kept line is built as a requested
        // discount.
        discount.fragments.discountTerms.lines.mapNotNull {
            // Null lines are skipped by the safe call, and every converted line also gets the
            // delivery discount lines when the terms are filled.
            it?.toCheckoutDiscount(
                currency = localDraftCheckout.currency,
                requestedDiscount = true,
                discountTermsLineV2s = deliveryDiscount.fragments.discountTermsV2.asFilledDiscountTerms?.lines
            )
        }
    }
}

/**
 * The local tax lines and currency are handed to the converter together with the proposal's tax
 * terms.
 */
private fun DraftCheckoutProposal.toTaxLine(localDraftCheckout: DraftCheckout) =
    tax.fragments.taxTerms.toTaxLines(
        currency = localDraftCheckout.currency,
        localTaxLines = localDraftCheckout.taxLines
    )

/**
 * Uses the same first retail-attribution entry as toRetailAttribution and returns its extracted
 * draft order id. The result is null when there is no such entry or it has no id.
 */
private fun DraftCheckoutProposal.Attribution.toDraftOrderId(): Long? =
    fragments.attribution.attributions.find { it?.asRetailAttributions != null }?.asRetailAttributions?.draftOrderId?.extractId()
