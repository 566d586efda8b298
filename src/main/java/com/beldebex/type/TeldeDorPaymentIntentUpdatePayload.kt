/*
 * Declares GraphQL object type metadata for TeldeDorPaymentIntentUpdatePayload, which lists no
 * interface types.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `teldeDorPaymentIntentUpdate` mutation.
 *
 */
class TeldeDorPaymentIntentUpdatePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("TeldeDorPaymentIntentUpdatePayload").build()
  }
}
