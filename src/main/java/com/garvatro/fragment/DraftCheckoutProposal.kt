/*
 * Holds the typed result of a GraphQL fragment that describes a draft checkout proposal, as an
 * Apollo Fragment.Data value. Each top-level field wraps a nested class whose Fragments member
 * carries one named fragment type, so callers reach data through paths such as
 * runningTotal.fragments.moneyConstraint. Only transformerFingerprintV2, nonNegotiableTerms and
 * poNumber may be null.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class DraftCheckoutProposal(
  val attribution: Attribution,
  val transformerFingerprintV2: String?,
  val runningTotal: RunningTotal,
  val tax: Tax,
  val delivery: Delivery,
  val note: Note,
  val merchandise: Merchandise,
  val subtotalBeforeTaxesAndShipping: SubtotalBeforeTaxesAndShipping,
  val discount: Discount,
  val deliveryDiscount: DeliveryDiscount,
  val buyerIdentity: BuyerIdentity,
  val saleAttributions: SaleAttributions,
  val nonNegotiableTerms: NonNegotiableTerms?,
  val payment: Payment,
  val total: Total,
  val poNumber: String?
) : Fragment.Data {
  /**
   * The inner Fragments property names com.garvatro.fragment.Attribution in full because, inside
   * this class, a bare Attribution resolves to this nested wrapper. Note, SaleAttributions and
   * NonNegotiableTerms qualify their fragments for the same reason.
   */
  data class Attribution(
    val fragments: Fragments
  ) {
    data class Fragments(
      val attribution: com.garvatro.fragment.Attribution
    )
  }

  /**
   * Wrappers that declare __typename also keep the GraphQL type name of the returned object.
   * RunningTotal, SubtotalBeforeTaxesAndShipping and Total all resolve to the same MoneyConstraint
   * fragment.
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

  data class DeliveryDiscount(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val discountTermsV2: DiscountTermsV2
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
   * Used only through the nullable nonNegotiableTerms field, so callers must check for null before
   * reading fragments.
   */
  data class NonNegotiableTerms(
    val fragments: Fragments
  ) {
    data class Fragments(
      val nonNegotiableTerms: com.garvatro.fragment.NonNegotiableTerms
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

  data class Total(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Same shape as RunningTotal.Fragments, yet a distinct type, so a value of one cannot be
     * assigned to the other without rewrapping.
     */
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }
}
