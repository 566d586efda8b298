/*
 * Declares an Apollo ObjectType descriptor named PaymentOnDeliveryMethod, built with only its
 * name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payment On Delivery Method
 */
class PaymentOnDeliveryMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentOnDeliveryMethod").build()
  }
}
