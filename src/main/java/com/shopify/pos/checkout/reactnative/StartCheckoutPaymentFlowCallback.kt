/*
 * Encodes the StartCheckoutPaymentFlowResult from starting the payment flow with its generated
 * serializer and resolves the promise, so every result resolves and none rejects.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartCheckoutPaymentFlowResult

internal class StartCheckoutPaymentFlowCallback(
  private val promise: Promise,
) : Function1<StartCheckoutPaymentFlowResult, Unit> {
  override fun invoke(result: StartCheckoutPaymentFlowResult) {
    promise.resolve(RNSerialization.encodeToString(result, StartCheckoutPaymentFlowResult.serializer()))
  }
}
