package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The quantity of inventory for a certain state.
 */
public class InventoryQuantity {
  public companion object {
    /**
     * Declared as a Node implementation, like InventoryLevel and InventoryItem.
     */
    public val type: ObjectType = ObjectType.Builder(name = "InventoryQuantity")
        .interfaces(listOf(Node.type)).build()
  }
}
