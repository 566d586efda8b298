package com.shopify.pos.signaturepad;

/**
 * Stroke width limits in pixels, together with the minimum number of points needed before a stroke
 * is drawn.
 */
public final class SignaturePadViewKt {
    private static final float MAXIMUM_SIGNATURE_WIDTH = 12.0f;
    private static final int MINIMUM_POINTS_TO_DRAW = 3;
    private static final float MINIMUM_SIGNATURE_WIDTH = 6.0f;
}
