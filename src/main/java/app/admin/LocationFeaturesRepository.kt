/*
 * Fetches a location's features over GraphQL. It converts the numeric id into a location gid and
 * returns every failure as a failed Result, including a response with no location or no feature
 * list.
 */
package app.admin

import com.admin.queries.LocationFeaturesQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException

/**
 * Implementation of [LocationFeaturesApi] using Apollo GraphQL.
 *
 * @param apolloClient The configured Apollo client.
 */
class LocationFeaturesRepository(
    private val apolloClient: ApolloClient
) : LocationFeaturesApi {
    override suspend fun fetchLocationFeatures(id: Long): Result<List<LocationFeaturesQuery.Feature>> {
        val gid = IdConverter.buildGid(OwnerType.LOCATION, id)
        // getOrThrow rethrows a failure from awaitResult so runCatching returns it, and a null
        // location or null features becomes an ApolloException failure.
        return Result.runCatching {
            apolloClient
                .query(LocationFeaturesQuery(id = gid))
                .awaitResult()
                .getOrThrow()
                .location?.features
                ?: throw ApolloException("no location features found in response")
        }
    }
}
