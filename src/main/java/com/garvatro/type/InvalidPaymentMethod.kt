/*
 * Holds the GraphQL object type descriptor named InvalidPaymentMethod, built from its name only.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class InvalidPaymentMethod {
    companion object {
        val type = ObjectType.Builder("InvalidPaymentMethod").build()
    }
}
