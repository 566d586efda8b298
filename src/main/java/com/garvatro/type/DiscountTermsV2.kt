/*
 * Describes a GraphQL union whose value is one of FilledDiscountTerms, PendingTerms or
 * UnavailableTerms.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class DiscountTermsV2 {
  companion object {
    val type: UnionType = UnionType(
        name = "DiscountTermsV2",
        FilledDiscountTerms.type,
        PendingTerms.type,
        UnavailableTerms.type
    )
  }
}
