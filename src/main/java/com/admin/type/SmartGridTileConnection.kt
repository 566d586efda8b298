/*
 * Schema descriptor for the SmartGridTileConnection object type, declaring no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class SmartGridTileConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SmartGridTileConnection").build()
  }
}
