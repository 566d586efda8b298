/*
 * Callback for cancelling a draft checkout that turns the Result of IdleFlow into a Result of
 * Flow. It encodes that Result with a ResultSerializer built from FlowSerializer and the
 * CheckoutError serializer, then resolves the React Native promise with the string. Errors do not
 * reject the promise, so both outcomes resolve it and the caller must read the encoded result.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import com.shopify.pos.checkout.internal.ResultSerializer

internal class CancelDraftCheckoutPromiseResolver(private val promise: Promise) :
    (Result<IdleFlow, CheckoutError>) -> Unit {
    override fun invoke(result: Result<IdleFlow, CheckoutError>) {
        // Widen the success value to Flow so FlowSerializer can encode it
        val wrapResult: Result<Flow, CheckoutError> = when (result) {
            is Result.Success -> Result.Success(result.value as Flow)
            is Result.Error -> Result.Error(result.error)
        }

        val serializedResult = RNSerialization.encodeToString(
            wrapResult,
            ResultSerializer(FlowSerializer, CheckoutError.serializer()),
        )

        promise.resolve(serializedResult)
    }
}
