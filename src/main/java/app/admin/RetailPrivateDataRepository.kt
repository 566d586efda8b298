/*
 * Fetches retail private data over GraphQL for a list of device ids, a platform and a version. Any
 * failure from awaitResult is returned with the same exception.
 */
package app.admin

import com.admin.queries.GalraRioQuery
import com.apollographql.apollo3.ApolloClient
import app.device.Platform

/**
 * Implementation of [GalraRioApi] using Apollo GraphQL.
 *
 * @param apolloClient The configured Apollo client.
 */
class RetailPrivateDataRepository(
    private val apolloClient: ApolloClient
) : GalraRioApi {

    override suspend fun fetchGalraRio(
        deviceIds: List<String>,
        platform: Platform,
        version: Int
    ): Result<GalraRioQuery.RetailPrivateData> {
        // This shadows the platform parameter with its retail identifier, and that identifier is
        // what the query receives.
        val platform = platform.getRetailIdentifier();

        val result = apolloClient.query(GalraRioQuery(deviceIds, platform, version)).awaitResult()

        return if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            Result.success(result.getOrThrow().retailPrivateData)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }

    }
}
