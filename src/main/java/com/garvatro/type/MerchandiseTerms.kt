/*
 * Union of merchandise terms results: filled, pending or unavailable terms objects.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class MerchandiseTerms {
  companion object {
    val type: UnionType = UnionType(
        "MerchandiseTerms",
        FilledMerchandiseTerms.type, 
        PendingTerms.type, 
        UnavailableTerms.type
    )
  }
}
