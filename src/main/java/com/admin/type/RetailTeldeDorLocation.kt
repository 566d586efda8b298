/*
 * Declares the RetailTeldeDorLocation schema object type as an Apollo ObjectType that implements
 * the Node interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailTeldeDorLocation {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailTeldeDorLocation")
        .interfaces(
            listOf(
                Node.type
            ))
        .build()
  }
}
