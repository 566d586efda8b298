/*
 * Declares GraphQL object type metadata for TeldeDorPaymentIntent without interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class TeldeDorPaymentIntent {
  companion object {
    val type: ObjectType = ObjectType.Builder("TeldeDorPaymentIntent").build()
  }
}
