/*
 * Holds the schema descriptor for the GraphQL object type MoneyBag, with no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class MoneyBag {
  companion object {
    val type: ObjectType = ObjectType.Builder("MoneyBag").build()
  }
}
