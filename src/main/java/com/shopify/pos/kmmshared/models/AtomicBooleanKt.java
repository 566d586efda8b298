/*
 * Empty holder class with no fields or methods.
 */
package com.shopify.pos.kmmshared.models;

public final class AtomicBooleanKt {
}
