/*
 * Has no members beyond its companion object type descriptor named OrderIdentity.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderIdentity() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderIdentity"
    ).build()
  }
}
