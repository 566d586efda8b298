/*
 * Holds the parsed result of a GraphQL tax-terms fragment as immutable data classes that implement
 * Apollo's Fragment.Data. Each polymorphic spot pairs __typename with nullable asX properties,
 * which are set when the object is of that type. Terms are either pending, with a poll delay, or
 * filled, with optional totals and a strategy whose lines allocate tax to merchandise or delivery
 * lines. Amounts are reached through nested Fragments wrappers holding the shared Money or
 * MoneyConstraint fragment.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Both variant properties are nullable, so readers must null-check each one; __typename shows
 * which concrete type the server returned.
 */
data class TaxTerms(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asFilledTaxTerms: AsFilledTaxTerms?,
) : Fragment.Data {
  data class Amount(
    val __typename: String,
    val asMoneyValueConstraint1: AsMoneyValueConstraint1?,
  )

  data class AsMoneyValueConstraint1(
    val __typename: String,
    val value: Value1,
  )

  /**
   * The numeric suffixes on Value1, Value2 and Value only keep same-shaped classes apart at
   * different places in the tree.
   */
  data class Value1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class Allocations(
    val __typename: String,
    val asTaxAllocatedAllocationSet: AsTaxAllocatedAllocationSet?,
  )

  data class AsTaxAllocatedAllocationSet(
    val __typename: String,
    val allocations: List<Allocation>,
  )

  data class Allocation(
    val amount: Amount,
    val target: Target,
  )

  /**
   * A target is read through whichever of asMerchandiseLine or asDeliveryLine is non-null;
   * merchandise lines use stableId and delivery lines use id.
   */
  data class Target(
    val __typename: String,
    val asMerchandiseLine: AsMerchandiseLine?,
    val asDeliveryLine: AsDeliveryLine?,
  )

  data class AsMerchandiseLine(
    val __typename: String,
    val stableId: String,
    val merchandise: Merchandise,
  )

  data class Merchandise(
    val __typename: String,
    val asContextualizedProductVariantMerchandise: AsContextualizedProductVariantMerchandise?,
  )

  data class AsContextualizedProductVariantMerchandise(
    val __typename: String,
    val variantId: String,
  )

  data class AsDeliveryLine(
    val __typename: String,
    val id: String,
    val totalAmount: TotalAmount1,
  )

  data class TotalAmount1(
    val __typename: String,
    val asMoneyValueConstraint2: AsMoneyValueConstraint2?,
  )

  data class AsMoneyValueConstraint2(
    val __typename: String,
    val value: Value2,
  )

  data class Value2(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int,
  )

  /**
   * The three totals may each be null, but strategy is always present, though its
   * asAllocatedTaxProposalStrategy may still be null.
   */
  data class AsFilledTaxTerms(
    val __typename: String,
    val totalAmount: TotalAmount?,
    val totalAmountIncludedInTarget: TotalAmountIncludedInTarget?,
    val totalTaxAndDutyAmount: TotalTaxAndDutyAmount?,
    val strategy: Strategy,
  )

  data class TotalAmountIncludedInTarget(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class TotalAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class TotalTaxAndDutyAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class Strategy(
    val __typename: String,
    val asAllocatedTaxProposalStrategy: AsAllocatedTaxProposalStrategy?,
  )

  data class AsAllocatedTaxProposalStrategy(
    val __typename: String,
    val lines: List<Line>,
  )

  /**
   * Each line joins a line amount with its tax code and with the allocations that spread the
   * amount over targets.
   */
  data class Line(
    val lineAmount: LineAmount,
    val tax: Tax,
    val allocations: Allocations,
  )

  data class LineAmount(
    val __typename: String,
    val asMoneyValueConstraint: AsMoneyValueConstraint?,
  )

  data class AsMoneyValueConstraint(
    val __typename: String,
    val value: Value,
  )

  data class Value(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class Tax(
    val __typename: String,
    val asTaxCode: AsTaxCode?,
  )

  /**
   * rate is nullable, so a tax code can arrive without a rate.
   */
  data class AsTaxCode(
    val __typename: String,
    val code: String,
    val rate: Double?,
  )
}
