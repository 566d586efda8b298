/*
 * Holds only a companion descriptor for the PartialStreetAddress GraphQL object type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PartialStreetAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("PartialStreetAddress").build()
  }
}
