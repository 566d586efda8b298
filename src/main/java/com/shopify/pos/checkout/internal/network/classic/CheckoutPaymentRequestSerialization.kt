/*
 * Maps a pending payment from the domain into the body of a classic checkout payment request, and
 * into an order payment request. The public entry point branches on the payment subtype. Credit
 * card payments then branch again on their card data. Each builder copies the amount, the request
 * token and the user, location and device ids into a CheckoutPaymentRequest, and every builder
 * sets autoFinalize to false. The order payment variant runs the same checkout mapping and then
 * copies its fields across, so both requests stay in step.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.internal.toPaymentDevice
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.models.GiftCardData
import com.shopify.pos.checkout.internal.network.classic.models.OrderPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.models.PaymentToken
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.toBigDecimal

/**
 * Rounding amount sent only for cash and custom payments, parsed with toBigDecimal on each use.
 * Gift card and card requests set no amountRounding at all.
 */
private const val ROUNDING_IGNORED = "0.00"

/**
 * This when has no else branch, so it must cover every PendingPayment subtype. A new subtype will
 * not compile until a mapping is added here.
 */
internal fun PendingPayment.toPaymentRequest(paymentAttributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (this) {
        is PendingPayment.Cash -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.CreditCard -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.GiftCard -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.Custom -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.StripeCreditCard -> this.toPaymentRequest(paymentAttributes)
    }
}

/**
 * Cash is the only mapping that sends amountOut and amountIn next to amount, and the only one that
 * passes the test flag through.
 */
private fun PendingPayment.Cash.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        amountOut = this.amountOut,
        amountIn = this.amountIn,
        amountRounding = ROUNDING_IGNORED.toBigDecimal(),
        userId = attributes.userId,
        locationId = attributes.locationId,
        deviceId = attributes.deviceId,
        autoFinalize = false,
        uniqueToken = this.requestToken,
        test = this.test
    )
}

/**
 * Only Emv, Swipe, Manual and ManualSessionToken card data are accepted here; any other CardData,
 * such as Stripe, throws IllegalArgumentException. The ids are unpacked from PaymentAttributes
 * because the card-data builders take them as separate parameters.
 */
internal fun PendingPayment.CreditCard.toPaymentRequest(paymentAttributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (val data = this.cardData) {
        is CardData.Emv -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.Swipe -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.Manual -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.ManualSessionToken -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        else -> throw IllegalArgumentException("Unexpected card data with PendingPayment.CreditCard")
    }
}

/**
 * Accepts only CardData.Stripe and throws for anything else. Unlike CreditCard, it passes no card
 * session id.
 */
private fun PendingPayment.StripeCreditCard.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (val data = this.cardData) {
        is CardData.Stripe -> data.toPaymentRequest(this, attributes.userId, attributes.locationId, attributes.deviceId)
        else -> throw IllegalArgumentException("Unexpected card data with PendingPayment.StripeCreditCard")
    }
}

/**
 * The tender name goes into customMethod. toOrderPaymentRequest reuses that name as the method
 * when no method is set.
 */
private fun PendingPayment.Custom.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        amountRounding = ROUNDING_IGNORED.toBigDecimal(),
        userId = attributes.userId,
        locationId = attributes.locationId,
        deviceId = attributes.deviceId,
        autoFinalize = false,
        uniqueToken = this.requestToken,
        customMethod = CheckoutPaymentRequest.CustomMethod(name = this.name)
    )
}

/**
 * Gift card requests carry the card code in giftCardData and send no rounding, tip or card fields.
 */
private fun PendingPayment.GiftCard.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        userId = attributes.userId,
        locationId = attributes.locationId,
        deviceId = attributes.deviceId,
        autoFinalize = false,
        uniqueToken = this.requestToken,
        giftCardData = GiftCardData(code = this.code)
    )
}

/**
 * Emv is the only card mapping that sends emvAction, and parentReference is taken from
 * authorizationRef.
 */
private fun CardData.Emv.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long,
    locationId: Long,
    deviceId: Long?
): CheckoutPaymentRequest {
    val tipAmount = card.tender.tipAmount
    // A tip is sent only when it is nonzero and the action allows it. A tip of 5 with SALE is
    // sent; the same tip with CAPTURE becomes null; a zero tip is null for any action.
    val shouldIncludeTip = (tipAmount != ZERO && shouldIncludeTip())

    return CheckoutPaymentRequest(
        amount = card.amount,
        uniqueToken = card.requestToken,
        tipAmount = if (shouldIncludeTip) tipAmount else null,
        cardSource = "emv",
        emvAction = when (action) {
            CardData.Emv.Action.SALE -> "sale"
            CardData.Emv.Action.AUTHORIZATION -> "authorization"
            CardData.Emv.Action.CAPTURE -> "capture"
            CardData.Emv.Action.VOID -> "void"
        },
        parentReference = this.authorizationRef,
        paymentDevice = this.device.toPaymentDevice(),
        cardSessionId = cardSessionId,
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        autoFinalize = false,
    )
}

