/*
 * Exposes the schema object type named InventoryLevelConnection through its companion object.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class InventoryLevelConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("InventoryLevelConnection").build()
  }
}
