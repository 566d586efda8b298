/*
 * Holds the GraphQL object type descriptor for CollectionEdge as a shared companion value.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

public class CollectionEdge {
    public companion object {
        public val type: ObjectType = ObjectType.Builder(name = "CollectionEdge").build()
    }
}
