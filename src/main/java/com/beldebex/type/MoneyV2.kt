/*
 * Holds the schema descriptor for the GraphQL object type MoneyV2, with no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class MoneyV2 {
  companion object {
    val type: ObjectType = ObjectType.Builder("MoneyV2").build()
  }
}
