/*
 * Holds the Apollo ObjectType for Publication, declared as implementing Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class Publication {
  companion object {
    val type: ObjectType = ObjectType.Builder("Publication").interfaces(listOf(Node.type)).build()
  }
}
