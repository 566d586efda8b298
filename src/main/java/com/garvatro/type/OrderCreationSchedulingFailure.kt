/*
 * Has no members beyond its companion object type descriptor named OrderCreationSchedulingFailure.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderCreationSchedulingFailure() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderCreationSchedulingFailure"
    ).build()
  }
}
