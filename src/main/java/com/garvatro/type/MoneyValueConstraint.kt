/*
 * Exposes the schema object type named MoneyValueConstraint, built once in the companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MoneyValueConstraint() {
  companion object {
    val type: ObjectType = ObjectType.Builder("MoneyValueConstraint").build()
  }
}
