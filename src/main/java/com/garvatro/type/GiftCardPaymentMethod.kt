/*
 * Declares the Apollo ObjectType GiftCardPaymentMethod, built without any interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class GiftCardPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("GiftCardPaymentMethod").build()
  }
}
