/*
 * Analytics event holding a request token and payment method, serialized under the name
 * PaymentCompleted.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("PaymentCompleted")
@Serializable
class PaymentCompleted(
    val requestToken: String,
    val paymentMethod: PaymentMethod,
): AnalyticsEvent()
