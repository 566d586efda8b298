/*
 * Turns the result of resetting a draft checkout into a string with RNSerialization and resolves
 * the React Native promise with it, whether the reset succeeded or failed.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import com.shopify.pos.checkout.internal.ResultSerializer

internal class ResetDraftCheckoutCallback(
    private val promise: Promise,
) : Function1<Result<DraftCheckoutFlow, CheckoutError>, Unit> {
  /**
   * Both branches resolve and neither rejects, so the JavaScript side must read the encoded Result
   * to tell an error from a new flow.
   */
  override fun invoke(result: Result<DraftCheckoutFlow, CheckoutError>) {
    // Widen the draft flow to a plain Flow so it can go through FlowSerializer
    val flowResult: Result<Flow, CheckoutError> = when (result) {
      is Result.Success -> Result.Success<Flow, CheckoutError>(result.value)
      is Result.Error -> Result.Error(result.error)
    }
    // ResultSerializer uses FlowSerializer for a success value and CheckoutError's generated
    // serializer for an error value.
    RNSerialization.encodeToString(flowResult, ResultSerializer(FlowSerializer, CheckoutError.serializer())).let { promise.resolve(it) }
  }
}
