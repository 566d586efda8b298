package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `draftOrderUpdate` mutation.
 */
class DraftOrderUpdatePayload {
  /**
   * Carries no fields here; it exists to expose the schema type name.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("DraftOrderUpdatePayload").build()
  }
}
