/*
 * Holds the schema descriptor for the GraphQL interface type Navigable, built from its name.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class Navigable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Navigable").build()
  }
}
