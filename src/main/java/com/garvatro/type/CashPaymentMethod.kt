/*
 * Holds only a schema object type named CashPaymentMethod, declaring no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CashPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CashPaymentMethod").build()
  }
}
