/*
 * Exposes the schema descriptor for the FailedReceipt GraphQL object type, with no declared
 * interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FailedReceipt {
  companion object {
    val type: ObjectType = ObjectType.Builder("FailedReceipt").build()
  }
}
