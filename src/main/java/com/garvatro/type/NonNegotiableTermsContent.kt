/*
 * Holds the GraphQL object type NonNegotiableTermsContent, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NonNegotiableTermsContent {
  companion object {
    val type: ObjectType = ObjectType.Builder("NonNegotiableTermsContent").build()}
}
