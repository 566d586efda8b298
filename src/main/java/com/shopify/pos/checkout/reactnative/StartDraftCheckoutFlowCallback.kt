/*
 * Resolves the React Native promise with the StartDraftCheckoutFlowResult, encoded by
 * RNSerialization with the type's generated serializer, and no path rejects the promise.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartDraftCheckoutFlowResult

internal class StartDraftCheckoutFlowCallback(
  private val promise: Promise,
) : Function1<StartDraftCheckoutFlowResult, Unit> {
  override fun invoke(result: StartDraftCheckoutFlowResult) {
    promise.resolve(RNSerialization.encodeToString(result, StartDraftCheckoutFlowResult.serializer()))
  }
}
