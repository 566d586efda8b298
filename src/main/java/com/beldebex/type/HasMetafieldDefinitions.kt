package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents an object that has metafield definitions.
 */
class HasMetafieldDefinitions {
  companion object {
    /**
     * Registers this interface by name only; no supertype interfaces are declared.
     */
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasMetafieldDefinitions"
    ).build()
  }
}
