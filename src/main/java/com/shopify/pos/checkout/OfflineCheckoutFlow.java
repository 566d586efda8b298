/*
 * A payment flow over a checkout target that yields a Checkout; it adds no members of its own.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Checkout;
import com.shopify.pos.checkout.domain.Payable;

public interface OfflineCheckoutFlow extends PaymentFlow<Payable.Target.Checkout, Checkout> {
}
