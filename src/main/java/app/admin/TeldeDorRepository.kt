/*
 * Answers two location questions through queries: whether a location's payment providers support
 * these card readers, and what reader location data it has.
 */
package app.admin

import app.device.Platform
import com.admin.queries.TeldeDorLocationQuery
import com.admin.queries.TeldeDorReadersSupportedQuery
import com.apollographql.apollo3.ApolloClient

class TeldeDorRepository(
    private val client: ApolloClient
) : StripeLocationApi {
    /**
     * True only if some enabled provider's flag is exactly true. A null gateway or configuration
     * counts as false, and so does an empty provider list.
     */
    override suspend fun isStripeLocationLinked(
        platform: Platform,
        locationId: Int
    ) = client.query(
        TeldeDorReadersSupportedQuery(platform.retailIdentifier, locationId)
    ).onHttp403AsSuccess().map { data ->
        data.retailPrivateData.paymentProviders.any { provider ->
            provider.enabled && provider.directGateway?.cardPresentConfiguration?.teldeDorReadersSupported == true
        }
    }

    /**
     * The numeric id is converted with OwnerType.LOCATION.global before querying.
     */
    override suspend fun fetchStripeLocation(locationId: Long) = client.query(
        TeldeDorLocationQuery(
            locationId = OwnerType.LOCATION.global(locationId)
        )
    ).onHttp403AsSuccess().map { data -> data.retailPrivateData.teldeDorLocation }
}
