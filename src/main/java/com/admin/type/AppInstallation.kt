/*
 * Declares the AppInstallation GraphQL object type for Apollo as implementing HasMetafields and
 * Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class AppInstallation {
  companion object {
    val type: ObjectType = ObjectType.Builder("AppInstallation")
      .interfaces(listOf(HasMetafields.type, Node.type))
      .build()

  }
}
