/*
 * A union type named MoneyConstraint whose members are AnyConstraint, MoneyIntervalConstraint and
 * MoneyValueConstraint.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class MoneyConstraint() {
  companion object {
    val type: UnionType = UnionType("MoneyConstraint", AnyConstraint.type,
        MoneyIntervalConstraint.type, MoneyValueConstraint.type)
  }
}
