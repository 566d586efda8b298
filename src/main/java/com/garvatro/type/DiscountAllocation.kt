/*
 * Exposes the DiscountAllocation object type through its companion's type property, which is built
 * from the name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountAllocation {
  companion object {
    val type = ObjectType.Builder("DiscountAllocation").build()
  }
}
