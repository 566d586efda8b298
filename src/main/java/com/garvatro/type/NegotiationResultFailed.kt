/*
 * Holds the GraphQL object type NegotiationResultFailed, one member of the NegotiationResult
 * union.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NegotiationResultFailed {
  companion object {
    val type: ObjectType = ObjectType.Builder("NegotiationResultFailed").build()}
}
