/*
 * Registers the GraphQL object type SubmittedForCompletion, one member of
 * SubmitForCompletionResult.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class SubmittedForCompletion {
  companion object {
  val type: ObjectType = ObjectType.Builder("SubmittedForCompletion").build() 
  }
}
