/*
 * Holds the data a GraphQL fragment selects on a polymorphic type: __typename names the concrete
 * type, and the nullable as-fields carry the fields of pending or filled terms. Amounts and lines
 * reuse other fragments through nested Fragments wrappers.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class MerchandiseTerms(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asFilledMerchandiseTerms: AsFilledMerchandiseTerms?,
) : Fragment.Data {
  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int,
  )

  data class AsFilledMerchandiseTerms(
    val __typename: String,
    val checkoutAmount: CheckoutAmount?,
    val deferredAmount: DeferredAmount?,
    val merchandiseLines: List<MerchandiseLine>,
    val taxesIncluded: Boolean,
    val totalAmount: TotalAmount,
  )

  data class CheckoutAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class DeferredAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class MerchandiseLine(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val merchandiseLine: com.garvatro.fragment.MerchandiseLine,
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
}
