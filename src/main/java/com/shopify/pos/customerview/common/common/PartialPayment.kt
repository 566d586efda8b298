/*
 * Serializable record of paid and remaining totals, kept as strings; the split-payment flag
 * defaults to null when missing.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class PartialPayment(
  val totalRemaining: String,
  val totalPaid: String,
  val isPartiallyPaidSplitPayment: Boolean? = null
)
