package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class ActivityStyle {
    /**
     * Global margins, paddings and default properties for sections within the Activity receipt.
     */
    @NotNull
    public static final LineSectionStyle divider;
    /**
     * Spacer that closes the activity section.
     */
    @NotNull
    public static final SpacerSectionStyle endSpacer;
    @NotNull
    public static final ActivityStyle INSTANCE = new ActivityStyle();
    @NotNull
    public static final HorizontalStackSectionStyle rawSection;
    @NotNull
    public static final VerticalStackSectionStyle style;

    /**
     * Named text properties available to Activity sections.
     */
    public static final class Text {
        @NotNull
        public static final TextSectionStyle boldTitle;
        @NotNull
        public static final Text INSTANCE = new Text();
        @NotNull
        public static final TextSectionStyle title;
        @NotNull
        public static final TextSectionStyle value;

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
            // All three text styles are right-aligned in size 46. boldTitle and value share weight
            // and differ in the boolean flag.
            boldTitle = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
            title = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, false, null, null, 1567, null);
            value = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1567, null);
        }
    }

    private ActivityStyle() {
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final SpacerSectionStyle getEndSpacer() {
        return endSpacer;
    }

    @NotNull
    public final HorizontalStackSectionStyle getRawSection() {
        return rawSection;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    static {
        // Column weights add up to 1.0: 65% for the label and 35% for the value. On a 1080 px
        // width that is about 702 px and 378 px.
        rawSection = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(Float.valueOf(0.65f), Float.valueOf(0.35f)), null, null, 111, null);
        style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);
        // Dashed divider with equal margins of 24 on two sides.
        divider = new LineSectionStyle(0, 0, new Margin(0, 24, 0, 24, 5, null), null, null, 4, LinePathEffect.DASHED, 27, null);
        endSpacer = new SpacerSectionStyle(0, 0, null, null, null, 43, 31, null);
    }
}
