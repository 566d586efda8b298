/*
 * Settles the promise from a standard Kotlin Result<Boolean>: success resolves with true, and a
 * failure is logged and rejected with a code taken from the exception type.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal class RestoreCheckoutResultCallback(
  private val checkoutModule: CheckoutModuleCommon,
  private val promise: Promise,
) : Function1<Result<Boolean>, Unit> {
  override fun invoke(result: Result<Boolean>) {
    // The boolean inside is ignored, so any success, even false, resolves with true.
    if (result.isSuccess) {
      promise.resolve(true)
    }
    result.exceptionOrNull()?.let { exception ->
      val exceptionName: String
      if (exception is CheckoutException) {
        Logger.error("CheckoutModule", "Failed to perform action due to Checkout Error: ${exception.message}", exception.error)
        // A CheckoutException carries a CheckoutError, so the code is that error's serial name,
        // and the logged cause is the error itself.
        exceptionName = exception.error::class.serializer().descriptor.serialName
      } else {
        Logger.error("CheckoutModule", "Failed to perform action due to: ${exception.message}", exception)
        // Other exceptions use the Kotlin simple class name, and toString turns a null name, as
        // for anonymous classes, into the text "null".
        exceptionName = exception::class.simpleName.toString()
      }
      promise.reject(
        exceptionName,
        exception.message ?: "",
        exception,
      )
    }
  }
}
