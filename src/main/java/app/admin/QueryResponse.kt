/*
 * Pairs decoded operation data with the optional raw Apollo response.
 */
package app.admin

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

data class QueryResponse<D : Operation.Data>(
    val apolloResponse: ApolloResponse<D>?,
    val data: D
)
