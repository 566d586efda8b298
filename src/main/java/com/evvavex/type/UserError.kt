/*
 * Describes the GraphQL object type UserError, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class UserError {
  companion object {
    val type = ObjectType.Builder("UserError").build()
  }
}
