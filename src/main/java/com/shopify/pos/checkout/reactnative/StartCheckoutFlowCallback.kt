/*
 * Hands a StartCheckoutResult back to JavaScript by encoding it with RNSerialization and resolving
 * the promise with that string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartCheckoutResult

internal class StartCheckoutFlowCallback(
  private val promise: Promise,
) : Function1<StartCheckoutResult, Unit> {
  override fun invoke(result: StartCheckoutResult) {
    promise.resolve(RNSerialization.encodeToString(result, StartCheckoutResult.serializer()))
  }
}
