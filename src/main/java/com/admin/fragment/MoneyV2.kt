/*
 * Holds a money value: the amount as a String, plus its currency code.
 */
package com.admin.fragment

import com.admin.type.CurrencyCode
import com.apollographql.apollo3.api.Fragment

data class MoneyV2(
  val amount: String,
  val currencyCode: CurrencyCode,
) : Fragment.Data
