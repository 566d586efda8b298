/*
 * Holds the Apollo ObjectType for the GraphQL type StreetAddress, which implements no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a street address.
 */
class StreetAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("StreetAddress").build()
  }
}
