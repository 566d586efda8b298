package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple TaxOverrides.
 *
 */
class TaxOverrideConnection {
  /**
   * Paging wrapper type; it has a name only and declares no interfaces.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverrideConnection").build()
  }
}
