package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Settings related to the store's physical receipt printer
 */
public class PhysicalReceiptSettings {
  public companion object {
    /**
     * Object descriptor without interfaces; the name must match the schema exactly.
     */
    public val type: ObjectType = ObjectType.Builder(name = "PhysicalReceiptSettings").build()
  }
}
