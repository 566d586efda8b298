package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents information about the inventory management system.
 */
public class InventoryProperties {
  public companion object {
    /**
     * Plain object descriptor with no interfaces; only the schema name matters.
     */
    public val type: ObjectType = ObjectType.Builder(name = "InventoryProperties").build()
  }
}
