/*
 * Bundles three optional sub-inputs; any combination may be set, others stay Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ShopPayArtifactInput(
  val optIn: Optional<OptInInput?> = Optional.Absent,
  val cashBack: Optional<CashBackInput?> = Optional.Absent,
  val shopUser: Optional<ShopUserInput?> = Optional.Absent
)
