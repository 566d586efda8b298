/*
 * Defines the customer block's outer vertical stack style, plus a bold title style and a regular
 * info style in the nested Text holder. Text is a separate static nested class with its own
 * INSTANCE. Java initializes it on its first use, not when CustomerStyle loads, so its fields
 * exist only once Text is touched.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class CustomerStyle {

    @NotNull
    public static final CustomerStyle INSTANCE = new CustomerStyle();

    /**
     * Against ChargesStyle.style, the margin passes 32 instead of 0 as its second argument and 8
     * instead of 10 as its fifth; all other arguments match.
     */
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 32, 32, 0, 8, null),
            null,
            null,
            null,
            59,
            null
    );

    private CustomerStyle() {

    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {

        @NotNull
        public static final Text INSTANCE = new Text();

        public static final TextSectionStyle title = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.BOLD,
                46,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1823,
                null
        );
        /**
         * It matches title except for REGULAR weight and 42 instead of 46 after the weight. It is
         * the only text style in these files that uses 42.
         */
        public static final TextSectionStyle info = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                42,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1823,
                null
        );

        private Text() {

        }

        @NotNull
        public final TextSectionStyle getTitle() {
            return title;
        }

        @NotNull
        public final TextSectionStyle getInfo() {
            return info;
        }
    }
}
