/*
 * Declares the union TaxTerms, which resolves to filled, pending or unavailable terms.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class TaxTerms {
  companion object {
    val type: UnionType = UnionType(
      "TaxTerms",
      com.garvatro.type.FilledTaxTerms.type,
      com.garvatro.type.PendingTerms.type,
      com.garvatro.type.UnavailableTerms.type
    )
  }
}
