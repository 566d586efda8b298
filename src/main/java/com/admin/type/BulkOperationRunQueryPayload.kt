/*
 * Declares the BulkOperationRunQueryPayload GraphQL object type, which lists no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class BulkOperationRunQueryPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("BulkOperationRunQueryPayload").build()

  }
}
