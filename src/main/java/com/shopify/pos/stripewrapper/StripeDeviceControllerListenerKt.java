/*
 * Declares an empty final class that has no fields or methods.
 */
package com.shopify.pos.stripewrapper;

public final class StripeDeviceControllerListenerKt {
}
