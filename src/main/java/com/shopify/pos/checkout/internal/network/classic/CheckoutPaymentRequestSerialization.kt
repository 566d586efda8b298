package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.internal.toPaymentDevice
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.models.GiftCardData
import com.shopify.pos.checkout.internal.network.classic.models.PaymentToken
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.toBigDecimal

/**
 * Cash and custom payments always send this fixed zero rounding amount instead of computing one;
 * gift card and card requests omit it.
 */
private const val ROUNDING_IGNORED = "0.00"

/**
 * Dispatches on the payment subtype; the when is exhaustive, so adding a new PendingPayment
 * subtype fails to compile until it is mapped here.
 */
fun PendingPayment.toPaymentRequest(paymentAttributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (this) {
        is PendingPayment.Cash -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.CreditCard -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.GiftCard -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.Custom -> this.toPaymentRequest(paymentAttributes)
        is PendingPayment.StripeCreditCard -> this.toPaymentRequest(paymentAttributes)
    }
}

/**
 * Cash is the only request that carries tendered and change amounts, for example amountIn 20.00
 * and amountOut 4.50 on an amount of 15.50.
 */
private fun PendingPayment.Cash.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        changeAmount = this.amountOut,
        tenderedAmount = this.amountIn,
        roundingAmount = ROUNDING_IGNORED.toBigDecimal(),
        employeeId = attributes.userId,
        locationId = attributes.locationId,
        orderSourceId = attributes.deviceId,
        sendReceipt = false,
        requestToken = this.requestToken,
        test = this.test
    )
}

/**
 * Picks the serializer by the card data's type; any card data other than these four, such as
 * Stripe data on a classic credit card, throws IllegalArgumentException.
 */
fun PendingPayment.CreditCard.toPaymentRequest(paymentAttributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (val data = this.cardData) {
        is CardData.Emv -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.Swipe -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.Manual -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        is CardData.ManualSessionToken -> data.toPaymentRequest(this, this.cardSessionId, paymentAttributes.userId, paymentAttributes.locationId, paymentAttributes.deviceId)
        else -> throw IllegalArgumentException("Unexpected card data with PendingPayment.CreditCard")
    }
}

/**
 * Only Stripe card data is accepted here; anything else throws IllegalArgumentException rather
 * than sending an incomplete request.
 */
private fun PendingPayment.StripeCreditCard.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return when (val data = this.cardData) {
        is CardData.Stripe -> data.toPaymentRequest(this, attributes.userId, attributes.locationId, attributes.deviceId)
        else -> throw IllegalArgumentException("Unexpected card data with PendingPayment.StripeCreditCard")
    }
}

/**
 * The custom method is identified by the payment's name, sent as its id.
 */
private fun PendingPayment.Custom.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        roundingAmount = ROUNDING_IGNORED.toBigDecimal(),
        employeeId = attributes.userId,
        locationId = attributes.locationId,
        orderSourceId = attributes.deviceId,
        sendReceipt = false,
        requestToken = this.requestToken,
        customMethod = CheckoutPaymentRequest.CustomMethod(id = this.name)
    )
}

/**
 * Gift card requests send no rounding amount and identify the card only by its code.
 */
private fun PendingPayment.GiftCard.toPaymentRequest(attributes: PaymentAttributes): CheckoutPaymentRequest {
    return CheckoutPaymentRequest(
        amount = this.amount,
        employeeId = attributes.userId,
        locationId = attributes.locationId,
        orderSourceId = attributes.deviceId,
        sendReceipt = false,
        requestToken = this.requestToken,
        giftCardData = GiftCardData(code = this.code)
    )
}

private fun CardData.Emv.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long,
    locationId: Long,
    deviceId: Long?
): CheckoutPaymentRequest {
    // A zero tip is sent as null so the field is left out; a nonzero tip is still dropped for
    // capture and void.
    val tipAmount = card.tender.tipAmount
    val shouldIncludeTip = (tipAmount != ZERO && shouldIncludeTip())

    return CheckoutPaymentRequest(
        amount = card.amount,
        requestToken = card.requestToken,
        tipAmount = if (shouldIncludeTip) tipAmount else null,
        type = "emv",
        action = when (action) {
            CardData.Emv.Action.SALE -> "sale"
            CardData.Emv.Action.AUTHORIZATION -> "authorization"
            CardData.Emv.Action.CAPTURE -> "capture"
            CardData.Emv.Action.VOID -> "void"
        },
        authorizationCode = this.authorizationRef,
        device = this.device.toPaymentDevice(),
        cardSessionId = cardSessionId,
        shouldUseCardSessionId = true,
        employeeId = userId,
        locationId = locationId,
        orderSourceId = deviceId,
        sendReceipt = false,
    )
}

/**
 * Swiped cards send no action or authorization code, only the device and card session id.
 */
private fun CardData.Swipe.toPaymentRequest(
    card: PendingPayment.CreditCard,
    cardSessionId: String,
    userId: Long,
    locationId: Long,
    deviceId: Long?
): CheckoutPaymentRequest {
    // A tip equal to ZERO becomes null, so only nonzero tips reach the request.
    val tipAmountOrNull = card.tender.tipAmount.takeIf { it != ZERO }
    return CheckoutPaymentRequest(
        amount = card.amount,
        requestToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        type = "swiped",
        device = this.device.toPaymentDevice(),
        cardSessionId = cardSessionId,
        shouldUseCardSessionId = true,
        employeeId = userId,
        locationId = locationId,
        orderSourceId = deviceId,
        sendReceipt = false,
    )
}

/**
 * Manual entry sends no device, unlike EMV and swipe.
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
        requestToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        type = "manual",
        cardSessionId = cardSessionId,
        shouldUseCardSessionId = true,
        employeeId = userId,
        locationId = locationId,
        orderSourceId = deviceId,
        sendReceipt = false,
    )
}

/**
 * Sends the same type string as manual entry, so the two are not told apart by type.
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
        requestToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        type = "manual",
        cardSessionId = cardSessionId,
        shouldUseCardSessionId = true,
        employeeId = userId,
        locationId = locationId,
        orderSourceId = deviceId,
        sendReceipt = false,
    )
}

/**
 * Stripe payments are referenced by a token built from the payment intent id, not by a card
 * session id.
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
        requestToken = card.requestToken,
        tipAmount = tipAmountOrNull,
        type = "stripe_terminal",
        device = this.device.toPaymentDevice(),
        token = PaymentToken.stripe(this.paymentIntentId),
        employeeId = userId,
        locationId = locationId,
        orderSourceId = deviceId,
        sendReceipt = false,
        provider = "stripe_terminal"
    )
}

/**
 *  Tip is sent for every action except "capture" and "void".
 */
private fun CardData.Emv.shouldIncludeTip(): Boolean {
    // Capture and void act on an earlier authorization, so a tip is not sent again with them.
    return when (action) {
        CardData.Emv.Action.CAPTURE -> false
        CardData.Emv.Action.VOID -> false
        else -> true
    }
}
