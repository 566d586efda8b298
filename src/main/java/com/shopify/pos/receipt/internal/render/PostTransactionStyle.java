/*
 * Styles one post-transaction row as a horizontal stack holding two texts: a REGULAR, LEFT-aligned
 * name and a BOLD, RIGHT-aligned amount. The row style and both text styles are static constants
 * built once and returned unchanged by their getters.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

public final class PostTransactionStyle {
    public static final PostTransactionStyle INSTANCE = new PostTransactionStyle();
    /**
     * 0.6 and 0.4 add up to 1, the same split as LineItemStyle.rawSection, though this style also
     * sets a Margin.
     */
    public static final HorizontalStackSectionStyle style = new HorizontalStackSectionStyle(0, 0, new Margin(24, 16, 24, 16), null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.6f), Float.valueOf(0.4f)}), null, null, 107, null);

    private PostTransactionStyle() {
    }

    public final HorizontalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {
        public static final Text INSTANCE = new Text();
        public static final TextSectionStyle name = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1567, null);
        /**
         * Passes true in the boolean position, as LineItemStyle.Text.discountValue does, while
         * name passes false.
         */
        public static final TextSectionStyle amount = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);

        private Text() {
        }

        public final TextSectionStyle getName() {
            return name;
        }

        public final TextSectionStyle getAmount() {
            return amount;
        }
    }
}
