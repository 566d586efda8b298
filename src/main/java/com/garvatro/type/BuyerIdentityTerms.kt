package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * Information about the buyer that is interacting with the cart.
 */
class BuyerIdentityTerms {
  companion object {
    /**
     * The union's members are exactly these three object types, so a BuyerIdentityTerms value
     * resolves to one of them.
     */
    val type: UnionType = UnionType("BuyerIdentityTerms",
    FilledBuyerIdentityTerms.type,
    PendingTerms.type,
    UnavailableTerms.type
    )
  }
}
