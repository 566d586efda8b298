/*
 * Declares the ProposalMerchandiseQuantityByItem object type, built with only a name and nothing
 * else.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ProposalMerchandiseQuantityByItem {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProposalMerchandiseQuantityByItem")
        .build()
  }
}
