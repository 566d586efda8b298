package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * Union of the allocated, any and total tax allocation sets.
 */
class TaxAllocationSet {
  /**
   * The three member types are listed in this order; a response's typename must match one of them.
   */
  companion object {
    val type: UnionType = 	UnionType("TaxAllocationSet", TaxAllocatedAllocationSet.type, TaxAnyAllocationSet.type, TaxTotalAllocationSet.type)
  }
}
