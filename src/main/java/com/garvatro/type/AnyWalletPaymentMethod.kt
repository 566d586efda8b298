/*
 * Static Apollo ObjectType descriptor for AnyWalletPaymentMethod, built without any declared
 * interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyWalletPaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AnyWalletPaymentMethod").build()
  }
}
