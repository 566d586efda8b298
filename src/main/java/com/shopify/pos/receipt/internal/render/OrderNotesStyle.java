/*
 * Provides the styles for the order notes block: a dashed top divider, two bottom dividers that
 * pass no path effect, and a vertical stack container. Nested Text styles cover the title and the
 * note body. Every value is a static constant built once and returned as-is by its getter, so
 * edits affect every reader at once.
 */
package com.shopify.pos.receipt.internal.render;

public final class OrderNotesStyle {
    public static final OrderNotesStyle INSTANCE = new OrderNotesStyle();
    /**
     * Same as LineItemsStyle.divider except that 16 is the fourth Margin value.
     */
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 16, 2, null), null, null, 4, LinePathEffect.DASHED, 27, null);
    /**
     * dividerBottom and dividerBottomExchanges differ only in passing 10 versus 5, the same
     * pairing LineItemsHeaderStyle uses for divider and exchangeDivider. Both pass null for the
     * LinePathEffect.
     */
    public static final LineSectionStyle dividerBottom = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 32, 2, null), null, null, 10, null, 91, null);
    public static final LineSectionStyle dividerBottomExchanges = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 32, 2, null), null, null, 5, null, 91, null);
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(56, 16, 56, 32), null, null, null, 59, null);

    private OrderNotesStyle() {
    }

    public final LineSectionStyle getDivider() {
        return divider;
    }

    public final LineSectionStyle getDividerBottom() {
        return dividerBottom;
    }

    public final LineSectionStyle getDividerBottomExchanges() {
        return dividerBottomExchanges;
    }

    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {
        public static final Text INSTANCE = new Text();
        /**
         * title and note both pass null for alignment. note is REGULAR at 42, the only style in
         * these files sized 42.
         */
        public static final TextSectionStyle title = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1951, null);
        public static final TextSectionStyle note = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 42, null, false, null, null, 1951, null);

        private Text() {
        }

        public final TextSectionStyle getTitle() {
            return title;
        }

        public final TextSectionStyle getNote() {
            return note;
        }
    }
}
