/*
 * Holds only a static schema descriptor for this mutation payload type, built from its name alone.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `draftOrderAttributedBuyerCheckoutUrlCreate` mutation.
 */
class DraftOrderAttributedBuyerCheckoutUrlCreatePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("DraftOrderAttributedBuyerCheckoutUrlCreatePayload")
        .build()
  }
}
