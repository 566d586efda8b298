/*
 * Exposes a GraphQL object type descriptor named InventoryClaimFailure, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class InventoryClaimFailure {
    companion object {
        val type = ObjectType.Builder("InventoryClaimFailure").build()
    }
}
