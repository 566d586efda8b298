/*
 * Sends a Checkout to the backend as an order import and returns the resulting domain Order.
 * createOrder wraps the checkout in OrderImport and its request wrapper, then calls OrderApi. On a
 * failed response it logs and throws the CheckoutException built from OrderErrorParser. A
 * successful response goes to parseCreateOrderResponse, which converts the body's order.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.OrderApi
import com.shopify.pos.checkout.internal.network.classic.OrderImportRequestWrapper
import com.shopify.pos.checkout.internal.network.classic.OrderResponseWrapper
import com.shopify.pos.checkout.internal.network.classic.models.OrderImport
import com.shopify.pos.checkout.internal.network.classic.toDomainOrder

internal class OrderRepositoryImpl(private val orderApi: OrderApi) : OrderRepository {

    /**
     * Parses and validates the create order response.
     */
    private fun parseCreateOrderResponse(response: ApiResponse<OrderResponseWrapper>): Order {
        // A successful response whose body or order is null throws a Deserialization error instead
        // of returning.
        val order = response.body?.order?.let { it.toDomainOrder() } ?: throw CheckoutException(
            CheckoutError.Network.Deserialization("Failed to deserialize order")
        )
        return  order
    }

    override suspend fun createOrder(checkout: Checkout): Order {
        Logger.debug(LOG_TAG, "Pushing offline order...")

        val orderImport = OrderImport(checkout)
        val request = OrderImportRequestWrapper(orderImport)
        val response = orderApi.createOrder(request)
        // Failures throw instead of returning, so callers must catch CheckoutException. The error
        // is logged before the throw.
        if (!response.isSuccessful) {
            val error = OrderErrorParser.parseError<OrderResponseWrapper>(response)
            val throwable = CheckoutException(error)

            Logger.error(
                tag = LOG_TAG,
                message = "Order import failed",
                error = throwable,
            )

            throw throwable
        }

        val order = parseCreateOrderResponse(response)

        Logger.debug(LOG_TAG, "Order import succeeded")

        return order
    }

    companion object {
        private const val LOG_TAG = "OrderRepository"
    }
}
