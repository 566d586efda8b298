/*
 * Registers the GraphQL object type DiscountUsageLimitExceededFailure by name only, without any
 * fields.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountUsageLimitExceededFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "DiscountUsageLimitExceededFailure"
    ).build()
  }
}
