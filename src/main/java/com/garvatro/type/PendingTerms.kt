/*
 * Exposes an Apollo ObjectType descriptor for the GraphQL type PendingTerms.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PendingTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("PendingTerms").build()
  }
}
