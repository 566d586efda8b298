/*
 * Has no members beyond its companion object type descriptor named OrderCreationPending.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderCreationPending() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderCreationPending"
    ).build()
  }
}
