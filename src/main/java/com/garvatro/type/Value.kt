/*
 * Declares GraphQL union Value, whose members are FixedAmountValue and PercentageValue.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class Value {
  companion object {
    val type: UnionType = UnionType(
      name = "Value",
      FixedAmountValue.type,
      PercentageValue.type
    )
  }
}
