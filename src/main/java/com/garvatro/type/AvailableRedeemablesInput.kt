/*
 * Wraps a required, non-null list of redeemables as input; the list may be empty.
 */
package com.garvatro.type

data class AvailableRedeemablesInput(
  val availableRedeemables: List<RedeemableInput>
)
