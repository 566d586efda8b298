/*
 * Holds the result of a GraphQL proposal fragment as Apollo fragment data. Each top-level field is
 * a small wrapper whose Fragments holder carries the nested fragment, so callers reach values as,
 * for example, proposal.tax.fragments.taxTerms. Some wrappers also keep the GraphQL __typename and
 * others do not.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only nonNegotiableTerms and poNumber may be null; every other field must be present to build an
 * instance.
 */
data class Proposal(
  val attribution: Attribution,
  val runningTotal: RunningTotal,
  val tax: Tax,
  val delivery: Delivery,
  val note: Note,
  val merchandise: Merchandise,
  val subtotalBeforeTaxesAndShipping: SubtotalBeforeTaxesAndShipping,
  val discount: Discount,
  val buyerIdentity: BuyerIdentity,
  val saleAttributions: SaleAttributions,
  val nonNegotiableTerms: NonNegotiableTerms?,
  val total: Total,
  val payment: Payment,
  val poNumber: String?
) : Fragment.Data {
  /**
   * The qualified com.garvatro.fragment.Attribution is needed because this nested class shadows
   * the package-level type of the same name; Note, SaleAttributions and NonNegotiableTerms do the
   * same.
   */
  data class Attribution(
    val fragments: Fragments
  ) {
    data class Fragments(
      val attribution: com.garvatro.fragment.Attribution
    )
  }

  /**
   * __typename holds the GraphQL type name of the object that was returned.
   */
  data class RunningTotal(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }

  data class Tax(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val taxTerms: TaxTerms
    )
  }

  data class Delivery(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val deliveryTerms: DeliveryTerms
    )
  }

  data class Note(
    val fragments: Fragments
  ) {
    data class Fragments(
      val note: com.garvatro.fragment.Note
    )
  }

  data class Merchandise(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val merchandiseTerms: MerchandiseTerms
    )
  }

  /**
   * RunningTotal, SubtotalBeforeTaxesAndShipping and Total all expose the same MoneyConstraint
   * fragment, so code reading one can read the others.
   */
  data class SubtotalBeforeTaxesAndShipping(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }

  data class Discount(
    val fragments: Fragments
  ) {
    data class Fragments(
      val discountTerms: DiscountTerms
    )
  }

  data class BuyerIdentity(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val buyerIdentityTerms: BuyerIdentityTerms
    )
  }

  data class SaleAttributions(
    val fragments: Fragments
  ) {
    data class Fragments(
      val saleAttributions: com.garvatro.fragment.SaleAttributions
    )
  }

  /**
   * Callers must handle null, since Proposal declares this wrapper as optional.
   */
  data class NonNegotiableTerms(
    val fragments: Fragments
  ) {
    data class Fragments(
      val nonNegotiableTerms: com.garvatro.fragment.NonNegotiableTerms
    )
  }

  data class Total(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }

  data class Payment(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val paymentTerms: PaymentTerms
    )
  }
}
