/*
 * Declares the QueryRoot schema object type, built with only its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class QueryRoot {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "QueryRoot")
        .build()
  }
}
