/*
 * Turns a Checkout into the GraphQL inputs for checkout negotiation, and reads a few status values
 * back out of a negotiate-session query response. There are three shapes of input. The exchange
 * shape carries only the currency, the split payment and signed buyer-identity terms. The full
 * proposal carries line items, taxes, discounts and delivery. The split shape sends empty
 * merchandise and leaves discounts and tax open. toNegotiationInput and toSubmitInput both choose
 * between the full and split shapes by counting successful payments. The exchange builders throw
 * CheckoutException when either signature on the Checkout is missing.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.api.Optional
import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.fragment.CheckoutProposal
import com.garvatro.type.BuyerIdentityInput
import com.garvatro.type.BuyerIdentityTermInput
import com.garvatro.type.DeliveryTermsInput
import com.garvatro.type.DiscountTermsInput
import com.garvatro.type.MerchandiseTermInput
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.NegotiationInput
import com.garvatro.type.NonNegotiableTermsContentInput
import com.garvatro.type.NonNegotiableTermsInput
import com.garvatro.type.PurchaseProposalInput
import com.garvatro.type.SessionNegotiationInput
import com.garvatro.type.TargetTerm
import com.garvatro.type.TaxTermInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.isAllTaxEnabled
import com.shopify.pos.checkout.domain.numSuccessPayments
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toAttributionInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toBuyerIdentityTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDeliveryTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDeliveryTermsWithGroupingInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toDiscountsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toInventoryTermsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toMerchandiseInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toNoteInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toPaymentInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSaleAttributionsInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSplitPaymentInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSubmitPaymentInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toCurrencyCode
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSessionTokenInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toTaxTermInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toTipTermInput
import com.shopify.pos.kmmshared.models.ZERO

/**
 * Yields null unless the negotiation result is the available variant and every fragment on the
 * path exists; the three properties below all build on this value.
 */
val CheckoutNegotiateSessionQuery.Data.checkoutProposal: CheckoutProposal?
    get() = session.negotiate.result.asNegotiationResultAvailable?.sellerProposal?.fragments?.checkoutProposal

/**
 * Converts the pending delivery terms' pollDelay to Long. It is null both when delivery terms are
 * not pending and when there is no proposal at all, so callers cannot tell those two cases apart
 * from this value.
 */
val CheckoutNegotiateSessionQuery.Data.deliveryPollDelay: Long?
    get() = checkoutProposal?.delivery?.fragments?.deliveryTerms?.asPendingTerms?.pollDelay?.toLong()

/**
 * True only when the delivery terms are the pending variant; a missing proposal gives false, not
 * true.
 */
val CheckoutNegotiateSessionQuery.Data.deliveryTermsPending: Boolean
    get() = checkoutProposal?.delivery?.fragments?.deliveryTerms?.asPendingTerms != null

/**
 * Same check as deliveryTermsPending, applied to the payment terms.
 */
val CheckoutNegotiateSessionQuery.Data.paymentTermsPending: Boolean
    get() = checkoutProposal?.payment?.fragments?.paymentTerms?.asPendingTerms != null

// region Exchange

fun Checkout.toExchangeInput(): NegotiationInput {
    // Merchandise, delivery lines and tax allocations are sent as Optional.Present with empty
    // lists, so the fields go out explicitly empty rather than omitted. Only the currency, split
    // payment, fingerprint and signed terms carry checkout data.
    return NegotiationInput(
        sessionInput = toSessionTokenInput(),
        merchandise = Optional.Present(MerchandiseTermInput(listOf())),
        buyerIdentity = Optional.Present(
            BuyerIdentityTermInput(
                buyerIdentity = Optional.Present(
                    BuyerIdentityInput(presentmentCurrency = Optional.Present(currency.toCurrencyCode()))
                )
            )
        ),
        delivery = Optional.Present(
            DeliveryTermsInput(
                deliveryLines = listOf(),
                noDeliveryRequired = listOf()
            )
        ),
        taxes = Optional.Present(
            TaxTermInput(
                proposedAllocations = Optional.Present(arrayListOf())
            )
        ),
        payment = this.toSplitPaymentInput(),
        nonNegotiableTerms = toExchangeNonNegotiableTermsInput(),
        transformerFingerprintV2 = Optional.presentIfNotNull(transformerFingerprintV2),
    )
}

