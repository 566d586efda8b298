/*
 * Input wrapper carrying one required, non-null idealAdditionalParameters value of type
 * IdealPaymentMethodParametersInput.
 */
package com.garvatro.type

data class AdditionalPaymentMethodParametersInput (
  val idealAdditionalParameters: IdealPaymentMethodParametersInput
)
