/*
 * Builds, once, a shared InterfaceType descriptor for the GraphQL Merchandise interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.InterfaceType

class Merchandise {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Merchandise").build()
  }
}
