/*
 * Fetches one page of retail add-on subscriptions by limit and cursor, then turns the query data
 * into a PageResult through toPage. The lambdas tell toPage where to find the edges, each edge's
 * node and cursor, and the next-page flag.
 */
package app.admin

import com.admin.queries.RetailAddOnSubscriptionsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class RetailAddOnSubscriptionsRepository(private val client: ApolloClient)
    : AddOnSubscriptionsApi {

    override suspend fun fetchAddOnSubscriptions(
        limit: Int,
        cursor: String?
    ): Result<PageResult<RetailAddOnSubscriptionsQuery.AddonSubscription>> {

        val call = client.query(
            RetailAddOnSubscriptionsQuery(
                first = limit,
                after = Optional.presentIfNotNull(cursor)
            )
        )

        return call.awaitResult().map { data ->
            data.toPage(
                edges = { it.retailAddonSubscriptions.edges },
                node  = { it.addonSubscription },
                cursor = { it.cursor },
                hasNext = { it.retailAddonSubscriptions.pageInfo.hasNextPage }
            )
        }
    }
}
