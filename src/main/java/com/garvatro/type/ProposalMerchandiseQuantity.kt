/*
 * Declares the ProposalMerchandiseQuantity union, which has only one member type:
 * ProposalMerchandiseQuantityByItem.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class ProposalMerchandiseQuantity {
  companion object {
    val type: UnionType = UnionType(
        name = "ProposalMerchandiseQuantity",
        ProposalMerchandiseQuantityByItem.type
    )
  }
}