/**
 * Wraps the checkout's signature together with one content entry signed by contentSignature and
 * targeted at BUYER_IDENTITY. Either value being null throws a Serialization CheckoutException, so
 * exchange inputs cannot be built until both signatures are set.
 */
private fun Checkout.toExchangeNonNegotiableTermsInput(): Optional<NonNegotiableTermsInput> {
    // Both null checks run while this object is constructed, so a missing signature aborts the
    // whole input build before any request exists.
    return Optional.Present(
        NonNegotiableTermsInput(
            signature = signature ?: throw CheckoutException(
                CheckoutError.Serialization("signature was `null` when serializing non negotiable terms")
            ),
            contents = listOf(
                NonNegotiableTermsContentInput(
                    signature = contentSignature ?: throw CheckoutException(
                        CheckoutError.Serialization("contentSignature was `null` when serializing non negotiable terms")
                    ),
                    targetTerms = TargetTerm.BUYER_IDENTITY
                )
            )
        )
    )
}

/**
 * Session form of the exchange input. Unlike toExchangeInput it carries no session token and
 * leaves merchandise, delivery and taxes absent instead of empty. It shares the same signature
 * requirement through toExchangeNonNegotiableTermsInput.
 */
fun Checkout.toExchangeSessionNegotiationInput(): SessionNegotiationInput {
    // The proposal holds only buyer currency, split payment, signed terms and the fingerprint;
    // every other proposal field keeps its default.
    val proposal = PurchaseProposalInput(
        buyerIdentity = Optional.Present(
            BuyerIdentityTermInput(
                buyerIdentity = Optional.Present(
                    BuyerIdentityInput(presentmentCurrency = Optional.Present(currency.toCurrencyCode()))
                )
            )
        ),
        payment = this.toSplitPaymentInput(),
        nonNegotiableTerms = toExchangeNonNegotiableTermsInput(),
        transformerFingerprintV2 = Optional.presentIfNotNull(transformerFingerprintV2),
    )
    return SessionNegotiationInput(
        purchaseProposal = Optional.Present(proposal)
    )
}

// endregion Exchange

// region Common
fun Checkout.toNegotiationInput(): SessionNegotiationInput {
    // The split path applies only above one successful payment. For example, two successful
    // payments choose the split input, while zero or one choose the full proposal.
    return if (numSuccessPayments > 1) {
        toSplitSessionNegotiationInput()
    } else {
        // noTax becomes true whenever isAllTaxEnabled returns false for the line items, for
        // example when a single item is not tax enabled.
        toSessionNegotiationInput(this.lineItems.isAllTaxEnabled().not())
    }
}
// endregion Common

// region Preview
fun Checkout.toSessionNegotiationInput(noTax: Boolean = false): SessionNegotiationInput {
    // Builds the full proposal from the checkout's own state. Delivery uses the grouping
    // serializer only when isDeliveryGroupingEnabled is set. The fingerprint and poNumber are sent
    // only when they are non-null.
    val proposal = PurchaseProposalInput(
        merchandise = this.lineItems.toMerchandiseInput(isAutomaticSplitLineItem = true),
        inventory = this.toInventoryTermsInput(),
        saleAttributions = this.lineItems.toSaleAttributionsInput(),
        taxes = this.lineItems.toTaxTermInput(noTax),
        buyerIdentity = toBuyerIdentityTermsInput(this.customerInfo, currency.toCurrencyCode()),
        discounts = this.toDiscountsInput(),
        note = this.toNoteInput(),
        delivery = if (isDeliveryGroupingEnabled) this.toDeliveryTermsWithGroupingInput() else this.toDeliveryTermsInput(),
        payment = this.toPaymentInput(),
        tip = this.totalTip.toTipTermInput(),
        attribution = this.toAttributionInput(),
        transformerFingerprintV2 = Optional.presentIfNotNull(transformerFingerprintV2),
        poNumber = Optional.presentIfNotNull(poNumber)
    )

    // The proposal is always wrapped as present; this builder never omits purchaseProposal.
    return SessionNegotiationInput(
        purchaseProposal = Optional.Present(proposal)
    )
}
// endregion Preview

