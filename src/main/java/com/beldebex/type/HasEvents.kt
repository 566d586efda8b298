package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents a common interface for an object that has events.
 */
class HasEvents {
  companion object {
    /**
     * Only the interface name is registered; no fields or supertypes are declared.
     */
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasEvents"
    ).build()
  }
}
