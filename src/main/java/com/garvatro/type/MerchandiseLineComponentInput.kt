package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Represents line component.
 */
data class MerchandiseLineComponentInput(
  val merchandise: MerchandiseInput,
  val stableId: Optional<String> = Optional.Absent,
  val quantity: ProposalMerchandiseQuantityInput,
  val expectedTotalPrice: MoneyConstraintInput,
)
