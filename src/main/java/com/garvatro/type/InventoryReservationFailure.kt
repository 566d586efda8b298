/*
 * Provides the GraphQL object type descriptor named InventoryReservationFailure, with only its
 * name set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class InventoryReservationFailure {
    companion object {
        val type = ObjectType.Builder("InventoryReservationFailure").build()
    }
}
