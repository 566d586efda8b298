/*
 * Apollo ObjectType descriptor for AnyRedeemablePaymentMethod, with IndexOrderable as its single
 * listed interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyRedeemablePaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyRedeemablePaymentMethod").interfaces(listOf(IndexOrderable.type)).build()
  }
}
