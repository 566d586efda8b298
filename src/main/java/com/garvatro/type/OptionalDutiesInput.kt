/*
 * Input holding one required flag for whether the buyer refuses duties.
 */
package com.garvatro.type

data class OptionalDutiesInput(
  val buyerRefusesDuties: Boolean,
)
