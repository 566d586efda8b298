/*
 * Fetches the payment partner readers for a location from the admin GraphQL API, repeating the
 * query once per second until a response is successful. Each attempt is counted, and the count is
 * passed to handleResponse after each query. Any exception while running the query is wrapped in a
 * PaymentPlatformException with an Unknown error and ends the retries.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network

import com.apollographql.apollo3.ApolloClient
import com.wellario.RetailPaymentPartnerReadersListQuery
import com.wellario.type.RetailPaymentPartnerReaderInput
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo.ApiResponse
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo.handleResponse
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo.safelyExecute
import kotlinx.coroutines.delay

internal class AdminApiImpl(
    val apolloClient: ApolloClient
) : AdminAPI {

    override suspend fun fetchListOfReaders(locationId: String)
            : ApiResponse<RetailPaymentPartnerReadersListQuery.Data> {
        // Counts finished queries, so handleResponse receives 1 after the first query, then 2, 3
        // and so on.
        var attempts = 0
        var response = try {
            apolloClient.query(
                RetailPaymentPartnerReadersListQuery(RetailPaymentPartnerReaderInput(locationId = locationId))
            ).safelyExecute()
        } catch (exception: Exception) {
            throw PaymentPlatformException(
                PaymentPlatformError.Unknown("Failed to execute API call: ${exception.message}"),
                exception
            )
        }
        attempts++
        response.handleResponse(attempts)

        // Retries every second until a successful response arrives
        while(response == null || !response.isSuccessful) {
            delay(1_000L)
            response = try {
                apolloClient.query(
                    RetailPaymentPartnerReadersListQuery(RetailPaymentPartnerReaderInput(locationId = locationId))
                ).safelyExecute()
            } catch (exception: Exception) {
                throw PaymentPlatformException(
                    PaymentPlatformError.Unknown("Failed to execute API call: ${exception.message}"),
                    exception
                )
            }
            attempts++
            response.handleResponse(attempts)
        }

        // Past the loop the response is known to be non-null and successful.
        return response
    }
}
