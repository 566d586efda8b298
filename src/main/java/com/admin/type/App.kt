/*
 * Declares the GraphQL App object type for Apollo, with Node as its only interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An app.
 */
class App {
  companion object {
    val type: ObjectType = ObjectType.Builder("App")
      .interfaces(listOf(Node.type))
      .build()

  }
}
