/*
 * Registers TaxOverrideRegion as a GraphQL object type whose single listed interface is Node.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a tax override region.
 *
 */
class TaxOverrideRegion {
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverrideRegion")
        .interfaces(listOf(Node.type)).build()
  }
}
