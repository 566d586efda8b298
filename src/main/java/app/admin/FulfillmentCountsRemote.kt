/*
 * Queries actionable fulfillment counts for one location and returns the raw query data in a
 * Result.
 */
package app.admin

import com.admin.queries.FulfillmentActionableCountsQuery
import com.apollographql.apollo3.ApolloClient
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days

class FulfillmentCountsRemote(
    private val apolloClient: ApolloClient,
) : FulfillmentActionableCountsApi {
    override suspend fun fetchActionableCounts(
        locationId: Long,
        enabled: Boolean?,
    ): Result<FulfillmentActionableCountsQuery.Data> {
        val since = Clock.System.now() - 7.days
        // The cutoff comes from the clock on each call, the numeric id becomes a global LOCATION
        // id, and a null enabled sends true for fetchShipping.
        return apolloClient.query(
            FulfillmentActionableCountsQuery(
                locationId = IdConverter.toGlobalId(OwnerType.LOCATION, locationId),
                maxAt = 100,
                cutoffTime = since,
                fetchShipping = enabled ?: true,
            ),
        ).await()
    }
}
