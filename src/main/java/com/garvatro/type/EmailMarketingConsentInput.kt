/*
 * Input carrying one required marketing consent value as a plain string.
 */
package com.garvatro.type

data class EmailMarketingConsentInput(
  val value: String
)
