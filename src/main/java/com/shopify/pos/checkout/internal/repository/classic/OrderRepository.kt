/*
 * Declares order creation from a Checkout. Invoking the companion with an OrderApi builds the
 * OrderRepositoryImpl that does the work.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.internal.network.classic.OrderApi

internal interface OrderRepository {
    suspend fun createOrder(checkout: Checkout): Order

    companion object {
        internal operator fun invoke(
            orderApi: OrderApi
        ) = OrderRepositoryImpl(orderApi = orderApi)
    }
}
