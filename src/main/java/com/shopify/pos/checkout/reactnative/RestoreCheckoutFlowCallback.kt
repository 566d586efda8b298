/*
 * Encodes a RestoreFlowResult with its generated serializer through RNSerialization and resolves
 * the React Native promise with that string, and it never rejects.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.RestoreFlowResult

internal class RestoreCheckoutFlowCallback(
  private val promise: Promise,
) : Function1<RestoreFlowResult, Unit> {
  override fun invoke(result: RestoreFlowResult) {
    promise.resolve(
      RNSerialization.encodeToString(
        result,
        RestoreFlowResult.serializer(),
      ),
    )
  }
}
