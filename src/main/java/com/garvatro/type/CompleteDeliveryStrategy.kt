/*
 * Holds only a schema object type named CompleteDeliveryStrategy, declaring no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CompleteDeliveryStrategy {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CompleteDeliveryStrategy").build()
  }
}
