package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a possible zone for a tax override region.
 *
 */
class TaxOverrideZone {
  /**
   * Schema type with a name only; it declares no interfaces.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverrideZone").build()
  }
}
