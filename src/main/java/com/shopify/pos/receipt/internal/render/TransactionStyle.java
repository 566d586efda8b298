/*
 * Supplies the style objects for the transactions part of a receipt: a signature image, a
 * two-column row, three vertical stack variants for credit card, simple and gift card entries,
 * nested text styles, and a stack for a combined-discounts header. Each group lives in its own
 * holder class with a private constructor and an INSTANCE singleton, and that class's static
 * initializer fills its fields once. Callers read them through getters, and because every holder
 * is a separate class, using one does not initialize the others.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TransactionStyle {
    @NotNull
    public static final ImageSectionStyle signature;
    @NotNull
    public static final HorizontalStackSectionStyle rawSection;
    @NotNull
    public static final VerticalStackSectionStyle creditCardStyle;
    @NotNull
    public static final VerticalStackSectionStyle simpleStyle;
    @NotNull
    public static final VerticalStackSectionStyle giftCardStyle;
    @NotNull
    public static final TransactionStyle INSTANCE = new TransactionStyle();

    private TransactionStyle() {
    }

    @NotNull
    public final ImageSectionStyle getSignature() {
        return signature;
    }

    @NotNull
    public final HorizontalStackSectionStyle getRawSection() {
        return rawSection;
    }

    @NotNull
    public final VerticalStackSectionStyle getCreditCardStyle() {
        return creditCardStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getSimpleStyle() {
        return simpleStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getGiftCardStyle() {
        return giftCardStyle;
    }

    static {
        // The signature image style receives the pair 800 and 400, where the first value is twice
        // the second.
        signature = new ImageSectionStyle(0, 0, null, null, null, 800, 400, 31, null);
        // Uses the same 0.6 and 0.4 fractions, which add up to 1.0, as TotalStyle.totalLabelStyle,
        // but passes 111 as the trailing integer instead of 107.
        rawSection = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{0.6F, 0.4F}), null, null, 111, null);
        // All three transaction stacks share the 56 values in their margins; creditCardStyle uses
        // the longer Margin form with two extra trailing arguments, while simpleStyle and
        // giftCardStyle differ only in 46 against 16.
        creditCardStyle = new VerticalStackSectionStyle(0, 0, new Margin(56, 0, 56, 32, 2, null), null, null, null, 59, null);
        simpleStyle = new VerticalStackSectionStyle(0, 0, new Margin(56, 16, 56, 46), null, null, null, 59, null);
        giftCardStyle = new VerticalStackSectionStyle(0, 0, new Margin(56, 16, 56, 16), null, null, null, 59, null);
    }

    public static final class Text {
        @NotNull
        public static final TextSectionStyle header;
        @NotNull
        public static final TextSectionStyle name;
        @NotNull
        public static final TextSectionStyle amount;
        @NotNull
        public static final TextSectionStyle status;
        @NotNull
        public static final TextSectionStyle description;
        @NotNull
        public static final Text INSTANCE = new Text();

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getHeader() {
            return header;
        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        @NotNull
        public final TextSectionStyle getAmount() {
            return amount;
        }

        @NotNull
        public final TextSectionStyle getStatus() {
            return status;
        }

        @NotNull
        public final TextSectionStyle getDescription() {
            return description;
        }

        static {
            // header and name differ in weight, BOLD against REGULAR, and in the Margin value, 32
            // against 16, and both pass false where amount and status pass true.
            header = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 32, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1563, null);
            name = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 16, 7, null), null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1563, null);
            // amount and status differ only in alignment, RIGHT against LEFT.
            amount = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
            status = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1567, null);
            // description passes 42 where every other text style in this holder passes 46.
            description = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 42, TextAlignment.LEFT, false, null, null, 1823, null);
        }
    }

    /**
     * Holds no styles of its own and only groups the nested Header holder, which is initialized
     * separately when first used.
     */
    public static final class CombinedDiscounts {
        @NotNull
        public static final CombinedDiscounts INSTANCE = new CombinedDiscounts();

        private CombinedDiscounts() {
        }

        public static final class Header {
            @NotNull
            public static final VerticalStackSectionStyle stack;
            @NotNull
            public static final Header INSTANCE = new Header();

            private Header() {
            }

            @NotNull
            public final VerticalStackSectionStyle getStack() {
                return stack;
            }

            static {
                // The combined-discounts header stack repeats the 16 values of giftCardStyle's
                // margin but not its 56 values.
                stack = new VerticalStackSectionStyle(0, 0, new Margin(0, 16, 0, 16, 5, null), null, null, null, 59, null);
            }
        }
    }
}
