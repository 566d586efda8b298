package com.shopify.pos.stripewrapper.models.payment

/**
 * Any field may be null when the SDK leaves it unset.
 */
data class STPaymentMethod(
    val id: String?,
    val cardPresentDetails: STCardPresentDetails?,
    val metadata: Map<String, String>?
)
