/*
 * Serializable customer flags for a receipt, where both Booleans are required and paymentInfo
 * defaults to null when omitted.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
public data class ReceiptCustomer(
  val isActiveShopAppUser: Boolean,
  val acceptsMarketing: Boolean,
  val paymentInfo: ReceiptPaymentInfo? = null
)
