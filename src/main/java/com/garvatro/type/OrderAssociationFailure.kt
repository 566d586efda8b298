/*
 * Has no members beyond its companion object type descriptor named OrderAssociationFailure.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderAssociationFailure() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderAssociationFailure"
    ).build()
  }
}
