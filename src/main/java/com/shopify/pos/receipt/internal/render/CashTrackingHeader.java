/*
 * Fixed layout styles for the cash tracking header: a vertical stack style for the block, an image
 * style for the logo, and eight centered text styles in the nested Text holder. Both holders are
 * singletons whose static final fields are set once in static blocks and returned unchanged by
 * getters, so every caller shares the same style objects.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class CashTrackingHeader {
    @NotNull
    public static final ImageSectionStyle logo;
    /**
     * Static initializers run in text order, so INSTANCE is built before the static block below
     * assigns logo and style; the constructor must not read them, or it would see null.
     */
    @NotNull
    public static final CashTrackingHeader INSTANCE = new CashTrackingHeader();
    /**
     * The only style in this file built with the four-argument Margin form.
     */
    @NotNull
    public static final VerticalStackSectionStyle style;

    /**
     * Named text properties available to cash tracking header sections.
     */
    public static final class Text {
        @NotNull
        public static final TextSectionStyle address;
        @NotNull
        public static final TextSectionStyle closingCounter;
        @NotNull
        public static final TextSectionStyle dates;
        /**
         * Like the outer INSTANCE, this is created before the static block fills in the text
         * styles.
         */
        @NotNull
        public static final Text INSTANCE = new Text();
        @NotNull
        public static final TextSectionStyle name;
        @NotNull
        public static final TextSectionStyle note;
        @NotNull
        public static final TextSectionStyle phone;
        @NotNull
        public static final TextSectionStyle registerId;
        @NotNull
        public static final TextSectionStyle shopName;

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getAddress() {
            return address;
        }

        @NotNull
        public final TextSectionStyle getClosingCounter() {
            return closingCounter;
        }

        @NotNull
        public final TextSectionStyle getDates() {
            return dates;
        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getNote() {
            return note;
        }

        @NotNull
        public final TextSectionStyle getPhone() {
            return phone;
        }

        @NotNull
        public final TextSectionStyle getRegisterId() {
            return registerId;
        }

        @NotNull
        public final TextSectionStyle getShopName() {
            return shopName;
        }

        static {
            // name is the only bold style and passes 78 where the others pass 40 or 46; registerId
            // copies its margin values.
            name = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, TextFontWeight.BOLD, 78, TextAlignment.CENTER, false, null, null, 1819, null);
            // This one weight feeds all seven regular styles below, so changing it changes them
            // together.
            TextFontWeight textFontWeight = TextFontWeight.REGULAR;
            registerId = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 12, 7, null), null, null, textFontWeight, 40, TextAlignment.CENTER, false, null, null, 1819, null);
            // dates, note and phone get equal but separate Margin objects, so editing one leaves
            // the other two unchanged.
            dates = new TextSectionStyle(0, 0, new Margin(0, 24, 0, 0, 13, null), null, null, textFontWeight, 40, TextAlignment.CENTER, false, null, null, 1819, null);
            // address alone passes a null margin.
            address = new TextSectionStyle(0, 0, null, null, null, textFontWeight, 46, TextAlignment.CENTER, false, null, null, 1823, null);
            note = new TextSectionStyle(0, 0, new Margin(0, 24, 0, 0, 13, null), null, null, textFontWeight, 46, TextAlignment.CENTER, false, null, null, 1819, null);
            phone = new TextSectionStyle(0, 0, new Margin(0, 24, 0, 0, 13, null), null, null, textFontWeight, 46, TextAlignment.CENTER, false, null, null, 1819, null);
            // shopName is the only style with non-zero second and fourth margin values.
            shopName = new TextSectionStyle(0, 0, new Margin(0, 24, 0, 24, 5, null), null, null, textFontWeight, 46, TextAlignment.CENTER, false, null, null, 1819, null);
            // closingCounter uses the 40 of registerId and dates, with a second margin value of 12
            // instead of 24.
            closingCounter = new TextSectionStyle(0, 0, new Margin(0, 12, 0, 0, 13, null), null, null, textFontWeight, 40, TextAlignment.CENTER, false, null, null, 1819, null);
        }
    }

    private CashTrackingHeader() {
    }

    @NotNull
    public final ImageSectionStyle getLogo() {
        return logo;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    static {
        logo = new ImageSectionStyle(0, 0, new Margin(0, 0, 0, 84, 7, null), null, null, 600, 300, 27, null);
        style = new VerticalStackSectionStyle(0, 0, new Margin(42, 164, 42, 32), null, null, null, 59, null);
    }
}
