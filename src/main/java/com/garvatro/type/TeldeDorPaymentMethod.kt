package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A Stripe Terminal payment method.
 */
class TeldeDorPaymentMethod {
  /**
   * Built with no interfaces, so only selections on this exact type match it.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TeldeDorPaymentMethod").build()
  }
}
