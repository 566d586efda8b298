/*
 * Holds the Apollo ObjectType named QueryRoot, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class QueryRoot() {
  companion object {
    val type: ObjectType = ObjectType.Builder("QueryRoot").build()
  }
}
