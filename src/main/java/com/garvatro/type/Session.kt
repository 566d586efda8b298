/*
 * Holds the Apollo ObjectType describing the GraphQL type named Session.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Session {
  companion object {
    val type: ObjectType = ObjectType.Builder("Session").build()
  }
}
