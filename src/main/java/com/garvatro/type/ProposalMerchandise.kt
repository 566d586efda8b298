/*
 * Declares the ProposalMerchandise schema union, whose five possible member object types come from
 * their own companion type constants.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class ProposalMerchandise {
  companion object {
    val type: UnionType = UnionType(
        name = "ProposalMerchandise",
        ContextualizedProductVariantMerchandise.type,
        GiftCardMerchandise.type,
        MissingProductVariantMerchandise.type,
        ProductVariantMerchandise.type,
        SourceProvidedMerchandise.type
    )
  }
}
