package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingRate
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.DraftCheckoutApi

interface DraftCheckoutRepository {

    /**
     * Syncs the draft checkout by sending the checkout model to the API.
     */
    suspend fun sync(
        checkout: DraftCheckout,
        previous: DraftCheckout? = null,
    ): DraftCheckout

    /**
     * Returns a list of available shipping rates for a draft checkout.
     *
     * @param shippingRateHandle the optional particular handle which the caller is querying for, ensures that
     * method returns only preselected shipping rate
     */
    suspend fun getShippingRates(
        checkout: DraftCheckout,
        token: CheckoutToken,
        shippingRateHandle: String? = null
    ): Result<List<ShippingRate>, CheckoutError>

    companion object {
        // Builds DraftCheckoutRepositoryImpl; apiPoller defaults to a fresh ApiPoller, the same
        // default CheckoutRepository uses.
        internal operator fun invoke(
            checkoutApi: DraftCheckoutApi,
            reducer: DraftCheckoutReducer,
            apiPoller: ApiPoller = ApiPoller(),
        ): DraftCheckoutRepository =
            DraftCheckoutRepositoryImpl(
                checkoutApi = checkoutApi,
                reducer = reducer,
                apiPoller = apiPoller,
            )
    }
}
