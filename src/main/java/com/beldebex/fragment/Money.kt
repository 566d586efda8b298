/*
 * Holds a money amount as a string paired with its currency code.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.CurrencyCode

data class Money(
  val amount: String,
  val currencyCode: CurrencyCode
) : Fragment.Data
