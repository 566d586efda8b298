/*
 * Holds one order as typed Kotlin values; customer and note may be null, while the total price and
 * each transaction wrap nested money-bag and order-transaction data in their Fragments holders.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.CurrencyCode

data class Order(
  val id: String,
  val customer: Customer?,
  val currencyCode: CurrencyCode,
  val totalPriceSet: TotalPriceSet,
  val transactions: List<Transaction>,
  val fullyPaid: Boolean,
  val note: String?
) : Fragment.Data {
  data class Customer(
    val id: String
  )

  data class TotalPriceSet(
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyBag: MoneyBag
    )
  }

  data class Transaction(
    val fragments: Fragments
  ) {
    data class Fragments(
      val orderTransaction: OrderTransaction
    )
  }
}
