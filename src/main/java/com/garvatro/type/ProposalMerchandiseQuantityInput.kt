/*
 * Quantity input whose single optional items constraint is omitted unless explicitly provided.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ProposalMerchandiseQuantityInput(
  val items: Optional<IntConstraintInput?> = Optional.Absent
)
