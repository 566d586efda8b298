/*
 * Holds the Apollo schema descriptor for the GraphQL object type DraftOrder; the class has no
 * instance members.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type of a draft order.
 */
class DraftOrder {
  companion object {
    /**
     * Lists seven interfaces; unlike Customer, these include Navigable and
     * HasLocalizationExtensions.
     */
    val type: ObjectType = ObjectType.Builder("DraftOrder")
      .interfaces(listOf<InterfaceType>(CommentEventSubject.type, HasEvents.type,
          HasLocalizationExtensions.type, HasMetafields.type, LegacyInteroperability.type,
          Navigable.type, Node.type))
      .build()
  }
}
