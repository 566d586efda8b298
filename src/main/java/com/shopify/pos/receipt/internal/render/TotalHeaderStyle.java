/*
 * Holds the shared style objects for the total header block of a receipt: a spacer, a vertical
 * stack, an exchange vertical stack with a centered horizontal stack, and nested text styles for
 * the title, the total and the exchange labels. Every value is built once in a static initializer
 * and read through getters on the INSTANCE singletons, so each style object is shared by every
 * caller.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TotalHeaderStyle {
    @NotNull
    public static final SpacerSectionStyle spacer;
    @NotNull
    public static final VerticalStackSectionStyle style;
    @NotNull
    public static final VerticalStackSectionStyle exchangeStyle;
    @NotNull
    public static final HorizontalStackSectionStyle exchangeHorizontalStyle;
    /**
     * INSTANCE is created before the static block below assigns the style fields, so the private
     * constructor must not read them, because they are still null at that point.
     */
    @NotNull
    public static final TotalHeaderStyle INSTANCE = new TotalHeaderStyle();

    private TotalHeaderStyle() {
    }

    @NotNull
    public final SpacerSectionStyle getSpacer() {
        return spacer;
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
    public final HorizontalStackSectionStyle getExchangeHorizontalStyle() {
        return exchangeHorizontalStyle;
    }

    static {
        spacer = new SpacerSectionStyle(0, 0, null, null, null, 46, 31, null);
        // style and exchangeStyle pass the same arguments except the Margin values, so the
        // exchange variant differs only in its margins.
        style = new VerticalStackSectionStyle(8, 20, new Margin(42, 32, 42, 32), null, null, null, 56, null);
        exchangeStyle = new VerticalStackSectionStyle(8, 20, new Margin(42, 56, 42, 48), null, null, null, 56, null);
        // Passes an empty list where TotalStyle and TransactionStyle pass column fractions, and
        // sets CENTER alignment.
        exchangeHorizontalStyle = new HorizontalStackSectionStyle(0, 0, new Margin(24, 0, 24, 0, 10, null), null, CollectionsKt.emptyList(), null, HorizontalStackAlignment.CENTER, 43, null);
    }

    /**
     * This nested holder has its own INSTANCE, and the JVM initializes it on first use, separately
     * from the outer class.
     */
    public static final class Text {
        @NotNull
        public static final TextSectionStyle title;
        @NotNull
        public static final TextSectionStyle total;
        @NotNull
        public static final TextSectionStyle exchangeTotal;
        @NotNull
        public static final TextSectionStyle exchangeType;
        @NotNull
        public static final Text INSTANCE = new Text();

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getTitle() {
            return title;
        }

        @NotNull
        public final TextSectionStyle getTotal() {
            return total;
        }

        @NotNull
        public final TextSectionStyle getExchangeTotal() {
            return exchangeTotal;
        }

        @NotNull
        public final TextSectionStyle getExchangeType() {
            return exchangeType;
        }

        static {
            title = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 16, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, true, null, null, 1563, null);
            // total differs from title only in having no Margin, in 84 against 46, and in its
            // trailing integer argument.
            total = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 84, TextAlignment.CENTER, true, null, null, 1567, null);
            // exchangeTotal is built with exactly the same arguments as total, but it is a
            // separate object, so either one can be changed without affecting the other.
            exchangeTotal = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 84, TextAlignment.CENTER, true, null, null, 1567, null);
            // Unlike the other text styles here, exchangeType sets both StyleColor.BLACK and
            // StyleColor.WHITE, uses REGULAR weight and LEFT alignment, and passes false where the
            // others pass true.
            exchangeType = new TextSectionStyle(0, 2, null, StyleColor.BLACK, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, StyleColor.WHITE, null, 1301, null);
        }
    }
}
