package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class AdditionsStyle {
    @NotNull
    public static final AdditionsStyle INSTANCE = new AdditionsStyle();
    @NotNull
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(0, 32, 0, 0, 13, null), null, null, null, 59, null);

    private AdditionsStyle() {
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }
}
