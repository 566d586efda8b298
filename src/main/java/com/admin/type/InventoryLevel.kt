package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Inventory service or warehouse level representation.
 */
public class InventoryLevel {
  public companion object {
    /**
     * Listed as implementing Node, so it is reachable as a Node.
     */
    public val type: ObjectType = ObjectType.Builder(name = "InventoryLevel")
        .interfaces(listOf(Node.type)).build()
  }
}
