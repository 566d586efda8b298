/*
 * Fetches the shipping rates of one delivery group after a sync and hands the outcome to callback
 * as a Success or a Failure. The token is taken from the synced result's session token. If that
 * token is missing, the function returns early with a MissingCheckoutToken failure and never
 * queries the repository. Otherwise it queries the repository for the current checkout, logs the
 * outcome with the group id, and then invokes the callback.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.GetShippingRatesResult
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.error.CheckoutError

/**
 * Pass along the shipping rate fetch result to the callback
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun DraftCheckoutFlowImpl.fetchDeliveryGroupShippingRates(
    result: SyncResult,
    deliveryGroupId: String,
    callback: (GetShippingRatesResult) -> Unit,
) {
    // A missing session token (a classic checkout has none) is passed to callback as a failure.
    val checkoutToken = result.checkout.sessionToken?.let { CheckoutToken(it) } ?: run {
        Logger.anomaly("DraftCheckoutFlowImpl", "Getting delivery group shipping rates failed to ensure checkout token")
        return callback(GetShippingRatesResult.Failure(CheckoutError.DraftCheckoutFlow.MissingCheckoutToken))
    }
    val checkoutRepository = this@fetchDeliveryGroupShippingRates.getRepository(currentCheckout)

    val rates = checkoutRepository.getShippingRates(currentCheckout, checkoutToken, deliveryGroupId)

    rates.onSuccess {
        // The log entry is written before the callback runs, so it is recorded even if the
        // callback fails.
        withLoggingContext(getDeliveryGroupRatesSuccessLog(deliveryGroupId))
        callback(GetShippingRatesResult.Success(it))
    }

    rates.onError {
        withLoggingContext(getDeliveryGroupRatesErrorLog(deliveryGroupId, it))
        callback(GetShippingRatesResult.Failure(it))
    }
}
