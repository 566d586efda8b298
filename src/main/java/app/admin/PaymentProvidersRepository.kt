/*
 * Fetches one page of payment providers for a platform through a GraphQL query and returns the
 * list from the reply inside a Result.
 */
package app.admin

import com.admin.queries.PaymentProvidersQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.device.Platform

class PaymentProvidersRepository(
    private val apolloClient: ApolloClient,
) : PaymentProvidersApi {
    override suspend fun fetchPaymentProviders(
        platform: Platform,
        limit: Int,
        offset: String?,
    ): Result<List<PaymentProvidersQuery.PaymentProvider>> {
        // Optional.presentIfNotNull leaves the offset out of the request when it is null, so the
        // first page is fetched. The limit is passed unchanged.
        return apolloClient
            .query(
                PaymentProvidersQuery(
                    platform.retailIdentifier,
                    limit,
                    Optional.presentIfNotNull(offset),
                ),
            ).awaitData()
            .map { it.retailPrivateData.paymentProviders }
    }
}
