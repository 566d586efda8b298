/*
 * Declares the union TaxProposalStrategy, whose members are the allocated and the total tax
 * proposal strategy object types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class TaxProposalStrategy {
  companion object {
    val type: UnionType = UnionType(
      "TaxProposalStrategy",
      com.garvatro.type.AllocatedTaxProposalStrategy.type,
      com.garvatro.type.TotalTaxProposalStrategy.type
    )
  }
}
