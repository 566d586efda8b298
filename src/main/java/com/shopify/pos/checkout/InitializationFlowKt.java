/*
 * Declares an empty final class without fields or methods.
 */
package com.shopify.pos.checkout;

public final class InitializationFlowKt {
}
