/*
 * Empty class in this package, with no fields or methods.
 */
package com.shopify.pos.checkout.internal.payment;

public final class BaseCreditCardPaymentProcessorKt
{
}
