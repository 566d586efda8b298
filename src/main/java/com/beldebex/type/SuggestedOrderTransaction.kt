package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A suggested transaction for an order.
 *
 */
class SuggestedOrderTransaction {
  /**
   * Schema type with a name only; it declares no interfaces.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SuggestedOrderTransaction").build()
  }
}
