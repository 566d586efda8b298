/*
 * Declares the DeferredPaymentMethod object type and records that it implements IndexOrderable,
 * taken from that class's type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DeferredPaymentMethod() {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("DeferredPaymentMethod").interfaces(listOf(IndexOrderable.type)).build()
  }
}
