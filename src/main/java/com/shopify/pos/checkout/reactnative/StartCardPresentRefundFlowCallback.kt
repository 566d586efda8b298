/*
 * Resolves the React Native promise with the result of starting a card-present refund, serialized
 * to a string by RNSerialization with its generated serializer, and never rejects.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartCardPresentRefundFlowResult

internal class StartCardPresentRefundFlowCallback(
  private val promise: Promise,
) : Function1<StartCardPresentRefundFlowResult, Unit> {
  override fun invoke(result: StartCardPresentRefundFlowResult) {
    promise.resolve(RNSerialization.encodeToString(result, StartCardPresentRefundFlowResult.serializer()))
  }
}
