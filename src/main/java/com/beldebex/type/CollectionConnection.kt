/*
 * Holds the GraphQL object type descriptor for CollectionConnection as a shared companion value.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

public class CollectionConnection {
    public companion object {
        public val type: ObjectType = ObjectType.Builder(name = "CollectionConnection").build()
    }
}
