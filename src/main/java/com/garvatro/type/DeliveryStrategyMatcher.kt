package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Use any delivery strategy matching these conditions.
 */
class DeliveryStrategyMatcher {
  /**
   * Holds only the schema type descriptor; no instances carry data, so generated selections
   * reference this name.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("DeliveryStrategyMatcher").build()
  }
}
