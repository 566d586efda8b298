package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `orderCancel` mutation.
 */
class OrderCancelPayload {
  companion object {
    /**
     * Declares the GraphQL object type by name only, with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("OrderCancelPayload").build()
  }
}
