/*
 * GraphQL input that wraps one required IdealBank value for iDEAL payments.
 */
package com.garvatro.type

data class IdealPaymentMethodParametersInput(
  val bank: IdealBank,
)
