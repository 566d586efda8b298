/*
 * Schema descriptor for the SmartGridTileEdge object type, declaring no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class SmartGridTileEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SmartGridTileEdge").build()
  }
}
