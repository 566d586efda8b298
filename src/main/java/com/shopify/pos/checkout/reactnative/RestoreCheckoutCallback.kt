/*
 * Receives an idle flow and asks it to restore the backgrounded checkout with the stored id,
 * handing the module and promise to RestoreCheckoutResultCallback to settle.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.IdleFlow

internal class RestoreCheckoutCallback(
  private val checkoutId: String,
  private val checkoutModule: CheckoutModuleCommon,
  private val promise: Promise,
) : Function1<IdleFlow, Unit> {
  override fun invoke(flow: IdleFlow) {
    flow.restoreBackgroundedCheckout(checkoutId, RestoreCheckoutResultCallback(checkoutModule, promise))
  }
}
