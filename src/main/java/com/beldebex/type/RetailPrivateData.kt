/*
 * Exposes a GraphQL object type descriptor named RetailPrivateData, built with no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The Internal Retail data.
 */
class RetailPrivateData {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "RetailPrivateData").build()
    }
}
