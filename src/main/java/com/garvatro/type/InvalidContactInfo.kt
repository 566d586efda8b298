/*
 * Exposes the GraphQL object type descriptor named InvalidContactInfo, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class InvalidContactInfo {
    companion object {
        val type = ObjectType.Builder("InvalidContactInfo").build()
    }
}
