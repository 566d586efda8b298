/*
 * Holds a product variant's id and its contextual pricing as immutable values: a required price,
 * an optional compare-at price and an optional update instant.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class VariantContextualPrice(
  val id: String,
  val contextualPricing: ContextualPricing
) : Fragment.Data {
  data class ContextualPricing(
    val compareAtPrice: CompareAtPrice?,
    val price: Price,
    val priceUpdatedAt: Instant?
  )

  data class CompareAtPrice(
    val amount: String
  )

  data class Price(
    val amount: String
  )
}
