/*
 * Declares the DeliveryStrategy GraphQL union descriptor over four member types, each read from
 * its companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class DeliveryStrategy {
  companion object {
    val type: UnionType = UnionType(
      "DeliveryStrategy",
      CompleteDeliveryStrategy.type, CustomDeliveryStrategy.type, DeliveryStrategyMatcher.type, DeliveryStrategyReference.type
    )

  }
}
