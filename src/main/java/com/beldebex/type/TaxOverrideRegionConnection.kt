/*
 * Names the connection object type for TaxOverrideRegion, which declares no interface types.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The connection type for TaxOverrideRegion.
 *
 */
class TaxOverrideRegionConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverrideRegionConnection").build()
  }
}
