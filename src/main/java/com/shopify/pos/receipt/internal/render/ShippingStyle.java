/*
 * Holds constant section styles, plus a nested Text holder for text styles, each built once at
 * class load and returned by getters on the INSTANCE singletons. Each getter returns the shared
 * object unchanged. Text initializes separately from its outer class, only when it is first
 * touched.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ShippingStyle {
    private ShippingStyle() {
    }

    public static final ShippingStyle INSTANCE = new ShippingStyle();

    /**
     * The fractions 0.6 and 0.4 sum to 1.0 and repeat RefundsStyle.refundCharge exactly.
     */
    @NotNull
    public static final HorizontalStackSectionStyle sectionStyle = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.6f), Float.valueOf(0.4f)}), null, null, 111, null);

    @NotNull
    public static final VerticalStackSectionStyle container = new VerticalStackSectionStyle(0, 0, new Margin(24, 12, 24, 16), null, null, null, 59, null);

    /**
     * Passes the same 4 as RefundsStyle.divider, but uses DASHED and a different margin.
     */
    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 16, 2, null), null, null, 4, LinePathEffect.DASHED, 27, null);

    @NotNull
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(56, 16, 56, 32), null, null, null, 59, null);

    @NotNull
    public final HorizontalStackSectionStyle getSectionStyle() {
        return sectionStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getContainer() {
        return container;
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public final static class Text {
        private Text() {
        }

        public static final Text INSTANCE = new Text();

        /**
         * Passes null where name and info pass TextAlignment.LEFT, so alignment is left to how the
         * constructor treats an absent value.
         */
        @NotNull
        public static final TextSectionStyle title = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1951, null);

        /**
         * name and info have identical arguments but are distinct objects, so one can be restyled
         * without touching the other. The literal 42 equals SECONDARY_TEXT_SIZE.
         */
        @NotNull
        public static final TextSectionStyle name = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 42, TextAlignment.LEFT, false, null, null, 1823, null);

        @NotNull
        public static final TextSectionStyle info = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 42, TextAlignment.LEFT, false, null, null, 1823, null);

        @NotNull
        public final TextSectionStyle getTitle() {
            return title;
        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getInfo() {
            return info;
        }
    }
}
