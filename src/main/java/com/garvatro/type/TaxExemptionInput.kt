package com.garvatro.type

/**
 * Info required to define a tax exemption request
 *
 * @param taxExemptionReason indicates the reason for exempting the targets.
 * @param targets the targets to exempt
 */
data class TaxExemptionInput(
  val taxExemptionReason: TaxExemptionReason,
  val targets: TaxExemptionTargetInput,
)
