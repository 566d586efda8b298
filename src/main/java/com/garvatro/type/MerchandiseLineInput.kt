package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Represents line item.
 */
data class MerchandiseLineInput(
  val merchandise: MerchandiseInput,
  val stableId: Optional<String> = Optional.Absent,
  val quantity: ProposalMerchandiseQuantityInput,
  val expectedTotalPrice: MoneyConstraintInput,
  val lineComponents: Optional<List<MerchandiseLineComponentInput>?> = Optional.Absent,
  val lineComponentsSource: Optional<LineComponentsSource?> = Optional.Absent,
)
