package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a single line item.
 */
class LineItem {
  companion object {
    /**
     * Declares LineItem as implementing Node, so Node-typed fragments can match it.
     */
    val type: ObjectType = ObjectType.Builder(
      name = "LineItem"
    ).interfaces(listOf(Node.type)).build()
  }
}
