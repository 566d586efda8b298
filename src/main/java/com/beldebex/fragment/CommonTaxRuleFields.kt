/*
 * Holds CommonTaxRuleFields fragment data: a required reason, an optional tax collection id, and
 * rates whose data sits in TaxRateFields.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment

data class CommonTaxRuleFields(
  val reason: String,
  val taxCollection: TaxCollection?,
  val rates: List<Rate>,
) : Fragment.Data {
  data class TaxCollection(
    val id: String,
  )

  data class Rate(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val taxRateFields: TaxRateFields,
    )
  }
}
