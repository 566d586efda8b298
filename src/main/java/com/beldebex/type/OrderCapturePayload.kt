/*
 * Holds the schema descriptor for the GraphQL object type OrderCapturePayload, with no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class OrderCapturePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderCapturePayload").build()
  }
}
