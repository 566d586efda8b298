/*
 * Holds the GraphQL object type NegotiationResultAvailable, one member of the NegotiationResult
 * union.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NegotiationResultAvailable {
  companion object {
    val type: ObjectType = ObjectType.Builder("NegotiationResultAvailable").build()}
}
