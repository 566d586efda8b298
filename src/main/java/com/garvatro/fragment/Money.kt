/*
 * Holds a money amount as text together with its currency code.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class Money(
  val amount: String,
  val currencyCode: CurrencyCode,
) : Fragment.Data
