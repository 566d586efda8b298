/*
 * Empty holder class; it declares no fields, methods or constants.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne;

public final class AdminApiKt {
}
