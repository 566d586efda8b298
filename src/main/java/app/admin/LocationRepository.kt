/*
 * Fetches one location over GraphQL after converting the numeric id into a location gid. A
 * response without a location is a success holding null.
 */
package app.admin

import com.admin.queries.LocationQuery
import com.apollographql.apollo3.ApolloClient

/**
 * Implementation of [LocationApi] using Apollo GraphQL.
 *
 * @param apolloClient The configured Apollo client.
 */
class LocationRepository(
    private val apolloClient: ApolloClient
) : LocationApi {
    override suspend fun fetchLocation(id: Long): Result<LocationQuery.Location?> {

        val gid = IdConverter.buildGid(OwnerType.LOCATION, id)
        val result = apolloClient.query(LocationQuery(id=gid)).awaitResult()

        // A failure from awaitResult, such as an ApiFailure for response errors, is passed on with
        // the same exception.
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().location)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
