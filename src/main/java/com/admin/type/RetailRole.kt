/*
 * Declares the RetailRole schema object type as an Apollo ObjectType that implements the Node
 * interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailRole {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailRole")
        .interfaces(
            listOf(
                Node.type
            ))
        .build()
  }
}
