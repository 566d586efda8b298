/*
 * Exposes an Apollo ObjectType descriptor for the GraphQL type ProcessingReceipt.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ProcessingReceipt {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProcessingReceipt").build()
  }
}
