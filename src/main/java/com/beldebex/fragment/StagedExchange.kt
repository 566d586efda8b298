/*
 * Holds a staged exchange's id, type and token, plus an optional checkout known only by its id.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.ExchangeV2Type

data class StagedExchange(
  val id: String,
  val type: ExchangeV2Type,
  val token: String,
  val checkout: Checkout?,
) : Fragment.Data {
  data class Checkout(
    val id: String,
  )
}
