/*
 * Shared integer constants; the style objects in this package repeat 46 and 42 as literals.
 */
package com.shopify.pos.receipt.internal.render;

public final class RenderStyleSheetKt {
    public static final int PRIMARY_TEXT_SIZE = 46;
    public static final int SECONDARY_TEXT_SIZE = 42;
    public static final int SMALL_TEXT_SIZE = 32;
    public static final int SIGNATURE_WIDTH = 800;
}
