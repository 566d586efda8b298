/*
 * Provides a GraphQL object type descriptor named LineComponentTaxAllocation, built from its name
 * alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class LineComponentTaxAllocation {
    companion object {
        val type = ObjectType.Builder("LineComponentTaxAllocation").build()
    }
}
