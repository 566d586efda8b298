/*
 * Holds the GraphQL object type descriptor named LocalPaymentMethod, built from its name only.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class LocalPaymentMethod {
    companion object {
        val type = ObjectType.Builder("LocalPaymentMethod").build()
    }
}
