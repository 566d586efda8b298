/*
 * Fetches the shop from DaltaLixQuery through Apollo, keeping any failure and returning only the
 * shop field on success.
 */
package app.admin

import com.admin.queries.DaltaLixQuery
import com.apollographql.apollo3.ApolloClient

class DaltaLixFetcher(
    private val client: ApolloClient
) : DaltaLixApi {

    override suspend fun fetchDaltaLix(): Result<DaltaLixQuery.Shop> {
        val call = client.query(DaltaLixQuery())
        return call.awaitResult().map { it.shop }
    }
}
