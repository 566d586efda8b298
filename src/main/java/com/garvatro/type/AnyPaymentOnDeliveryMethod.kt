/*
 * Companion-held Apollo ObjectType for AnyPaymentOnDeliveryMethod, declared as implementing the
 * IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyPaymentOnDeliveryMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyPaymentOnDeliveryMethod").interfaces(listOf(IndexOrderable.type)).build()
  }
}
