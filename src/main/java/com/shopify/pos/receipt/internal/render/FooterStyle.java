/*
 * Provides the footer's outer vertical stack style and, through the nested Text holder, a centred
 * info style and a note style with a margin. All are static constants that getters on each
 * INSTANCE return as they are.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class FooterStyle {

    @NotNull
    public static final FooterStyle INSTANCE = new FooterStyle();

    /**
     * It uses the four-argument Margin (32, 32, 32, 52), where HeaderStyle.style uses (42, 32, 42,
     * 32).
     */
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 32, 32, 52),
            null,
            null,
            null,
            59,
            null
    );

    private FooterStyle() {

    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public static final class Text {

        @NotNull
        public static final Text INSTANCE = new Text();

        /**
         * It has the same arguments as ComplianceStyle.centerValue and CustomQRCodeStyle.title.
         */
        public static final TextSectionStyle info = new TextSectionStyle(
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
        /**
         * It has the same arguments as HeaderStyle.Text.note and HeaderStyle.Text.phone. Against
         * info, it adds a margin and swaps the trailing 1823 for 1819.
         */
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

        private Text() {

        }

        @NotNull
        public final TextSectionStyle getInfo() {
            return info;
        }

        @NotNull
        public final TextSectionStyle getNote() {
            return note;
        }
    }
}
