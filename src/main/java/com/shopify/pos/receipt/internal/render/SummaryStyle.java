/*
 * Collects constant styles for a horizontal stack split by a two-entry fraction list, an enclosing
 * vertical stack, a dashed divider, two spacers and nested Text styles. All are created during
 * class initialization and exposed unchanged through getters on INSTANCE, so each call hands back
 * the same shared object.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SummaryStyle {
    private SummaryStyle() {
    }

    public static final SummaryStyle INSTANCE = new SummaryStyle();

    /**
     * 0.65 plus 0.35 is 1.0, a larger first share than the 0.6/0.4 split in RefundsStyle and
     * ShippingStyle.
     */
    @NotNull
    public static final HorizontalStackSectionStyle rawSection = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.65f), Float.valueOf(0.35f)}), null, null, 111, null);

    @NotNull
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);

    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(0, 24, 0, 24, 5, null), null, null, 4, LinePathEffect.DASHED, 27, null);

    /**
     * spacer passes 12 and endSpacer passes 43 in the same position, which is the only difference
     * between the two.
     */
    @NotNull
    public static final SpacerSectionStyle spacer = new SpacerSectionStyle(0, 0, null, null, null, 12, 31, null);

    @NotNull
    public static final SpacerSectionStyle endSpacer = new SpacerSectionStyle(0, 0, null, null, null, 43, 31, null);

    @NotNull
    public final HorizontalStackSectionStyle getRawSection() {
        return rawSection;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final SpacerSectionStyle getSpacer() {
        return spacer;
    }

    @NotNull
    public final SpacerSectionStyle getEndSpacer() {
        return endSpacer;
    }

    public final static class Text {
        private Text() {
        }

        public static final Text INSTANCE = new Text();

        /**
         * boldTitle adds a Margin and uses BOLD where title uses REGULAR. All three Text styles
         * are RIGHT-aligned, and only value passes false.
         */
        @NotNull
        public static final TextSectionStyle boldTitle = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1563, null);

        @NotNull
        public static final TextSectionStyle title = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, true, null, null, 1567, null);

        /**
         * As in the other text styles, 46 repeats PRIMARY_TEXT_SIZE as a literal, so editing that
         * constant does not reach this style.
         */
        @NotNull
        public static final TextSectionStyle value = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1567, null);

        @NotNull
        public final TextSectionStyle getBoldTitle() {
            return boldTitle;
        }

        @NotNull
        public final TextSectionStyle getTitle() {
            return title;
        }

        @NotNull
        public final TextSectionStyle getValue() {
            return value;
        }
    }
}
