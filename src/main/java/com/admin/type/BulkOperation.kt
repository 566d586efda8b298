/*
 * Declares the BulkOperation GraphQL object type for Apollo, with Node as its only interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class BulkOperation {
  companion object {
    val type: ObjectType = ObjectType.Builder("BulkOperation")
      .interfaces(listOf(Node.type))
      .build()

  }
}
