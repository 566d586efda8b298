package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An inventory item represents a physical good that may be shipped to a customer.
 */
public class InventoryItem {
  public companion object {
    /**
     * Implements two interfaces; a change to either interface name affects this descriptor.
     */
    public val type: ObjectType = ObjectType.Builder(name = "InventoryItem")
        .interfaces(listOf(LegacyInteroperability.type, Node.type)).build()
  }
}
