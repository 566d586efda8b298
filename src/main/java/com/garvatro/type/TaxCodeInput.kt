package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Define tax category and its rate for an item.
 *
 * @param code the tax code
 * @param rate tax rate of the item
 * @param description the tax rate description
 * @param liability tax liability types
 * @param rateType tax rate types
 * @param jurisdictionName name of the tax jurisdiction
 * @param jurisdictionCode tax jurisdiction code
 * @param jurisdictionType tax jurisdiction type
 */
data class TaxCodeInput(
  val code: String,
  val rate: Double,
  val description: String,
  val liability: Optional<TaxLiabilityType?> = Optional.Absent,
  val rateType: Optional<TaxRateType?> = Optional.Absent,
  val jurisdictionName: Optional<String?> = Optional.Absent,
  val jurisdictionCode: Optional<String?> = Optional.Absent,
  val jurisdictionType: Optional<TaxJurisdictionType?> = Optional.Absent,
)