// region Split
fun Checkout.toSplitSessionNegotiationInput(): SessionNegotiationInput {
    // The split proposal sends no line items and an empty discount list with
    // unexpected discounts accepted, and leaves the tax total open, so the session keeps the
    // merchandise, discounts and tax it already holds while the payment split changes.
    val proposal = PurchaseProposalInput(
        merchandise = emptyList<CheckoutLineItem>().toMerchandiseInput(isAutomaticSplitLineItem = true),
        discounts = Optional.presentIfNotNull(
            DiscountTermsInput(
                lines = listOf(),
                acceptUnexpectedDiscounts = Optional.presentIfNotNull(true)
            )
        ),
        taxes = Optional.presentIfNotNull(
            TaxTermInput(
                proposedTotalAmount = Optional.presentIfNotNull(
                    MoneyConstraintInput(
                        any = Optional.presentIfNotNull(true)
                    )
                )
            )
        ),
        buyerIdentity = toBuyerIdentityTermsInput(this.customerInfo, currency.toCurrencyCode()),
        delivery = Optional.presentIfNotNull(
            DeliveryTermsInput(
                deliveryLines = listOf(),
                noDeliveryRequired = listOf()
            )
        ),
        payment = this.toSplitPaymentInput(),
        tip = Money.toMoney(
            this.payments.lastOrNull()?.tipAmount ?: ZERO,
            this.currency
        ).toTipTermInput()
    )

    // Same wrapping as the preview input, so callers handle both results alike.
    return SessionNegotiationInput(
        purchaseProposal = Optional.Present(proposal)
    )
}
// endregion Split

// region Checkout

fun Checkout.toSubmitInput(noTax: Boolean = false): NegotiationInput {
    // Uses the same more-than-one-payment threshold as toNegotiationInput. Unlike that function,
    // noTax here comes from the caller and defaults to false, and it affects only the
    // single-payment branch.
    return if (numSuccessPayments > 1) {
        // Mirrors toSplitSessionNegotiationInput and adds the session token. The tip is the last
        // payment's tipAmount, or ZERO when there are no payments or that tip is null, turned into
        // Money in the checkout currency. For example, payments tipping 2 then 3 send a tip of 3.
        NegotiationInput(
            sessionInput = this.toSessionTokenInput(),
            merchandise = emptyList<CheckoutLineItem>().toMerchandiseInput(isAutomaticSplitLineItem = true),
            discounts = Optional.presentIfNotNull(
                DiscountTermsInput(
                    lines = listOf(),
                    acceptUnexpectedDiscounts = Optional.presentIfNotNull(true)
                )
            ),
            taxes = Optional.presentIfNotNull(
                TaxTermInput(
                    proposedTotalAmount = Optional.presentIfNotNull(
                        MoneyConstraintInput(
                            any = Optional.presentIfNotNull(true)
                        )
                    )
                )
            ),
            buyerIdentity = toBuyerIdentityTermsInput(this.customerInfo, currency.toCurrencyCode()),
            delivery = Optional.presentIfNotNull(
                DeliveryTermsInput(
                    deliveryLines = listOf(),
                    noDeliveryRequired = listOf()
                )
            ),
            payment = this.toSplitPaymentInput(),
            tip = Money.toMoney(
                this.payments.lastOrNull()?.tipAmount ?: ZERO,
                this.currency
            ).toTipTermInput()
        )
    } else {
        // Mirrors toSessionNegotiationInput with a session token added. The one other difference
        // is that payment is built by toSubmitPaymentInput rather than toPaymentInput.
        NegotiationInput(
            sessionInput = this.toSessionTokenInput(),
            merchandise = this.lineItems.toMerchandiseInput(isAutomaticSplitLineItem = true),
            inventory = this.toInventoryTermsInput(),
            saleAttributions = this.lineItems.toSaleAttributionsInput(),
            taxes = this.lineItems.toTaxTermInput(noTax),
            buyerIdentity = toBuyerIdentityTermsInput(this.customerInfo, currency.toCurrencyCode()),
            discounts = this.toDiscountsInput(),
            note = this.toNoteInput(),
            delivery = if (isDeliveryGroupingEnabled) this.toDeliveryTermsWithGroupingInput() else this.toDeliveryTermsInput(),
            payment = this.toSubmitPaymentInput(),
            tip = this.totalTip.toTipTermInput(),
            attribution = this.toAttributionInput(),
            transformerFingerprintV2 = Optional.presentIfNotNull(transformerFingerprintV2),
            poNumber = Optional.presentIfNotNull(poNumber)
        )
    }
}
// endregion Checkout
