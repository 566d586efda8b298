/*
 * Exposes the DiscountAllocatedAllocationSet object type, which is built from its name alone with
 * nothing else added.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountAllocatedAllocationSet {
  companion object {
    val type = ObjectType.Builder("DiscountAllocatedAllocationSet").build()
  }
}
