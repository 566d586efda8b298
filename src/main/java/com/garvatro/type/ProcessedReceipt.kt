/*
 * Exposes an Apollo ObjectType descriptor for the GraphQL type ProcessedReceipt.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ProcessedReceipt {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProcessedReceipt").build()
  }
}
