/*
 * Holds a GraphQL tax rule fragment result as Apollo Kotlin fragment data, where __typename names
 * the concrete rule type and each nullable as-field carries what was selected for amount- or
 * rate-override rules. Shared fields come through nested Fragments wrappers.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.TaxRuleCalculationMode
import com.beldebex.type.TaxRuleLineExemptionStatus
import com.beldebex.type.TaxRuleThresholdType

data class TaxRules(
  val __typename: String,
  val asAmountOverrideTaxRule: AsAmountOverrideTaxRule?,
  val asRateOverrideTaxRule: AsRateOverrideTaxRule?,
) : Fragment.Data {
  /**
   * All four rule fields are non-null, so any instance carries a threshold, mode and exemption
   * status besides the common fields.
   */
  data class AsAmountOverrideTaxRule(
    val __typename: String,
    val thresholdType: TaxRuleThresholdType,
    val thresholdAmount: ThresholdAmount,
    val calculationMode: TaxRuleCalculationMode,
    val lineExemptionStatus: TaxRuleLineExemptionStatus,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val commonTaxRuleFields: CommonTaxRuleFields,
    )
  }

  /**
   * The amount is read only through its Money fragment.
   */
  data class ThresholdAmount(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  /**
   * Only the common fields are selected, with nothing rate-specific.
   */
  data class AsRateOverrideTaxRule(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val commonTaxRuleFields: CommonTaxRuleFields,
    )
  }
}
