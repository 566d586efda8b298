/*
 * Holds the typed result of a GraphQL fragment for one component line of a merchandise bundle: its
 * id, allocations, merchandise, quantity and total. Each polymorphic field keeps its __typename
 * beside a nullable "as" branch, so a value such as the item count is read through safe calls:
 * quantity.asProposalMerchandiseQuantityByItem?.items?.asIntValueConstraint?.value.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class MerchandiseBundleLineComponent(
  val stableId: String,
  val lineAllocations: List<LineAllocation>,
  val merchandise: Merchandise,
  val quantity: Quantity,
  val totalAmount: TotalAmount
) : Fragment.Data {
  /**
   * Reaches the shared LineAllocationInformation fragment only through the nested Fragments
   * holder.
   */
  data class LineAllocation(
    val fragments: Fragments
  ) {
    data class Fragments(
      val lineAllocationInformation: LineAllocationInformation
    )
  }

  data class Merchandise(
    val __typename: String,
    val asContextualizedProductVariantMerchandise: AsContextualizedProductVariantMerchandise?
  )

  data class AsContextualizedProductVariantMerchandise(
    val __typename: String,
    val title: String,
    val subtitle: String?,
    val taxable: Boolean,
    val variantId: String,
    val image: Image?
  )

  data class Image(
    val url: String
  )

  data class Quantity(
    val __typename: String,
    val asProposalMerchandiseQuantityByItem: AsProposalMerchandiseQuantityByItem?
  )

  data class AsProposalMerchandiseQuantityByItem(
    val __typename: String,
    val items: Items
  )

  data class Items(
    val __typename: String,
    val asIntValueConstraint: AsIntValueConstraint?
  )

  data class AsIntValueConstraint(
    val __typename: String,
    val value: Int
  )

  data class TotalAmount(
    val __typename: String,
    val asMoneyValueConstraint: AsMoneyValueConstraint?
  )

  data class AsMoneyValueConstraint(
    val __typename: String,
    val value: Value
  )

  data class Value(
    val amount: String,
    val currencyCode: CurrencyCode
  )
}
