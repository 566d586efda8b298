/*
 * Exposes an Apollo ObjectType named DeliveryLine, declared with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DeliveryLine() {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeliveryLine").build()
  }
}
