/*
 * Holds the GraphQL interface descriptor Node, which Order and OrderTransaction list among their
 * interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
