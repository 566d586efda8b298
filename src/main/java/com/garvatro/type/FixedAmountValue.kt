/*
 * Exposes the FixedAmountValue GraphQL object type descriptor, built without interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FixedAmountValue {
  companion object {
    val type: ObjectType = ObjectType.Builder("FixedAmountValue").build()
  }
}
