/*
 * Registers the GraphQL object type TaxAllocation by name for response type matching.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxAllocation {
  companion object {
  val type: ObjectType = ObjectType.Builder("TaxAllocation").build() 
  }
}
