package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Use a delivery strategy with a handle
 */
class DeliveryStrategyReference {
  /**
   * Same pattern: the companion exposes the schema type name used when matching this object in
   * responses.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("DeliveryStrategyReference").build()
  }
}
