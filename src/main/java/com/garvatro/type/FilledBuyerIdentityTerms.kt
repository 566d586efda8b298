/*
 * Exposes a named GraphQL object type descriptor, built once in the companion object.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledBuyerIdentityTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledBuyerIdentityTerms").build()
  }
}
