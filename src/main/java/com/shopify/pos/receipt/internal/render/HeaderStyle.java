/*
 * Defines the receipt header's styles: two logo image styles, the outer vertical stack, and the
 * nested Text styles for shop name, address, note and phone. Each is a static constant built when
 * its class initializes. Getters on the INSTANCE objects hand these out unchanged, so an edited
 * argument reaches every caller of that getter.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class HeaderStyle {

    @NotNull
    public static final HeaderStyle INSTANCE = new HeaderStyle();

    /**
     * The pair 600 and 300 keeps a 2:1 ratio, as does logoFullWidth's 1000 and 500. Both logo
     * styles share the same margin and trailing 27, so only that pair tells them apart.
     */
    public static final ImageSectionStyle logoMedium = new ImageSectionStyle(
            0,
            0,
            new Margin(0, 0, 0, 84, 7, null),
            null,
            null,
            600,
            300,
            27,
            null
    );
    public static final ImageSectionStyle logoFullWidth = new ImageSectionStyle(
            0,
            0,
            new Margin(0, 0, 0, 84, 7, null),
            null,
            null,
            1000,
            500,
            27,
            null
    );
    /**
     * It uses 42 in the first and third margin slots, like GiftCardStyle.style, where the charges,
     * compliance and customer stacks use 32.
     */
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(42, 32, 42, 32),
            null,
            null,
            null,
            59,
            null
    );

    private HeaderStyle() {

    }

    @NotNull
    public final ImageSectionStyle getLogoMedium() {
        return logoMedium;
    }

    @NotNull
    public final ImageSectionStyle getLogoFullWidth() {
        return logoFullWidth;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {

        @NotNull
        public static final Text INSTANCE = new Text();

        /**
         * It is bold with 78, where the other header text styles are regular with 46.
         */
        public static final TextSectionStyle name = new TextSectionStyle(
                0,
                0,
                new Margin(0, 0, 0, 12, 7, null),
                null,
                null,
                TextFontWeight.BOLD,
                78,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1819,
                null
        );
        /**
         * It has the same arguments as FooterStyle.Text.info.
         */
        public static final TextSectionStyle address = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1823,
                null
        );
        public static final TextSectionStyle note = new TextSectionStyle(
                0,
                0,
                new Margin(0, 24, 0, 0, 13, null),
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1819,
                null
        );
        /**
         * It has arguments identical to note yet is a separate object, so the phone and note
         * styles can be changed independently.
         */
        public static final TextSectionStyle phone = new TextSectionStyle(
                0,
                0,
                new Margin(0, 24, 0, 0, 13, null),
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1819,
                null
        );

        private Text() {

        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getAddress() {
            return address;
        }

        @NotNull
        public final TextSectionStyle getNote() {
            return note;
        }

        @NotNull
        public final TextSectionStyle getPhone() {
            return phone;
        }
    }
}
