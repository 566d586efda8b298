/*
 * Holds a receipt's payment details as a kotlinx-serializable value.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Input may omit paymentMethod, which then decodes as null.
 */
@Serializable
data class ReceiptPaymentInfo(
    val isPartialPayment: Boolean,
    val currencyCode: String,
    val paymentMethod: PaymentMethod? = null,
)
