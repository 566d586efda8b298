/*
 * Declares the GraphQL union SubmitForCompletionResult from seven object types, each read from
 * that class's companion type field.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class SubmitForCompletionResult {
  companion object {
  val type: UnionType = UnionType(
    "SubmitForCompletionResult", CheckpointDenied.type, SubmitAlreadyAccepted.type, SubmitFailed.type,
    SubmitRejected.type, SubmitSuccess.type, SubmittedForCompletion.type, Throttled.type
  )
  }
}
