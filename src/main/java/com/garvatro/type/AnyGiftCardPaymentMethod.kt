/*
 * Apollo ObjectType descriptor for AnyGiftCardPaymentMethod, listing IndexOrderable as its only
 * implemented interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyGiftCardPaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyGiftCardPaymentMethod").interfaces(listOf(IndexOrderable.type)).build()
  }
}
