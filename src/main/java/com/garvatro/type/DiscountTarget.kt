/*
 * Fieldless class whose companion exposes the schema ObjectType DiscountTarget.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountTarget {
  companion object {
    val type: ObjectType = ObjectType.Builder("DiscountTarget").build()
  }
}
