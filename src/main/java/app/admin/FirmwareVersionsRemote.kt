/*
 * Fetches the firmware list for a platform through a GraphQL query and returns only the firmwares
 * under retailPrivateData.
 */
package app.admin

import com.admin.queries.FirmwareVersionsQuery
import com.apollographql.apollo3.ApolloClient
import app.device.Platform

class FirmwareVersionsRemote(
    private val apolloClient: ApolloClient,
) : FirmwareVersionsApi {
    /**
     * The limit argument is sent as the query's buildNumber variable, and a failed Result is
     * returned without mapping.
     */
    override suspend fun fetchFirmwareVersions(
        platform: Platform,
        limit: Int
    ): Result<List<FirmwareVersionsQuery.Firmware>> =
        apolloClient.query(
            FirmwareVersionsQuery(
                app = platform.retailIdentifier,
                buildNumber = limit,
            ),
        )
            .await()
            .map { it.retailPrivateData.firmwares }
}
