/*
 * Provides the style objects for the receipt total: a divider above it, a vertical stack for the
 * section, a two-column horizontal stack for the label row, and nested text styles for the name
 * and the amount. The values are built once in static initializers and read through getters on the
 * INSTANCE singletons, and each INSTANCE is created before its static block runs.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TotalStyle {
    @NotNull
    public static final LineSectionStyle dividerTop;
    @NotNull
    public static final HorizontalStackSectionStyle totalLabelStyle;
    @NotNull
    public static final VerticalStackSectionStyle totalSectionStyle;
    @NotNull
    public static final TotalStyle INSTANCE = new TotalStyle();

    private TotalStyle() {
    }

    @NotNull
    public final LineSectionStyle getDividerTop() {
        return dividerTop;
    }

    @NotNull
    public final HorizontalStackSectionStyle getTotalLabelStyle() {
        return totalLabelStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getTotalSectionStyle() {
        return totalSectionStyle;
    }

    static {
        dividerTop = new LineSectionStyle(0, 0, new Margin(0, 0, 0, 24, 7, null), null, null, 5, null, 91, null);
        // The column fractions 0.6 and 0.4 add up to 1.0, and TransactionStyle.rawSection uses the
        // same pair.
        totalLabelStyle = new HorizontalStackSectionStyle(0, 0, new Margin(24, 20, 24, 48), null, CollectionsKt.listOf(new Float[]{0.6F, 0.4F}), null, null, 107, null);
        // totalSectionStyle passes the same arguments as VatSummaryStyle.style, so those two
        // stacks match.
        totalSectionStyle = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);
    }

    public static final class Text {
        @NotNull
        public static final TextSectionStyle name;
        @NotNull
        public static final TextSectionStyle amount;
        @NotNull
        public static final Text INSTANCE = new Text();

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getAmount() {
            return amount;
        }

        static {
            // name and amount share every argument except alignment, LEFT against RIGHT.
            name = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1567, null);
            amount = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
        }
    }
}
