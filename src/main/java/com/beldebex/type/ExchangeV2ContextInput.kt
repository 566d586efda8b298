/*
 * Wraps the single required stagedExchangeId string for an exchange context input.
 */
package com.beldebex.type

data class ExchangeV2ContextInput(
  val stagedExchangeId: String,
)
