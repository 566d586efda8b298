/*
 * Declares GraphQL object type metadata for Shop, implementing three interface types.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class Shop {
  companion object {
    val type: ObjectType = ObjectType.Builder("Shop")
        .interfaces(listOf(HasMetafields.type, HasPublishedTranslations.type, Node.type)).build()
  }
}
