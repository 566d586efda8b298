/*
 * Queries the shop's UI extensions for one specification identifier with a fixed icon size of 250,
 * returning only the non-null extensions inside a Result.
 */
package app.admin

import com.admin.queries.UIExtensionsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class UiExtensionsRepository(private val client: ApolloClient) : ExtensionsApi {

    override suspend fun fetchUiExtensions(
        type: String,
        cursor: String?
    ): Result<List<UIExtensionsQuery.Extension>> {
        val query = UIExtensionsQuery(
            iconSize = 250,
            specificationIdentifier = type,
            group = Optional.presentIfNotNull(cursor)
        )
        val call = client.query(query)
        return call.awaitResult().map { it.shop.extensions.filterNotNull() }
    }
}
