/*
 * Apollo ObjectType descriptor named AnyCustomOnsitePaymentMethod; unlike several sibling payment
 * types, it declares no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyCustomOnsitePaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyCustomOnsitePaymentMethod").build()
  }
}
