/*
 * Holds the GraphQL interface type Node, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Node").build()}
}
