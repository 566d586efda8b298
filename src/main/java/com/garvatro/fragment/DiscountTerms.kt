/*
 * Holds a parsed GraphQL discount fragment as a list of lines, each pairing its allocations with a
 * discount. Polymorphic fields keep __typename beside a nullable typed view, and the discount
 * details reuse the separate Discount fragment.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode
import com.garvatro.type.DiscountTargetType

data class DiscountTerms(
  val lines: List<Line?>
) : Fragment.Data {
  data class Line(
    val allocations: Allocations,
    val discount: Discount
  )

  /**
   * asDiscountAllocatedAllocationSet is null when the returned type is some other kind, leaving
   * only __typename.
   */
  data class Allocations(
    val __typename: String,
    val asDiscountAllocatedAllocationSet: AsDiscountAllocatedAllocationSet?
  )

  data class AsDiscountAllocatedAllocationSet(
    val __typename: String,
    val allocations: List<Allocation?>
  )

  data class Allocation(
    val amount: Amount,
    val target: Target?
  )

  data class Amount(
    val __typename: String,
    val asMoneyValueConstraint: AsMoneyValueConstraint?
  )

  data class AsMoneyValueConstraint(
    val __typename: String,
    val value: Value
  )

  /**
   * The amount stays a String and must be parsed before any arithmetic.
   */
  data class Value(
    val amount: String,
    val currencyCode: CurrencyCode
  )

  data class Target(
    val index: Int?,
    val targetedQuantity: Int?,
    val targetType: DiscountTargetType
  )

  data class Discount(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      // The top-level Discount fragment, not the enclosing nested class
      val discount: com.garvatro.fragment.Discount
    )
  }
}
