/*
 * Defines constant styles for a horizontal stack split by a two-entry fraction list, separate left
 * and right vertical stacks, a divider, and text styles in the nested Text holder. All are created
 * once at class load and exposed through getters on the INSTANCE singletons. Each getter returns
 * the same shared object.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SlipLineItemStyle {
    private SlipLineItemStyle() {
    }

    public static final SlipLineItemStyle INSTANCE = new SlipLineItemStyle();

    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 0, 10, null), null, null, 4, LinePathEffect.DASHED, 27, null);

    /**
     * The fractions 0.15 and 0.85 sum to 1.0. This is the only horizontal stack in these files
     * that sets HorizontalStackAlignment.CENTER; the others pass null there.
     */
    @NotNull
    public static final HorizontalStackSectionStyle style = new HorizontalStackSectionStyle(0, 0, new Margin(0, 50, 0, 50, 5, null), null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.15f), Float.valueOf(0.85f)}), null, HorizontalStackAlignment.CENTER, 43, null);

    /**
     * leftStyle's margin is the same as divider's. rightStyle below gives a nonzero margin value
     * only in the third position.
     */
    @NotNull
    public static final VerticalStackSectionStyle leftStyle = new VerticalStackSectionStyle(0, 0, new Margin(32, 0, 32, 0, 10, null), null, null, null, 59, null);

    @NotNull
    public static final VerticalStackSectionStyle rightStyle = new VerticalStackSectionStyle(0, 0, new Margin(0, 0, 56, 0, 11, null), null, null, null, 59, null);

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final HorizontalStackSectionStyle getStyle() {
        return style;
    }

    @NotNull
    public final VerticalStackSectionStyle getLeftStyle() {
        return leftStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getRightStyle() {
        return rightStyle;
    }

    public final static class Text {
        private Text() {
        }

        public static final Text INSTANCE = new Text();

        @NotNull
        public static final TextSectionStyle productName = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1823, null);

        @NotNull
        public static final TextSectionStyle description = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);

        /**
         * The only text style here passing StyleColor values, BLACK and WHITE, which is the same
         * pair SlipStyle.Text.type uses. It is also CENTER-aligned, unlike the LEFT-aligned
         * productName and description.
         */
        @NotNull
        public static final TextSectionStyle quantity = new TextSectionStyle(0, 0, null, StyleColor.BLACK, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, false, StyleColor.WHITE, null, 1303, null);

        @NotNull
        public final TextSectionStyle getProductName() {
            return productName;
        }

        @NotNull
        public final TextSectionStyle getDescription() {
            return description;
        }

        @NotNull
        public final TextSectionStyle getQuantity() {
            return quantity;
        }
    }
}
