/*
 * Exposes the schema object type named MutationRoot, built once in the companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MutationRoot() {
  companion object {
    val type: ObjectType = ObjectType.Builder("MutationRoot").build()
  }
}
