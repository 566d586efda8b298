/*
 * Apollo ObjectType descriptor for AnyOffsitePaymentMethod, which declares no interfaces at all.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyOffsitePaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AnyOffsitePaymentMethod").build()
  }
}
