/*
 * Exposes the GraphQL object type name AllocatedTaxProposalStrategy as a shared Apollo ObjectType
 * descriptor.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AllocatedTaxProposalStrategy {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AllocatedTaxProposalStrategy").build()
  }
}
