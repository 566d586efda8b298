/*
 * Declares a final class with no fields or methods of its own.
 */
package com.shopify.pos.kmmshared.reactnative.bridge;

public final class DeviceEventEmitterKt {
}
