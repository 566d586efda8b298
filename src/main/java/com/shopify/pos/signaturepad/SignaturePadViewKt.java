/*
 * Package-private constants: signature width bounds of 6 and 12, and a minimum of three points to
 * draw.
 */
package com.shopify.pos.signaturepad;

public final class SignaturePadViewKt {
    static final float MAXIMUM_SIGNATURE_WIDTH = 12.0f;
    static final int MINIMUM_POINTS_TO_DRAW = 3;
    static final float MINIMUM_SIGNATURE_WIDTH = 6.0f;
}
