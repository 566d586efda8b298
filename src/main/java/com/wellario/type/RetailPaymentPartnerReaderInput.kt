/*
 * Input data class holding one required, non-null locationId string value.
 */
package com.wellario.type

public data class RetailPaymentPartnerReaderInput(
  public val locationId: String,
)
