package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class ActivityHeaderStyle {
    /**
     * Global margins, paddings and default properties for sections within the Activity receipt.
     */
    @NotNull
    public static final LineSectionStyle divider;
    /**
     * Singleton holder of the activity header layout styles; all fields are fixed once the class
     * loads.
     */
    @NotNull
    public static final ActivityHeaderStyle INSTANCE = new ActivityHeaderStyle();
    @NotNull
    public static final VerticalStackSectionStyle style;

    /**
     * Named text properties available to Activity sections.
     */
    public static final class Text {
        @NotNull
        public static final TextSectionStyle header;
        @NotNull
        public static final Text INSTANCE = new Text();

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getHeader() {
            return header;
        }

        static {
            // Bold header in size 46 with left alignment, and a bottom margin to separate it from
            // what follows.
            header = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1563, null);
        }
    }

    private ActivityHeaderStyle() {
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    static {
        // Uses the same outer margins as ActivityStyle.style, so the header lines up with the
        // activity body.
        style = new VerticalStackSectionStyle(0, 0, new Margin(32, 46, 32, 0, 8, null), null, null, null, 59, null);
        // Solid divider with no margin, unlike the dashed divider in ActivityStyle.
        divider = new LineSectionStyle(0, 0, null, null, null, 10, null, 95, null);
    }
}
