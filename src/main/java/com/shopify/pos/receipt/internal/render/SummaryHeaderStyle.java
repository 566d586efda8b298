/*
 * Holds a vertical stack style, a divider and a nested Text header style. Each is built once at
 * class load and returned unchanged by getters on INSTANCE.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class SummaryHeaderStyle {
    private SummaryHeaderStyle() {
    }

    public static final SummaryHeaderStyle INSTANCE = new SummaryHeaderStyle();

    /**
     * Same arguments as SummaryStyle.style, but a separate object.
     */
    @NotNull
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);

    /**
     * Passes only 10 and leaves margin and path effect null. RefundsStyle.footerDivider also
     * passes 10, but adds a margin.
     */
    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, null, null, null, 10, null, 95, null);

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    public final static class Text {
        private Text() {
        }

        public static final Text INSTANCE = new Text();

        @NotNull
        public static final TextSectionStyle header = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1563, null);

        @NotNull
        public final TextSectionStyle getHeader() {
            return header;
        }
    }
}
