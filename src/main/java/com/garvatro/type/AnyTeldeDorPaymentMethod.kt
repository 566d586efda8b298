/*
 * Apollo ObjectType descriptor for the GraphQL type AnyTeldeDorPaymentMethod, declaring no
 * interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyTeldeDorPaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyTeldeDorPaymentMethod").build()
  }
}
