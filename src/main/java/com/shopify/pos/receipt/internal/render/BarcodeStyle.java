package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class BarcodeStyle {
    @NotNull
    public static final BarcodeStyle INSTANCE = new BarcodeStyle();
    @NotNull
    public static final BarcodeSectionStyle style;

    private BarcodeStyle() {
    }

    @NotNull
    public final BarcodeSectionStyle getStyle() {
        return style;
    }

    static {
        // Barcode style with a margin of 10 on two sides; the value 208 sets the barcode size.
        style = new BarcodeSectionStyle(0, 0, new Margin(10, 0, 10, 52, 2, null), null, 0, null, 208, 59, null);
    }
}
