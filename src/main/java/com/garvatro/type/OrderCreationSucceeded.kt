/*
 * Has no members beyond its companion object type descriptor named OrderCreationSucceeded.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderCreationSucceeded() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderCreationSucceeded"
    ).build()
  }
}
