package com.shopify.pos.checkout.internal.network.classic

import java.io.IOException

/** Runs [call] up to [times] times while it fails with an IOException; the last failure is thrown. */
private suspend inline fun <T> executeWithRetries(times: Int, call: () -> T): T {
    repeat(times - 1) {
        try {
            return call()
        } catch (e: IOException) {
        }
    }
    return call()
}

/**
 * Implements CheckoutPaymentApi by delegating to the Retrofit service; every call converts the
 * Retrofit result to an ApiResponse inside the retry block, so each attempt yields a fresh
 * response.
 */
internal class CheckoutPaymentRetrofitApi(
    private val retrofitService: CheckoutPaymentRetrofitService
) : CheckoutPaymentApi {
    /**
     * Retrying a payment add can send the same request twice if the first reached the server
     * before failing.
     */
    override suspend fun addPayment(
        checkoutId: String,
        wrapper: CheckoutPaymentRequestWrapper,
    ): ApiResponse<CheckoutPaymentResponseWrapper> {
        // We automatically retry one more time if it fails in IOException
        return executeWithRetries(times = 2) {
            retrofitService.addPayment(checkoutId, wrapper).toApiResponse()
        }
    }

    override suspend fun getPayment(
        checkoutId: String,
        paymentId: Long,
    ): ApiResponse<CheckoutPaymentResponseWrapper> {
        // We automatically retry one more time if it fails in IOException
        return executeWithRetries(times = 2) {
            retrofitService.getPayment(checkoutId, paymentId).toApiResponse()
        }
    }

    /**
     * Takes only the checkout id, unlike getPayment, which also needs a payment id.
     */
    override suspend fun getThrottledPayment(
        checkoutId: String,
    ): ApiResponse<CheckoutPaymentResponseWrapper> {
        // We automatically retry one more time if it fails in IOException
        return executeWithRetries(times = 2) {
            retrofitService.getThrottledPayment(checkoutId).toApiResponse()
        }
    }
}
