/*
 * Exposes the schema object type named MoneyIntervalConstraint, built once in the companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MoneyIntervalConstraint() {
  companion object {
    val type: ObjectType = ObjectType.Builder("MoneyIntervalConstraint").build()
  }
}
