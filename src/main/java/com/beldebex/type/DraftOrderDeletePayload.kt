/*
 * Exposes a static schema descriptor for the draftOrderDelete result type, built from its name
 * alone.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `draftOrderDelete` mutation.
 */
class DraftOrderDeletePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("DraftOrderDeletePayload")
        .build()
  }
}
