/*
 * Holds a checkout proposal as Apollo fragment data, made of four nested objects. Each object
 * carries its GraphQL __typename and a Fragments holder that wraps one further fragment: money
 * constraints, delivery terms or payment terms.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class CheckoutProposal(
  val runningTotal: RunningTotal,
  val delivery: Delivery,
  val payment: Payment,
  val total: Total
) : Fragment.Data {
  /**
   * RunningTotal and Total wrap the same MoneyConstraint fragment, yet stay separate classes.
   */
  data class RunningTotal(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }

  /**
   * Delivery and Payment follow the same wrapper pattern as the money fields, each holding one
   * terms fragment.
   */
  data class Delivery(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val deliveryTerms: DeliveryTerms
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
    data class Fragments(
      val moneyConstraint: MoneyConstraint
    )
  }
}
