/*
 * Holds the GraphQL object type NoopPaymentMethod as one companion value.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Noop Payment Method
 */
class NoopPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoopPaymentMethod").build()}
}
