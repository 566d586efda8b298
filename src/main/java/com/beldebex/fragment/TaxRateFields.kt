/*
 * Holds the rate, code, deprecated zone type and application type selected by the TaxRateFields
 * fragment; only zoneType may be null.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.TaxRateApplicationType
import com.beldebex.type.TaxRateZoneType

public data class TaxRateFields(
  public val rate: Double,
  public val code: String,
  /**
   * The zone type of the tax rate
   */
  @Deprecated(message = "Use `TaxRate.zoneTypeV2` instead.")
  public val zoneType: TaxRateZoneType?,
  public val applicationType: TaxRateApplicationType,
) : Fragment.Data
