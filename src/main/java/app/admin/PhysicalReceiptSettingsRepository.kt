/*
 * Reads the physical receipt settings of one location over GraphQL and turns a reply without a
 * location or without settings into a failed Result instead of a null value.
 */
package app.admin

import com.admin.queries.LocationPhysicalReceiptSettingsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException

class PhysicalReceiptSettingsRepository(
    private val apolloClient: ApolloClient,
) : PhysicalReceiptSettingsSource {
    override suspend fun fetchPhysicalReceiptSettings(
        locationId: Long,
    ): Result<LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings> =
        apolloClient
            .query(
                LocationPhysicalReceiptSettingsQuery(
                    IdConverter.encode(OwnerType.LOCATION, locationId),
                ),
            ).awaitData()
            .mapCatching {
                // mapCatching catches this throw, so the caller gets Result.failure holding the
                // ApolloException rather than an exception thrown out of the suspend call.
                it.location?.physicalReceiptSettings ?: throw ApolloException("no receipts found in response")
            }
}