private fun CardData.Swipe.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long,
    locationId: Long,
    deviceId: Long?
): CheckoutPaymentRequest {
    // A zero tip becomes null. Unlike Emv, there is no action check and no parentReference.
    val tipAmountOrNull = card.tender.tipAmount.takeIf { it != ZERO }
    return CheckoutPaymentRequest(
        amount = card.amount,
        uniqueToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        cardSource = "swiped",
        paymentDevice = this.device.toPaymentDevice(),
        cardSessionId = cardSessionId,
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        autoFinalize = false,
    )
}

/**
 * Manual entry sends no paymentDevice, unlike Emv and Swipe.
 */
private fun CardData.Manual.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long?,
    locationId: Long?,
    deviceId: Long?
): CheckoutPaymentRequest {
    val tipAmountOrNull = card.tender.tipAmount.takeIf { it != ZERO }
    return CheckoutPaymentRequest(
        amount = card.amount,
        uniqueToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        cardSource = "manual",
        cardSessionId = cardSessionId,
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        autoFinalize = false,
    )
}

/**
 * Same body as the Manual mapping, including the "manual" card source, so both kinds of card data
 * produce identical requests apart from their values.
 */
private fun CardData.ManualSessionToken.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long?,
    locationId: Long?,
    deviceId: Long?
): CheckoutPaymentRequest {
    val tipAmountOrNull = card.tender.tipAmount.takeIf { it != ZERO }
    return CheckoutPaymentRequest(
        amount = card.amount,
        uniqueToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        cardSource = "manual",
        cardSessionId = cardSessionId,
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        autoFinalize = false,
    )
}

/**
 * The payment token is built from paymentIntentId. This is the only builder that sets method, so
 * an order request keeps "stripe_terminal" there rather than falling back to a custom name.
 */
private fun CardData.Stripe.toPaymentRequest(
    card: PendingPayment.StripeCreditCard,
    userId: Long?,
    locationId: Long?,
    deviceId: Long?
): CheckoutPaymentRequest {
    val tipAmountOrNull = card.tender.tipAmount.takeIf { it != ZERO }
    return CheckoutPaymentRequest(
        amount = card.amount,
        uniqueToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        cardSource = "stripe_terminal",
        paymentDevice = this.device.toPaymentDevice(),
        paymentToken = PaymentToken.stripe(this.paymentIntentId),
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        autoFinalize = false,
        method = "stripe_terminal"
    )
}

/**
 *  Tip is sent for every action except "capture" and "void".
 */
private fun CardData.Emv.shouldIncludeTip(): Boolean {
    // The else branch means any new action includes the tip by default.
    return when (action) {
        CardData.Emv.Action.CAPTURE -> false
        CardData.Emv.Action.VOID -> false
        else -> true
    }
}

/**
 * The order payment request carries the same payment fields as the checkout payment request.
 */
internal fun PendingPayment.toOrderPaymentRequest(userId: Long, locationId: Long, deviceId: Long?): OrderPaymentRequest =
    toPaymentRequest(PaymentAttributes(0L, userId, locationId, deviceId)).let {
        // The 0L first argument of PaymentAttributes has no effect, because the builders above
        // read only userId, locationId and deviceId. autoFinalize, test and customMethod are not
        // copied; method falls back to the custom tender name. A card-data mismatch still throws
        // IllegalArgumentException from the checkout mapping.
        OrderPaymentRequest(
            amount = it.amount,
            amountOut = it.amountOut,
            amountIn = it.amountIn,
            amountRounding = it.amountRounding,
            tipAmount = it.tipAmount,
            userId = it.userId,
            locationId = it.locationId,
            deviceId = it.deviceId,
            uniqueToken = it.uniqueToken,
            emvAction = it.emvAction,
            parentReference = it.parentReference,
            cardSessionId = it.cardSessionId,
            cardSource = it.cardSource,
            paymentToken = it.paymentToken,
            paymentDevice = it.paymentDevice,
            charge = it.charge,
            giftCardData = it.giftCardData,
            method = it.method ?: it.customMethod?.name,
        )
    }
