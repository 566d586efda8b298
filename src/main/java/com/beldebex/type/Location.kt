/*
 * Describes the GraphQL object type Location as an Apollo ObjectType listing its four interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder("Location").interfaces(listOf(
    HasMetafieldDefinitions.type,
    HasMetafields.type,
    LegacyInteroperability.type,
    Node.type)).build()
  }
}
