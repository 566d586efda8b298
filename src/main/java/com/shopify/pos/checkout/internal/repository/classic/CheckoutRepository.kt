package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.CheckoutApi

internal interface CheckoutRepository {

    /**
     * Requests a checkout to be completed.
     *
     * @param checkout [Checkout] to be completed.
     * @param paymentAttributes Payment attributes for the completion.
     *
     * @return the polling interval together with the [Checkout].
     */
    suspend fun complete(
        checkout: Checkout,
        paymentAttributes: PaymentAttributes
    ): Pair<PollingInterval, Checkout>

    /**
     * Fetches the order from DraftOrder ID
     *
     * @param interval Optional polling interval if this method will be used for polling.
     *
     * NOTE: When working with polling, null interval must always be returned first
     * and then subsequently the interval that came back.
     *
     * @return [Order] the completed order.
     */
    suspend fun fetchOrderFromDraftOrder(
        draftOrderId: String,
        interval: PollingInterval? = null,
    ): Result<Order>

    /**
     * Fetches the order from CheckoutToken.
     *
     * @param interval Polling interval used for polling.
     *
     * @return [Order] the completed order.
     */
    suspend fun fetchOrder(
        checkoutToken: CheckoutToken,
        interval: PollingInterval,
    ): Order

    /**
     * Requests a checkout to be abandoned.
     *
     * @param checkoutToken The checkout to be abandoned.
     * @param interval Polling interval used for polling.
     *
     * @return [Unit] if successful.
     */
    suspend fun abort(
        checkoutToken: CheckoutToken,
        interval: PollingInterval,
    )

    /**
     * Fetches checkout using the token.
     *
     * @param checkoutToken The CheckoutToken
     */
    suspend fun fetchCheckout(
        checkoutToken: CheckoutToken,
    ): Checkout


    companion object {
        /**
         * The default ApiPoller is created per repository, so separately built repositories do not
         * share polling state.
         */
        operator fun invoke(
            checkoutApi: CheckoutApi,
            // a class-like object to handle API polling
            apiPoller: ApiPoller = ApiPoller()
        ): CheckoutRepository =
            CheckoutRepositoryImpl(
                checkoutApi = checkoutApi,
                apiPoller = apiPoller
            )
    }
}
