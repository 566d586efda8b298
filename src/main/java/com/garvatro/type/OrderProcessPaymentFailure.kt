/*
 * Has no members beyond its companion object type descriptor named OrderProcessPaymentFailure.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class OrderProcessPaymentFailure() {
  companion object {
    val type = ObjectType.Builder(
      name = "OrderProcessPaymentFailure"
    ).build()
  }
}
