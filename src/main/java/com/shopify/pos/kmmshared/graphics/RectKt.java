/*
 * Empty holder class with no fields or methods.
 */
package com.shopify.pos.kmmshared.graphics;

public final class RectKt {
}
