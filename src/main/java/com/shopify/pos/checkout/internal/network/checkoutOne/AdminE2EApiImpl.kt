/*
 * Begins a fixed exchange on a given order through a GraphQL mutation and keeps resending it until
 * a successful response comes back. Each attempt builds the same input: one unit of the given line
 * item is returned and restocked at a hard-coded location, and one unit of a hard-coded product
 * variant is added with delivery from that same location. Failures while executing the call become
 * a CheckoutException, so the loop ends only by returning a successful response or by throwing.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.beldebex.ExchangeBeginV2E2EMutation
import com.beldebex.type.ExchangeItemIdentifierInput
import com.beldebex.type.ExchangeV2BeginInput
import com.beldebex.type.ExchangeV2DeliveryInput
import com.beldebex.type.ExchangeV2NewItemInput
import com.beldebex.type.ExchangeV2NewItemsInput
import com.beldebex.type.ExchangeV2ReturnedItemsInput
import com.beldebex.type.ExchangeV2ReturnedLineItemInput
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute

/**
 * Every attempt sends its mutation through this Apollo client.
 */
internal class AdminE2EApiImpl(
    private val client: ApolloClient
) : AdminE2EApi {
    override suspend fun beginExchangeE2E(orderId: String, lineItemId: String): ApiResponse<ExchangeBeginV2E2EMutation.Data> {
        // Counts the attempts made so far. It stays 0 on the first pass, so the first call goes
        // out without waiting.
        var retryCount = 0
        
        while (true) {
            if (retryCount > 0) {
                kotlinx.coroutines.delay(1000) // Delay before retry attempts
            }
            
            // The mutation is rebuilt on each pass, so every retry sends identical input,
            // including the empty refundTransactions list.
            val response = try {
                client.mutation(
                    ExchangeBeginV2E2EMutation(
                        input = ExchangeV2BeginInput(
                            returnedExchangeItems = ExchangeV2ReturnedItemsInput(
                                lineItems = listOf(
                                    ExchangeV2ReturnedLineItemInput(
                                        lineItemId = lineItemId,
                                        quantity = 1,
                                        restockLocationId = Optional.Present("gid://shopify/Location/17211064342")
                                    )
                                )
                            ),
                            newExchangeItems = ExchangeV2NewItemsInput(
                                listOf(
                                    ExchangeV2NewItemInput(
                                        exchangeItemIdentifier = ExchangeItemIdentifierInput(
                                        variantId = Optional.present("gid://shopify/ProductVariant/19512016338966")
                                        ),
                                        quantity = 1,
                                    )
                                ),
                                Optional.Present(true),
                                Optional.Present(true),
                                Optional.present(
                                    ExchangeV2DeliveryInput(
                                        retailLocationId = Optional.Present("gid://shopify/Location/17211064342")
                                    )
                                )
                            ),
                            locationId = Optional.Present("gid://shopify/Location/17211064342"),
                            orderId = orderId,
                            refundTransactions = emptyList(),
                        )
                    )
                ).safelyExecute()
            } catch (e: Exception) {
                // Any exception from building or executing the call stops the retries at once
                // instead of looping. The original exception is kept both inside the error and as
                // the cause.
                throw CheckoutException(
                    error = CheckoutError.Unknown("Failed to execute API call: ${e.message}", e),
                    cause = e
                )
            }
            
            // Incremented before handleResponse, so that call receives 1 on the first attempt, 2
            // on the second, and so on.
            retryCount++
            
            handleResponse(response, retryCount)
            // A null or unsuccessful response falls through to another pass, which waits one
            // second first. For example, a third attempt starts after two one-second delays.
            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }
}
