/*
 * Holds parsed GraphQL fragment data for discount terms: the concrete type is either pending terms
 * carrying a poll delay, or filled terms that list discount lines.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class DiscountTermsV2(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asFilledDiscountTerms: AsFilledDiscountTerms?,
) : Fragment.Data {
  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int,
  )

  data class AsFilledDiscountTerms(
    val __typename: String,
    val acceptUnexpectedDiscounts: Boolean,
    val lines: List<Line>,
  )

  data class Line(
    val discount: Discount,
  )

  data class Discount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * Wraps the shared Discount fragment by its full package name, because the nested Discount
     * class shadows the short name here.
     */
    data class Fragments(
      val discount: com.garvatro.fragment.Discount,
    )
  }
}
