/*
 * Describes the GraphQL object type Order and the seven interfaces it implements, passing each
 * interface's own type descriptor to the builder.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class Order {
  companion object {
    val type: ObjectType = ObjectType.Builder("Order")
      .interfaces(
        listOf(
          CommentEventSubject.type,
          HasEvents.type,
          HasLocalizationExtensions.type,
          HasMetafieldDefinitions.type,
          HasMetafields.type,
          LegacyInteroperability.type,
          Node.type
        )
      )
      .build()
  }
}
