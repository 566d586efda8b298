/*
 * Completes a processed payment when JavaScript asks. If the manager's current state is
 * PaymentProcessed it calls complete(); any other state becomes an Error result that keeps that
 * state. Both outcomes are encoded with StateTransitionResultSerializer and resolve the promise,
 * and exceptions are logged and reject it with their message.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal class CompletePaymentInvoke(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
) {
    suspend operator fun invoke() {
        try {
            Logger.info("AndroidPosCardReaderManagerModule", "completePayment")

            val state = module.cardReaderManager.getCurrentState()
            val result =
                when (state) {
                    is State.PaymentProcessed -> {
                        state.complete()
                    }
                    else -> {
                        val errorTransitionStr =
                            "Failed to perform transition from: `${state::class.simpleName}` --> `${State.Ready::class.simpleName}`"
                        StateTransitionResult.Error(IllegalStateException(errorTransitionStr), state)
                    }
                }
            // A call from the wrong state still resolves here, so JavaScript has to inspect the
            // encoded result to tell success from failure.
            promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
        } catch (e: Exception) {
            Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
            promise.reject(e.message, e)
        }
    }
}
