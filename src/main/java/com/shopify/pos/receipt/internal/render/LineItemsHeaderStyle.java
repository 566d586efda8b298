/*
 * Supplies the styles for the header above the list of line items: a title row, two dividers and
 * two vertical stack containers. Nested Text styles cover the row's two labels. All values are
 * static constants created once and returned unchanged by the getters, so any change applies
 * wherever they are read.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

public final class LineItemsHeaderStyle {
    public static final LineItemsHeaderStyle INSTANCE = new LineItemsHeaderStyle();
    /**
     * The fractions 0.7 and 0.3 add up to 1, which matches the two text styles in Text: itemTitle
     * aligned LEFT and valueTitle aligned RIGHT. RTStyle.lineItemRow passes the same pair.
     */
    public static final HorizontalStackSectionStyle titleSection = new HorizontalStackSectionStyle(0, 0, new Margin(24, 0, 24, 0, 10, null), null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.7f), Float.valueOf(0.3f)}), null, null, 107, null);
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, null, null, null, 10, null, 95, null);
    /**
     * Passes 5 where divider passes 10. OrderNotesStyle repeats this split between dividerBottom
     * and dividerBottomExchanges.
     */
    public static final LineSectionStyle exchangeDivider = new LineSectionStyle(0, 0, null, null, null, 5, null, 95, null);
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);
    /**
     * Uses the four-value Margin form, unlike style above, which passes two extra arguments.
     */
    public static final VerticalStackSectionStyle exchangeAdditionsStyle = new VerticalStackSectionStyle(0, 0, new Margin(32, 48, 32, 8), null, null, null, 59, null);

    private LineItemsHeaderStyle() {
    }

    public final HorizontalStackSectionStyle getTitleSection() {
        return titleSection;
    }

    public final LineSectionStyle getDivider() {
        return divider;
    }

    public final LineSectionStyle getExchangeDivider() {
        return exchangeDivider;
    }

    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public final VerticalStackSectionStyle getExchangeAdditionsStyle() {
        return exchangeAdditionsStyle;
    }

    public static final class Text {
        public static final Text INSTANCE = new Text();
        public static final TextSectionStyle itemTitle = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        public static final TextSectionStyle valueTitle = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1823, null);

        private Text() {
        }

        public final TextSectionStyle getItemTitle() {
            return itemTitle;
        }

        public final TextSectionStyle getValueTitle() {
            return valueTitle;
        }
    }
}
