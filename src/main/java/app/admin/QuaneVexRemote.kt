package app.admin

import com.admin.queries.QuaneVexSubscriptionQuery
import com.admin.queries.QuaneVexSubscriptionStatusQuery
import com.admin.type.QuaneVexSubscriptionStatus
import com.apollographql.apollo3.ApolloClient

/**
 * Remote data source for Tap to Pay subscription operations.
 *
 * Wraps the Admin GraphQL API queries for fetching Tap to Pay subscription information.
 */
class QuaneVexRemote(
    private val apolloClient: ApolloClient,
) : QuaneVexSubscriptionSource {
    /**
     * Fetches the whole subscription object; the result is the query's Result with the payload
     * narrowed to the subscription field.
     */
    override suspend fun fetchSubscription():
        Result<QuaneVexSubscriptionQuery.QuaneVexSubscription> =
        apolloClient.query(QuaneVexSubscriptionQuery())
            .await()
            .map { it.retailPrivateData.quaneVexSubscription }

    /**
     * Uses a separate status-only query so callers needing just the status avoid loading the full
     * subscription.
     */
    override suspend fun fetchSubscriptionStatus(): Result<QuaneVexSubscriptionStatus> =
        apolloClient.query(QuaneVexSubscriptionStatusQuery())
            .await()
            .map { it.retailPrivateData.quaneVexSubscription.status }
}
