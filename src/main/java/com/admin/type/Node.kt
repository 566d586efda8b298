package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * An object with an ID field to support global identification, in accordance with the
 * Relay specification.
 * This interface is used by the node and nodes queries.
 */
public class Node {
  public companion object {
    /**
     * Node is referenced by InventoryItem, InventoryLevel, InventoryQuantity, Location and
     * Metafield, so its name must not change.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "Node").build()
  }
}
