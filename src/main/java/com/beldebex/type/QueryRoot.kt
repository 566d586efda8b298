/*
 * Names the GraphQL object type QueryRoot, declared without interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class QueryRoot {
    companion object {
        val type: ObjectType = ObjectType.Builder("QueryRoot")
        			.build()
    }
}
