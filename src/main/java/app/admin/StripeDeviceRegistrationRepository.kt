/*
 * Fetches the reader device registered for a device id, narrowing the query result to
 * retailPrivateData and then the device under teldeDorAssociations.
 */
package app.admin

import com.admin.queries.StripeDeviceRegistrationQuery
import com.apollographql.apollo3.ApolloClient

class StripeDeviceRegistrationRepository(
    private val client: ApolloClient
) : StripeDeviceApi {
    /**
     * A null teldeDorAssociations yields a null device.
     */
    override suspend fun fetchStripeDevice(
        deviceId: String
    ) = client.query(
        StripeDeviceRegistrationQuery(deviceId)
    ).onHttp403AsSuccess().map { data -> data.retailPrivateData }
        .map { data -> data.teldeDorAssociations?.teldeDorDevice }
}
