/*
 * Provides a GraphQL object type descriptor named InvalidDeliveryAddress, with no settings beyond
 * its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class InvalidDeliveryAddress {
    companion object {
        val type = ObjectType.Builder("InvalidDeliveryAddress").build()
    }
}
