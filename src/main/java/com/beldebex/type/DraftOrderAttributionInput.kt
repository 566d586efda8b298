package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Draft order attribution input
 */
data class DraftOrderAttributionInput(
  /**
   * Retail attribution data.
   */
  val retail: Optional<DraftOrderRetailAttributionInput?> = Optional.Absent,
)
