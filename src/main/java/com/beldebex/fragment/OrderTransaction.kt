/*
 * Models one order transaction as an Apollo GraphQL fragment result, with Fragment.Data marking it
 * as fragment data. Nested classes mirror the response shape: amounts reach shared fragments
 * through a Fragments wrapper, and payment details offer views for each type.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.OrderTransactionKind
import com.beldebex.type.OrderTransactionStatus

data class OrderTransaction(
  val id: String,
  val kind: OrderTransactionKind,
  val accountNumber: String?,
  val gateway: String?,
  val formattedGateway: String?,
  val status: OrderTransactionStatus,
  val amountSet: AmountSet,
  val amountOut: AmountOut?,
  val paymentProvider: PaymentProvider?,
  val user: User?,
  val authorizationCode: String?,
  val receiptJson: Any?,
  val paymentDetails: PaymentDetails?,
  val parentTransaction: ParentTransaction?,
) : Fragment.Data {
  data class AmountSet(
    val fragments: Fragments,
  ) {
    /**
     * Amounts are read as amountSet.fragments.moneyBag rather than as direct fields.
     */
    data class Fragments(
      val moneyBag: MoneyBag,
    )
  }

  data class AmountOut(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class AsCardPaymentDetails(
    val __typename: String,
    val cardBrand: String,
    val last4: String?,
  )

  data class AsBasePaymentDetails(
    val __typename: String,
    val paymentMethodName: String?,
  )

  /**
   * Both typed views are nullable, so callers check each one, along with __typename, before
   * reading card or method fields.
   */
  data class PaymentDetails(
    val __typename: String,
    val asBasePaymentDetails: AsBasePaymentDetails?,
    val asCardPaymentDetails: AsCardPaymentDetails?,
  )

  data class ParentTransaction(
    val id: String,
  )

  data class PaymentProvider(
    val canRefund: Boolean,
    val name: String,
  )

  data class User(
    val name: String,
  )
}
