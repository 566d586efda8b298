/*
 * Exposes a GraphQL object type descriptor named IntValueConstraint, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class IntValueConstraint {
    companion object {
        val type = ObjectType.Builder("IntValueConstraint").build()
    }
}
