/*
 * Declares GraphQL object type metadata for TaxOverride, implementing the Node interface.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class TaxOverride {
  companion object {
    val type: ObjectType = ObjectType.Builder("TaxOverride")
        .interfaces(listOf(Node.type)).build()
  }
}
