/*
 * Registers the GraphQL object type TaxAllocatedAllocationSet by name for response type matching.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxAllocatedAllocationSet {
  companion object {
  val type: ObjectType = ObjectType.Builder("TaxAllocatedAllocationSet").build() 
  }
}
