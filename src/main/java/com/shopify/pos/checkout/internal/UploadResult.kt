/*
 * Outcome of an upload: success, a retry after a given delay, or a failure carrying a checkout
 * error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.error.CheckoutError

internal sealed class UploadResult {
  object Success : UploadResult()
  class Retry(val delay: Long) : UploadResult()
  class Error(val checkoutError: CheckoutError) : UploadResult()
}
