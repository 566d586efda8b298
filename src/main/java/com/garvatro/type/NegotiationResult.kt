/*
 * Describes the GraphQL union NegotiationResult as one of five member types, each taken from its
 * class's companion value.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class NegotiationResult {
  companion object {
    val type: UnionType = UnionType("NegotiationResult",
        CheckpointDenied.type,
        NegotiationResultAvailable.type,
        NegotiationResultFailed.type,
        SubmittedForCompletion.type,
        Throttled.type)}
}
