/*
 * Holds the GraphQL object type descriptor for DraftOrderCreatePayload as a shared companion
 * value.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

public class DraftOrderCreatePayload {
    public companion object {
        public val type: ObjectType = ObjectType.Builder(name = "DraftOrderCreatePayload").build()
    }
}
