/*
 * Declares the AppOwnership GraphQL object type, which lists no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class AppOwnership {
  companion object {
    val type: ObjectType = ObjectType.Builder("AppOwnership").build()

  }
}
