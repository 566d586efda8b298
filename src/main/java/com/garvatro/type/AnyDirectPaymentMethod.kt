/*
 * Builds a single Apollo ObjectType descriptor for AnyDirectPaymentMethod without any interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyDirectPaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AnyDirectPaymentMethod").build()
  }
}
