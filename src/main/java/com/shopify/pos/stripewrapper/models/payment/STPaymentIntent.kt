package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentIntent

/**
 * Wraps a Terminal SDK PaymentIntent; sdkPaymentIntent is typed Any, so callers must cast it back
 * before passing it to the SDK.
 */
data class STPaymentIntent(
    val id: String?,
    val status: STPaymentIntentStatus?,
    val amount: Long,
    val currency: String?,
    val paymentMethod: STPaymentMethod?,
    val captureMethod: STCaptureMethod,
    /**
     * @suppress
     * This is used to validate a payment processing bug.
     * The use of this field is not recommended and it will be removed soon.
     */
    @Deprecated(message = "Used only to validate a payment processing bug. Will be removed soon.")
    val checkoutToken: String?,
    /**
     * @suppress
     * This is used to validate a payment processing bug.
     * The use of this field is not recommended and it will be removed soon.
     */
    @Deprecated(message = "Used only to validate a payment processing bug. Will be removed soon.")
    val orderId: String?,
    val charges: List<STCharge>,
    val sdkPaymentIntent: Any,
    val offlineDetails: STOfflineDetails?,
) {
    /**
     * Only id, status, amount and currency are printed, so metadata-derived tokens, payment
     * method, charges and the SDK object stay out of logs.
     */
    override fun toString(): String {
        return "STPaymentIntent(id='$id', status=$status, amount=$amount, currency=$currency)"
    }
}

/**
 * A null SDK status stays null rather than failing the lookup; missing metadata leaves
 * checkoutToken and orderId null.
 */
fun PaymentIntent.toSTType(): STPaymentIntent = STPaymentIntent(
    id = id,
    status = status?.let { STPaymentIntentStatus.from(it) },
    amount = amount,
    currency = currency,
    paymentMethod = paymentMethod?.toSTType(),
    captureMethod = STCaptureMethod.from(captureMethod),
    checkoutToken = metadata?.get("checkout_token"),
    orderId = metadata?.get("order_id"),
    charges = charges.map { it.toSTType() },
    // Keeps the original SDK object for later calls into the Stripe Terminal SDK
    sdkPaymentIntent = this,
    offlineDetails = offlineDetails?.toSTType(),
)
