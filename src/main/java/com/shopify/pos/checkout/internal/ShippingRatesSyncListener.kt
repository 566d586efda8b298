/*
 * Fetches shipping rates once a sync finishes and hands them to the callback as a
 * GetShippingRatesResult. Each invocation launches a coroutine on impl's scope and returns at
 * once, so the callback runs later. The token comes from the sync result's checkout, while the
 * classic flag, the repository and the checkout sent for rates come from impl.currentCheckout as
 * read inside the coroutine.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.GetShippingRatesResult
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.coroutines.launch

/**
 * A [DraftCheckoutFlowImpl] helper that handles [GetShippingRatesResult]
 */
internal class ShippingRatesSyncListener(
    private val impl: DraftCheckoutFlowImpl,
    private val callback: (GetShippingRatesResult) -> Unit,
) : (SyncResult) -> Unit {

    override fun invoke(syncResult: SyncResult) {
        impl.coroutineScope.launch {
            // Classic checkouts use the checkout token, others wrap the session token; if the
            // chosen one is null, the anomaly is logged and the callback receives a failure.
            val checkoutToken = if(impl.currentCheckout.isClassicCheckout) {
                syncResult.checkout.checkoutToken
            } else {
                syncResult.checkout.sessionToken?.let { CheckoutToken(it) }
            } ?: run {
                Logger.anomaly("DraftCheckoutFlowImpl", "Getting shipping rates failed to ensure checkout token")
                callback(GetShippingRatesResult.Failure(CheckoutError.DraftCheckoutFlow.MissingCheckoutToken))
                // Returns only from the launched coroutine; the repository is not called.
                return@launch
            }

            impl.getRepository(impl.currentCheckout)
                .getShippingRates(
                    checkout = impl.currentCheckout,
                    token = checkoutToken,
                ).apply {
                    // Result has only Success and Error, so exactly one of these two branches
                    // runs, setting the logging context before calling the callback.
                    if (this is Result.Success) {
                        val rates = value
                        impl.withLoggingContext(
                            SuccessfulShippingRatesLog,
                        )

                        callback(GetShippingRatesResult.Success(rates))
                    }
                    if (this is Result.Error) {
                        val error = error

                        impl.withLoggingContext(
                            FailedShippingRatesLog(error),
                        )
                        callback(GetShippingRatesResult.Failure(error))
                    }
                }
        }
    }
}
