/*
 * Exposes the GraphQL object type that the TaxAllocationSet union lists among its members.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxAnyAllocationSet {
  companion object {
    val type: ObjectType = 	ObjectType.Builder("TaxAnyAllocationSet").build()
  }
}
