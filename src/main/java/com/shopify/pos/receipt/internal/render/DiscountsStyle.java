/*
 * Holds discount-section styles at three levels: the outer header and list stacks, a
 * CombinedDiscounts group with its own nested Header, and a Text group. Each level is a static
 * holder with a private constructor and its own INSTANCE. Java initializes each nested class on
 * its first use, separately from the outer class. Getters return the stored static objects, so
 * every render shares them. Text and CombinedDiscounts both define name, description and amount
 * with matching alignments and sizes. They differ in the weight of name and amount and in the
 * boolean flag on name.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DiscountsStyle {

    @NotNull
    public static final DiscountsStyle INSTANCE = new DiscountsStyle();

    /**
     * The floats 0.6 and 0.4 sum to 1.0 and match CombinedDiscounts.lineSection, so the header and
     * the combined lines share one split. Change both together to keep them aligned.
     */
    public static final HorizontalStackSectionStyle headerStyle = new HorizontalStackSectionStyle(
            0,
            0,
            new Margin(24, 16, 24, 0, 8, null),
            null,
            CollectionsKt.listOf(new Float[]{0.6F, 0.4F}),
            null,
            null,
            107,
            null
    );
    /**
     * It uses the four-argument Margin form, with 24 in the first and third slots, matching
     * headerStyle.
     */
    public static final VerticalStackSectionStyle listStyle = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(24, 12, 24, 28),
            null,
            null,
            null,
            59,
            null
    );

    private DiscountsStyle() {

    }

    @NotNull
    public final HorizontalStackSectionStyle getHeaderStyle() {
        return headerStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getListStyle() {
        return listStyle;
    }

    public static final class CombinedDiscounts {

        @NotNull
        public static final CombinedDiscounts INSTANCE = new CombinedDiscounts();

        public static final TextSectionStyle name = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.LEFT,
                false,
                null,
                null,
                1567,
                null
        );
        /**
         * It has arguments identical to name yet is a separate object, so either can be retuned
         * without touching the other.
         */
        public static final TextSectionStyle description = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.LEFT,
                false,
                null,
                null,
                1567,
                null
        );
        /**
         * Unlike name and description, it passes true for the boolean after the alignment and
         * aligns RIGHT.
         */
        public static final TextSectionStyle amount = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.RIGHT,
                true,
                null,
                null,
                1567,
                null
        );
        /**
         * It has no margin and a trailing 111, where the outer headerStyle has a margin and 107;
         * the 0.6/0.4 split is the same.
         */
        public static final HorizontalStackSectionStyle lineSection = new HorizontalStackSectionStyle(
                0,
                0,
                null,
                null,
                CollectionsKt.listOf(new Float[]{0.6F, 0.4F}),
                null,
                null,
                111,
                null
        );
        /**
         * Its style arguments equal ComplianceStyle.divider apart from the margin, which here is
         * the four-argument form (32, 16, 32, 32).
         */
        public static final LineSectionStyle transactionsTop = new LineSectionStyle(
                0,
                0,
                new Margin(32, 16, 32, 32),
                null,
                null,
                4,
                null,
                91,
                null
        );

        private CombinedDiscounts() {

        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getDescription() {
            return description;
        }

        @NotNull
        public final TextSectionStyle getAmount() {
            return amount;
        }

        @NotNull
        public final HorizontalStackSectionStyle getLineSection() {
            return lineSection;
        }

        @NotNull
        public final LineSectionStyle getTransactionsTop() {
            return transactionsTop;
        }

        public static final class Header {

            @NotNull
            public static final Header INSTANCE = new Header();

            /**
             * It uses the same Margin arguments as the outer headerStyle (24, 16, 24, 0, 8) but is
             * built as a vertical stack with no float list.
             */
            public static final VerticalStackSectionStyle headerStyle = new VerticalStackSectionStyle(
                    0,
                    0,
                    new Margin(24, 16, 24, 0, 8, null),
                    null,
                    null,
                    null,
                    59,
                    null
            );

            private Header() {

            }

            @NotNull
            public final VerticalStackSectionStyle getHeaderStyle() {
                return headerStyle;
            }
        }
    }

    public static final class Text {

        @NotNull
        public static final Text INSTANCE = new Text();

        /**
         * It is bold with the flag true, unlike CombinedDiscounts.name, which is regular with the
         * flag false.
         */
        public static final TextSectionStyle name = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.BOLD,
                46,
                TextAlignment.LEFT,
                true,
                null,
                null,
                1567,
                null
        );
        public static final TextSectionStyle description = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.REGULAR,
                46,
                TextAlignment.LEFT,
                false,
                null,
                null,
                1567,
                null
        );
        /**
         * It differs from CombinedDiscounts.amount only in its BOLD weight.
         */
        public static final TextSectionStyle amount = new TextSectionStyle(
                0,
                0,
                null,
                null,
                null,
                TextFontWeight.BOLD,
                46,
                TextAlignment.RIGHT,
                true,
                null,
                null,
                1567,
                null
        );

        private Text() {

        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getDescription() {
            return description;
        }

        @NotNull
        public final TextSectionStyle getAmount() {
            return amount;
        }
    }
}
