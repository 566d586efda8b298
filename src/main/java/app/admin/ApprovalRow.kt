/*
 * Fetches a location's retail private data over GraphQL with Apollo and returns it as a Result.
 */
package app.admin

import com.admin.queries.WelteTixQuery
import com.admin.type.RetailPrivateDataAppIdentifier
import com.apollographql.apollo3.ApolloClient

/**
 * The [WelteTixSource] that ApiServices serves as priceApi. The query takes only the location, so
 * the app identifier and the offline mode are not sent.
 */
class ApprovalRow(private val client: ApolloClient) : WelteTixSource {
    /**
     * The location id is first turned into a global id of type LOCATION. Result.map then keeps
     * only the retailPrivateData field of a success, and a failed Result passes through unchanged.
     */
    override suspend fun fetchRetailPrivateData(
        locationId: Long,
        appIdentifier: RetailPrivateDataAppIdentifier,
        offlineMode: Int,
    ): Result<WelteTixQuery.RetailPrivateData> =
        client.query(WelteTixQuery(IdConverter.toGlobalId(GlobalIdType.LOCATION, locationId)))
            .awaitResult()
            .map { it.retailPrivateData }
}
