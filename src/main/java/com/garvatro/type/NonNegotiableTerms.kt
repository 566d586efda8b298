/*
 * Holds the GraphQL object type NonNegotiableTerms, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NonNegotiableTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("NonNegotiableTerms").build()}
}
