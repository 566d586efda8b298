/*
 * Handles the result of loading a backgrounded checkout: on success the idle flow goes to the
 * restoreCheckout function, and on error the promise is rejected.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.serializer

/**
 * The opt-in is needed for the reflective KClass serializer() lookup that names the rejection
 * code.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal class RestoreBackgroundedCheckoutCallback(
  private val restoreCheckout: (backgroundedCheckout: IdleFlow) -> Unit,
  private val promise: Promise,
) : Function1<Result<IdleFlow, CheckoutError>, Unit> {
  override fun invoke(result: Result<IdleFlow, CheckoutError>) {
    (result as? Result.Success<IdleFlow, CheckoutError>)?.let {
      // This class does not settle the promise on success, so settling it is left to whatever
      // restoreCheckout does.
      restoreCheckout(it.value)
    }
    (result as? Result.Error)?.let {
      // The rejection code is the serial name of the concrete error class, read from its
      // serializer's descriptor.
      promise.reject(it.error::class.serializer().descriptor.serialName, "Failed to cancel Draft checkout due to ${it.error}")
    }
  }
}
