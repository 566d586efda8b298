/*
 * Names the GraphQL object type ProductConnection, built with no declared interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class ProductConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProductConnection")
        			.build()
    }
}
