/*
 * Supplies the gift card layout: a QR code style, an outer vertical stack, and four centred text
 * styles in the nested Text holder for shop name, label, value and code. These are static
 * constants shared through getters on the INSTANCE objects. The number after each text weight runs
 * from 46 for label up to 84 for value, and 84 is the highest such number in these files.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class GiftCardStyle {

    @NotNull
    public static final GiftCardStyle INSTANCE = new GiftCardStyle();

    /**
     * It passes 700 and 700, larger than ComplianceStyle.qrCode at 600 and CustomQRCodeStyle.qr at
     * 400. It has no margin and a trailing 31, where those two pass a margin and 27.
     */
    public static final QRCodeSectionStyle qrCode = new QRCodeSectionStyle(
            0,
            0,
            null,
            null,
            null,
            700,
            700,
            31,
            null
    );
    /**
     * It is the only style in these files whose first two arguments are non-zero, 8 and 20. Its
     * trailing int is 56 rather than the 59 of the other vertical stacks.
     */
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(
            8,
            20,
            new Margin(42, 88, 42, 132),
            null,
            null,
            null,
            56,
            null
    );

    private GiftCardStyle() {

    }

    @NotNull
    public final QRCodeSectionStyle getQrCode() {
        return qrCode;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {

        @NotNull
        public static final Text INSTANCE = new Text();

        /**
         * It has the same weight and number, BOLD and 78, as HeaderStyle.Text.name, but its margin
         * and trailing int differ.
         */
        public static final TextSectionStyle shopName = new TextSectionStyle(
                0,
                0,
                new Margin(0, 84, 0, 0, 13, null),
                null,
                null,
                TextFontWeight.BOLD,
                78,
                TextAlignment.CENTER,
                false,
                null,
                null,
                1563,
                null
        );
        /**
         * It passes true for the flag and 1567, the same trailing int as the discount text styles.
         */
        public static final TextSectionStyle label = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.BOLD,
                46,
                TextAlignment.CENTER,
                true,
                null,
                null,
                1567,
                null
        );
        public static final TextSectionStyle value = new TextSectionStyle(
                0,
                0,
                new Margin(0, 42, 0, 0, 13, null),
                null,
                null,
                TextFontWeight.BOLD,
                84,
                TextAlignment.CENTER,
                true,
                null,
                null,
                1563,
                null
        );
        /**
         * Its margin (0, 0, 0, 84, 7) is the same as that of both logo styles in HeaderStyle.
         */
        public static final TextSectionStyle code = new TextSectionStyle(
                0,
                0,
                new Margin(0, 0, 0, 84, 7, null),
                null,
                null,
                TextFontWeight.REGULAR,
                56,
                TextAlignment.CENTER,
                true,
                null,
                null,
                1563,
                null
        );

        private Text() {

        }

        @NotNull
        public final TextSectionStyle getShopName() {
            return shopName;
        }

        @NotNull
        public final TextSectionStyle getLabel() {
            return label;
        }

        @NotNull
        public final TextSectionStyle getValue() {
            return value;
        }

        @NotNull
        public final TextSectionStyle getCode() {
            return code;
        }
    }
}
