/*
 * Builds, once, a shared ObjectType descriptor for the GraphQL object MerchandiseLine.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A merchandise line.
 */
class MerchandiseLine {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandiseLine").build()
  }
}
