/*
 * Holds the GraphQL object type descriptor named LineAllocation, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class LineAllocation {
    companion object {
        val type = ObjectType.Builder("LineAllocation").build()
    }
}
