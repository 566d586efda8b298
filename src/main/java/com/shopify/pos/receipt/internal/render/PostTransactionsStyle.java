/*
 * Holds the single vertical stack style for the post-transactions block, built once and returned
 * by getStyle. Its Margin arguments equal those of OrderNotesStyle.dividerBottom, but the two are
 * separate objects.
 */
package com.shopify.pos.receipt.internal.render;

public final class PostTransactionsStyle {
    public static final PostTransactionsStyle INSTANCE = new PostTransactionsStyle();
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(32, 0, 32, 32, 2, null), null, null, null, 59, null);

    private PostTransactionsStyle() {
    }

    public final VerticalStackSectionStyle getStyle() {
        return style;
    }
}
