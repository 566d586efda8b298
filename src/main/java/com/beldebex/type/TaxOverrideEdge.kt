package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type which holds one TaxOverride and a cursor during pagination.
 *
 */
class TaxOverrideEdge {
  /**
   * Paging edge type; it has a name only and declares no interfaces.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverrideEdge").build()
  }
}
