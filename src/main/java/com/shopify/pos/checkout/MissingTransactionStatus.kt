/*
 * An analytics event, serialized as MissingTransactionStatus, that carries only a payment token.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MissingTransactionStatus")
class MissingTransactionStatus(val paymentToken: String) : AnalyticsEvent()
