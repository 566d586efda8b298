/*
 * Exposes the DiscountAllocatedForTotalAllocationSet object type, built from its name alone;
 * DiscountAllocationSet lists it as a member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DiscountAllocatedForTotalAllocationSet {
  companion object {
    val type = ObjectType.Builder("DiscountAllocatedForTotalAllocationSet").build()
  }
}
