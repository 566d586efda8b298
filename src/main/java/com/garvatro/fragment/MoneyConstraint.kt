/*
 * Models a money constraint whose money-value variant is filled only when its type matches.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class MoneyConstraint(
  val __typename: String,
  val asMoneyValueConstraint: AsMoneyValueConstraint?,
) : Fragment.Data {
  /**
   * Set only when the response typename matched this variant.
   */
  data class AsMoneyValueConstraint(
    val __typename: String,
    val value: Value,
  )

  data class Value(
    val amount: String,
    val currencyCode: CurrencyCode,
  )
}
