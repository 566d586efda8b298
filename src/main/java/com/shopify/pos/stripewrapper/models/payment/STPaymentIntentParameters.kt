/*
 * Holds the inputs for a new payment intent and derives from them, once at construction, the
 * capture method and the payment method types to request.
 */
package com.shopify.pos.stripewrapper.models.payment

import java.math.BigDecimal

data class STPaymentIntentParameters(
    val amount: BigDecimal,
    val currency: String,
    val metadata: Map<String, String>,
    val enabledCardBrands: List<String>,
    val teldeDorCaptureMethod: String,
    val offlineBehavior: STOfflineBehavior
) {
    internal val captureMethod = STCaptureMethod.from(teldeDorCaptureMethod)
    /**
     * Card-present is always requested; an exact, case-sensitive "interac" brand entry adds
     * Interac-present.
     */
    internal val paymentMethodTypes = mutableListOf(STPaymentMethodType.CARD_PRESENT).also { paymentMethodTypes ->
        if (enabledCardBrands.contains("interac")) paymentMethodTypes.add(STPaymentMethodType.INTERAC_PRESENT)
    }
}
