package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A common interface for an object that has gates.
 */
class HasGates {
  companion object {
    /**
     * Only the name is registered; the builder adds no supertype interfaces.
     */
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasGates"
    ).build()
  }
}
