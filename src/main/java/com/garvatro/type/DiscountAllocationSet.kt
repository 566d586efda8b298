/*
 * Declares the DiscountAllocationSet union, whose value is one of three allocation set object
 * types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class DiscountAllocationSet {
  companion object {
    /**
     * Each member is taken from its class's companion type property, so adding a member means
     * adding its type here.
     */
    val type = UnionType(
      "DiscountAllocationSet",
      DiscountAllocatedAllocationSet.type,
      DiscountAllocatedForTotalAllocationSet.type,
      DiscountAnyWithTotalAllocationSet.type
    )
  }
}
