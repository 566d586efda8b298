/*
 * Describes the union LocationTaxRule of amount-override and rate-override tax rules.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.UnionType

class LocationTaxRule {
  companion object {
    val type: UnionType = UnionType("LocationTaxRule",
    AmountOverrideTaxRule.type,
    RateOverrideTaxRule.type)
  }
}
