/*
 * Serializable receipt choice in which only receiptType is required, and the name, field value and
 * marketing flag default to null.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
public data class ReceiptOption(
  val receiptType: ReceiptOptionType,
  val receiptName: String? = null,
  val fieldValue: String? = null,
  val acceptsMarketing: Boolean? = null
)
