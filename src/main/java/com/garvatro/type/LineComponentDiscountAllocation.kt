/*
 * Exposes the GraphQL object type descriptor named LineComponentDiscountAllocation, with only its
 * name set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class LineComponentDiscountAllocation {
    companion object {
        val type = ObjectType.Builder("LineComponentDiscountAllocation").build()
    }
}
