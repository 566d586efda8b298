/*
 * Holds only the GraphQL object type descriptor for the retailDraftOrderCreate mutation result,
 * built without interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `retailDraftOrderCreate` mutation.
 */
class RetailDraftOrderCreatePayload {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "RetailDraftOrderCreatePayload").build()
    }
}
