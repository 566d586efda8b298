package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Interface for a resource that has metafields.
 */
class HasMetafields {
  companion object {
    /**
     * Only the schema name is registered; no interfaces are attached.
     */
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasMetafields"
    ).build()
  }
}
