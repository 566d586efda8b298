/*
 * Passes the StartOfflineCheckoutResult to JavaScript as a string made by RNSerialization,
 * resolving the promise on every call and never rejecting it.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartOfflineCheckoutResult

internal class StartOfflineCheckoutFlowCallback(
  private val promise: Promise,
) : Function1<StartOfflineCheckoutResult, Unit> {
  override fun invoke(result: StartOfflineCheckoutResult) {
    promise.resolve(RNSerialization.encodeToString(result, StartOfflineCheckoutResult.serializer()))
  }
}
