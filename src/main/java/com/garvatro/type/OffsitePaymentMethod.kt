/*
 * Holds the GraphQL object type OffsitePaymentMethod, built once from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Offsite Payment Method
 */
class OffsitePaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("OffsitePaymentMethod").build()}
}
