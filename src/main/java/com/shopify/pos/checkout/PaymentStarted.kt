/*
 * Analytics event for a started payment, serialized as PaymentStarted with its request token and
 * method.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaymentStarted")
class PaymentStarted(
    val requestToken: String,
    val paymentMethod: PaymentMethod
) : AnalyticsEvent()
