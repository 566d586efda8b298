package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a namespace for quantity types.
 */
public class InventoryQuantityName {
  public companion object {
    /**
     * Object descriptor without interfaces; the name string must match the schema.
     */
    public val type: ObjectType = ObjectType.Builder(name = "InventoryQuantityName").build()
  }
}
