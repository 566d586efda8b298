/*
 * Input of two required strings, value and uuid, neither wrapped in Optional.
 */
package com.garvatro.type

data class DiscountSignatureInput(
  val `value`: String,
  val uuid: String,
)
