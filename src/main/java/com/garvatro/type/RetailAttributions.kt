/*
 * Exposes the GraphQL object type named RetailAttributions through a companion constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class RetailAttributions {
    companion object {
        val type = ObjectType.Builder("RetailAttributions").build()
    }
}
