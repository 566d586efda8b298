/*
 * Exposes the GraphQL object type PointOfSaleDevice, declared as implementing the Node interface.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class PointOfSaleDevice {
    companion object {
        val type: ObjectType = ObjectType.Builder("PointOfSaleDevice")
        			.interfaces(listOf(Node.type))
        			.build()
    }
}
