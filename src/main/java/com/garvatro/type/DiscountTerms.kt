/*
 * Registers the GraphQL object type DiscountTerms by name, with no fields declared.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "DiscountTerms"
    ).build()
  }
}
