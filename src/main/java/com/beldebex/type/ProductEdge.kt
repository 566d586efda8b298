/*
 * Names the GraphQL object type ProductEdge, built without any interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class ProductEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProductEdge")
        			.build()
    }
}
