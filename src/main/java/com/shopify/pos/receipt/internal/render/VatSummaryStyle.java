/*
 * Holds the style objects for the VAT summary block: a two-column row, the enclosing vertical
 * stack, a dashed divider, two spacers, and nested text styles for titles and values. All of them
 * are created once by static initializers and shared through getters on the INSTANCE singletons.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class VatSummaryStyle {
    @NotNull
    public static final HorizontalStackSectionStyle rawSection;
    @NotNull
    public static final VerticalStackSectionStyle style;
    @NotNull
    public static final LineSectionStyle divider;
    @NotNull
    public static final SpacerSectionStyle spacer;
    @NotNull
    public static final SpacerSectionStyle endSpacer;
    @NotNull
    public static final VatSummaryStyle INSTANCE = new VatSummaryStyle();

    private VatSummaryStyle() {
    }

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

    static {
        // The column fractions 0.65 and 0.35 also add up to 1.0, but they lean further toward the
        // first column than the 0.6 and 0.4 pair in TotalStyle.
        rawSection = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{0.65F, 0.35F}), null, null, 111, null);
        style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);
        // Like TransactionsStyle.dividerTop, divider is DASHED and passes 4, while the solid
        // dividers in these files pass 5.
        divider = new LineSectionStyle(0, 0, new Margin(0, 24, 0, 24, 5, null), null, null, 4, LinePathEffect.DASHED, 27, null);
        // spacer and endSpacer differ only in the value before the trailing integer, 12 against
        // 43.
        spacer = new SpacerSectionStyle(0, 0, null, null, null, 12, 31, null);
        endSpacer = new SpacerSectionStyle(0, 0, null, null, null, 43, 31, null);
    }

    public static final class Text {
        @NotNull
        public static final TextSectionStyle boldTitle;
        @NotNull
        public static final TextSectionStyle title;
        @NotNull
        public static final TextSectionStyle value;
        @NotNull
        public static final Text INSTANCE = new Text();

        private Text() {
        }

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

        static {
            // boldTitle, title and value all use RIGHT alignment; boldTitle alone adds a Margin,
            // title alone is REGULAR, and value alone passes false.
            boldTitle = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1563, null);
            title = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
            value = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1567, null);
        }
    }
}
