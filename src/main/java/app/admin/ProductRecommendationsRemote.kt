package app.admin

import com.admin.queries.ProductRecommendationAppsQuery
import com.apollographql.apollo3.ApolloClient

/**
 * Remote data source for product recommendation operations.
 *
 * Wraps the Admin GraphQL API queries for fetching recommended apps.
 */
class ProductRecommendationsRemote(
    private val apolloClient: ApolloClient,
): RecommendedAppsApi {

    /**
     * Fetches up to 250 recommendations in a single request; no further pages are requested.
     */
    override suspend fun fetchRecommendedApps(): Result<List<ProductRecommendationAppsQuery.RetailProductRecommendation>> =
        apolloClient.query(
            ProductRecommendationAppsQuery(appIconSize = 250)
        ).await().map { it.retailProductRecommendations }
}
