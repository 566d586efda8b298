/*
 * Data class whose only field is one required, non-null token string.
 */
package com.garvatro.type

data class CashBackInput(
  val token: String,
)
