/*
 * Holds GraphQL fragment data for a value read either as a percentage or as a fixed amount, whose
 * money amount and currency sit under a further nullable type match.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class Value1(
  val __typename: String,
  val asFixedAmountValue: AsFixedAmountValue?,
  val asPercentageValue: AsPercentageValue?,
) : Fragment.Data {
  data class AsPercentageValue(
    val __typename: String,
    val percentage: Double,
  )

  data class AsFixedAmountValue(
    val __typename: String,
    val fixedAmount: FixedAmount,
  )

  data class FixedAmount(
    val __typename: String,
    val asMoneyValueConstraint: AsMoneyValueConstraint?,
  )

  data class AsMoneyValueConstraint(
    val __typename: String,
    val value: Value,
  )

  /**
   * Amount stays a string beside its currency code; nothing here parses it into a number.
   */
  data class Value(
    val amount: String,
    val currencyCode: CurrencyCode,
  )
}
