/*
 * Selects a delivery strategy by handle; both fields are required inputs.
 */
package com.garvatro.type

data class DeliveryStrategyByHandleInput(
  val handle: String,
  val customDeliveryRate: Boolean
)
