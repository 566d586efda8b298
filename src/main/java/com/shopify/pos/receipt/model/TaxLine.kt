/*
 * Serializable tax line: a title, an optional rate and a BigDecimal price.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding price needs a contextual BigDecimal serializer registered in the serializers module.
 */
@Serializable
data class TaxLine(
  val title: String,
  val rate: Double? = null,
  @Contextual val price: BigDecimal,
)
