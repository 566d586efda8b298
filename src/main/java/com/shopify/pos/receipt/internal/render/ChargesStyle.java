/*
 * Holds the fixed layout styles for the charges part of a receipt as static constants. They are
 * reached either directly or through getters on the single INSTANCE, and each getter returns the
 * same shared object every call, not a copy.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class ChargesStyle {

    @NotNull
    public static final ChargesStyle INSTANCE = new ChargesStyle();

    /**
     * This dashed line style is the only divider in these files with DASHED;
     * ComplianceStyle.divider passes null in the same path-effect position.
     */
    public static final LineSectionStyle dividerTop = new LineSectionStyle(
            0,
            0,
            new Margin(0, 0, 0, 32, 7,null),
            null,
            null,
            4,
            LinePathEffect.DASHED,
            27,
            null
    );
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 0, 32, 0, 10, null),
            null,
            null,
            null,
            59,
            null
    );
    /**
     * It has the same arguments as style except the last two margin numbers, 8 and 2 instead of 0
     * and 10, so the exchange stack differs only in its margin.
     */
    public static final VerticalStackSectionStyle exchangeStyle = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 0, 32, 8, 2, null),
            null,
            null,
            null,
            59,
            null
    );

    /**
     * INSTANCE is declared before the style fields, so this constructor runs while they are still
     * null and must not read them.
     */
    private ChargesStyle() {

    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    @NotNull
    public final VerticalStackSectionStyle getExchangeStyle() {
        return exchangeStyle;
    }

    @NotNull
    public final LineSectionStyle getDividerTop() {
        return dividerTop;
    }
}
