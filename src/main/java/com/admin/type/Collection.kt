/*
 * Declares the Collection GraphQL object type for Apollo and names the five interfaces it
 * implements, Node and Publishable among them.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class Collection {
  companion object {
    val type: ObjectType = ObjectType.Builder("Collection")
      .interfaces(listOf(HasMetafieldDefinitions.type, HasMetafields.type,
          HasPublishedTranslations.type, Node.type, Publishable.type))
      .build()

  }
}
