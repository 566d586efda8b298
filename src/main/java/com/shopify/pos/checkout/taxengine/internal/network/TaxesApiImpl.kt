/*
 * Fetches collection products, tax overrides and location tax rates through an Apollo GraphQL
 * client, and each of the three methods runs the same loop: build the query, run it via
 * safelyExecute, count the attempt, pass the response and count to handleResponse, then return
 * once the response is non-null and successful. Numeric ids become global ids through GidType
 * before querying. Any exception thrown while running a query is wrapped in a CheckoutException
 * carrying CheckoutError.Unknown. Each call counts its own attempts from zero.
 */
package com.shopify.pos.checkout.taxengine.internal.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.beldebex.CollectionProductsQuery
import com.beldebex.TaxOverridesQuery
import com.beldebex.TaxRatesForLocationQuery
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid
import kotlinx.coroutines.delay

internal class TaxesApiImpl(
    private val apolloClient: ApolloClient,
) : TaxesApi {

    /**
     * Requests one page of at most 250 products of the collection; a null after leaves the cursor
     * absent, so the first page is fetched.
     */
    override suspend fun getProductIds(
        collectionId: Long,
        after: String?,
    ): ApiResponse<CollectionProductsQuery.Data> {

        // Retries with a one second pause until a successful response; handleResponse decides when to give up
        var attempt = 0
        while (true) {
            // The first attempt runs at once, and only retries wait, so the second attempt starts
            // about one second after the first response.
            if (attempt > 0) {
                delay(1000L)
            }
            val response = try {
                apolloClient
                    .query(
                        CollectionProductsQuery(
                            collectionId = GidType.COLLECTION.toGid(collectionId),
                            first = 250,
                            cursor = Optional.presentIfNotNull(after),
                        )
                    )
                    .safelyExecute()
            } catch (e: Exception) {
                // The original exception is kept as the cause, and its message is copied into the
                // error text.
                throw CheckoutException(CheckoutError.Unknown("Failed to execute API call: ${e.message}", e), e)
            }

            // Counting before handleResponse means it sees 1 after the first try, 2 after the
            // second, and so on.
            attempt++
            handleResponse(response, attempt)

            // A null or unsuccessful response falls through and loops to another attempt.
            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }

    /**
     * Pages overrides 250 at a time with up to 150 regions each; the location id is always sent,
     * while the cursor is omitted when after is null.
     */
    override suspend fun getTaxOverrides(
        locationId: Long,
        after: String?
    ): ApiResponse<TaxOverridesQuery.Data> {

        // Retries with a one second pause until a successful response; handleResponse decides when to give up
        var attempt = 0
        while (true) {
            if (attempt > 0) {
                delay(1000L)
            }
            val response = try {
                apolloClient
                    .query(
                        TaxOverridesQuery(
                            firstTaxOverrides = 250,
                            firstTaxOverrideRegions = 150,
                            afterCursor = Optional.presentIfNotNull(after),
                            locationId = Optional.present(GidType.LOCATION.toGid(locationId)),
                        )
                    )
                    .safelyExecute()
            } catch (e: Exception) {
                throw CheckoutException(CheckoutError.Unknown("Failed to execute API call: ${e.message}", e), e)
            }

            attempt++
            handleResponse(response, attempt)

            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }

    /**
     * Takes no cursor, so only a single page of up to 250 overrides, each with up to 150 regions,
     * is requested.
     */
    override suspend fun getTaxRatesForLocation(
        locationId: Long
    ): ApiResponse<TaxRatesForLocationQuery.Data> {

        // Retries with a one second pause until a successful response; handleResponse decides when to give up
        var attempt = 0
        while (true) {
            if (attempt > 0) {
                delay(1000L)
            }
            val response = try {
                apolloClient
                    .query(
                        TaxRatesForLocationQuery(
                            locationId = GidType.LOCATION.toGid(locationId),
                            firstTaxOverrideRegions = 150,
                            firstTaxOverrides = 250,
                        ),
                    )
                    .safelyExecute()
            } catch (e: Exception) {
                throw CheckoutException(CheckoutError.Unknown("Failed to execute API call: ${e.message}", e), e)
            }

            attempt++
            handleResponse(response, attempt)

            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }
}
