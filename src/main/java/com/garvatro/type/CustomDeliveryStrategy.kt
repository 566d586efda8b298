/*
 * Exposes only a GraphQL object type descriptor named CustomDeliveryStrategy; instances hold no
 * data.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomDeliveryStrategy {
  companion object {
    /**
     * Type for `ObjectType`
     */
    val type: ObjectType = ObjectType.Builder(
      name = "CustomDeliveryStrategy"
    )
      .build()
  }
}
