/*
 * Holds the GraphQL object type NegotiationResultPayload, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NegotiationResultPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("NegotiationResultPayload").build()}
}
