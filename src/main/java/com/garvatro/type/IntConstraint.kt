/*
 * Union descriptor whose members are the AnyConstraint and IntValueConstraint object types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class IntConstraint {
  companion object {
    val type: UnionType = UnionType("IntConstraint", AnyConstraint.type, IntValueConstraint.type)
  }
}
