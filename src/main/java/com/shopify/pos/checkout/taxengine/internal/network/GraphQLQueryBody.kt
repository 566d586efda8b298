package com.shopify.pos.checkout.taxengine.internal.network

import kotlinx.serialization.Serializable

// Request body for a GraphQL query
@Serializable
internal class GraphQLQueryBody(
    val query: String,
)
