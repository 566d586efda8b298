/*
 * Holds one dashed divider for the line-item list, built once and returned unchanged by
 * getDivider. It matches OrderNotesStyle.divider apart from the fourth Margin value, which is 0
 * here and 16 there.
 */
package com.shopify.pos.receipt.internal.render;

public final class LineItemsStyle {
    public static final LineItemsStyle INSTANCE = new LineItemsStyle();
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 0, 10, null), null, null, 4, LinePathEffect.DASHED, 27, null);

    private LineItemsStyle() {
    }

    public final LineSectionStyle getDivider() {
        return divider;
    }
}
