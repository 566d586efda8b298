/*
 * Holds Apollo's descriptor for the schema object type TaxTotalAllocationSet, naming it only.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxTotalAllocationSet {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "TaxTotalAllocationSet"
    ).build()
  }
}
