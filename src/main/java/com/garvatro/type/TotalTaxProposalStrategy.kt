/*
 * Holds Apollo's descriptor for the schema object type TotalTaxProposalStrategy, a member of the
 * TaxProposalStrategy union.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TotalTaxProposalStrategy {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "TotalTaxProposalStrategy"
    ).build()
  }
}
