/*
 * Union type descriptor whose members are OrderCreationPending and OrderCreationSucceeded, taken
 * from their companion types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class OrderCreationStatus() {
  companion object {
    val type = UnionType(
      name = "OrderCreationStatus",
      OrderCreationPending.type,
      OrderCreationSucceeded.type,
    )
  }
}
