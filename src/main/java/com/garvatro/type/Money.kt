/*
 * Exposes the schema object type named Money as a shared companion value.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Money() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Money").build()
  }
}
