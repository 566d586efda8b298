/*
 * Defines the GraphQL union LineComponentAllocation, whose two members are the discount and tax
 * allocation object types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class LineComponentAllocation {
    companion object {
        val type = UnionType(
            "LineComponentAllocation",
            LineComponentDiscountAllocation.type,
            LineComponentTaxAllocation.type
        )
    }
}
