/*
 * Registers the GraphQL object type SubmitSuccess, one member of SubmitForCompletionResult.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class SubmitSuccess {
  companion object {
  val type: ObjectType = ObjectType.Builder("SubmitSuccess").build() 
  }
}
