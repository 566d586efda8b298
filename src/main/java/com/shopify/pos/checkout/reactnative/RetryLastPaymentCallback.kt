/*
 * Resolves the React Native promise with the AddPaymentResult from retrying the last payment,
 * encoded to a string by RNSerialization, and it never rejects.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.AddPaymentResult

internal class RetryLastPaymentCallback(
    private val promise: Promise,
) : Function1<AddPaymentResult, Unit> {
  override fun invoke(result: AddPaymentResult) {
    promise.resolve(
        RNSerialization.encodeToString(
            result,
            AddPaymentResult.serializer(),
        ),
    )
  }
}
