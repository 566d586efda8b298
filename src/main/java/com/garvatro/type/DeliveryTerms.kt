package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/*
 * Union of filled, pending and unavailable delivery terms.
 */
class DeliveryTerms {
  companion object {
    /**
     * The union's possible members are exactly these three object types, listed by their type
     * descriptors.
     */
    val type: UnionType = UnionType("DeliveryTerms", FilledDeliveryTerms.type, PendingTerms.type,
        UnavailableTerms.type)
  }
}
