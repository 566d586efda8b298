package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a suggested refund for an order.
 *
 */
class SuggestedRefund {
  /**
   * Schema type with a name only; it declares no interfaces.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SuggestedRefund").build()
  }
}
