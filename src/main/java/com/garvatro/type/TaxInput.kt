package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Info required to identify a tax category
 *
 * @param taxCode the tax code definition
 * @param taxMatcher used to identify which tax category is applicable to the context
 */
data class TaxInput(
  val taxCode: Optional<TaxCodeInput?> = Optional.Absent,
  val taxMatcher: Optional<TaxMatcherInput?> = Optional.Absent,
)
