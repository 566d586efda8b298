/*
 * Declares a final class with no fields or methods of its own.
 */
package com.shopify.pos.paymentsdk.models;

public final class LocationKt {
}
