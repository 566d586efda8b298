/*
 * Schema descriptor for the SmartGridTile object type, which implements Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class SmartGridTile {
  companion object {
    val type: ObjectType = ObjectType.Builder("SmartGridTile")
        .interfaces(listOf(Node.type)).build()
  }
}
