/*
 * Declares constant styles for a header, a list of line items, a QR code, a spacer, a divider, a
 * footer and an enclosing stack, plus nested Text styles for order and customer details. Every
 * style is built once during class initialization and returned unchanged by getters on INSTANCE,
 * so all callers share the same objects. Each Centered text variant mirrors its plain counterpart
 * but uses TextAlignment.CENTER, so an edit to one leaves the other as it was.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SlipStyle {
    private SlipStyle() {
    }

    public static final SlipStyle INSTANCE = new SlipStyle();

    /**
     * Shares the leading 6 and 20 with style below. It passes StyleColor.BLACK with a corner list
     * holding only TOP_LEFT and TOP_RIGHT, so the bottom corners are not in that list.
     */
    @NotNull
    public static final VerticalStackSectionStyle headerStyle = new VerticalStackSectionStyle(6, 20, null, StyleColor.BLACK, CollectionsKt.listOf(new Corner[]{Corner.TOP_LEFT, Corner.TOP_RIGHT}), null, 36, null);

    @NotNull
    public static final VerticalStackSectionStyle lineItems = new VerticalStackSectionStyle(0, 0, new Margin(0, 25, 0, 25, 5, null), null, null, null, 59, null);

    /**
     * The two 480 arguments are equal. Its margin matches lineItems' except that the fourth value
     * is 0 instead of 25.
     */
    @NotNull
    public static final QRCodeSectionStyle qrCode = new QRCodeSectionStyle(0, 0, new Margin(0, 25, 0, 0, 5, null), null, null, 480, 480, 27, null);

    /**
     * 75 is a bare literal. SummaryStyle's spacers pass 12 and 43 in the same position.
     */
    @NotNull
    public static final SpacerSectionStyle spacerL = new SpacerSectionStyle(0, 0, null, null, null, 75, 31, null);

    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, null, null, null, 6, LinePathEffect.SOLID, 31, null);

    @NotNull
    public static final VerticalStackSectionStyle footerStyle = new VerticalStackSectionStyle(0, 0, new Margin(56, 0, 56, 100, 2, null), null, null, null, 59, null);

    /**
     * Reuses Margin(42, 88, 42, 132), which RefundsStyle.giftCardSection also uses, along with the
     * leading 6 and 20 of headerStyle.
     */
    @NotNull
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(6, 20, new Margin(42, 88, 42, 132), null, null, null, 56, null);

    @NotNull
    public final VerticalStackSectionStyle getHeaderStyle() {
        return headerStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getLineItems() {
        return lineItems;
    }

    @NotNull
    public final QRCodeSectionStyle getQrCode() {
        return qrCode;
    }

    @NotNull
    public final SpacerSectionStyle getSpacerL() {
        return spacerL;
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final VerticalStackSectionStyle getFooterStyle() {
        return footerStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public final static class Text {
        private Text() {
        }

        public static final Text INSTANCE = new Text();

        /**
         * The one text style here with a nonzero second argument (20) and with both
         * StyleColor.BLACK and WHITE. SlipLineItemStyle.Text.quantity uses the same colors.
         */
        @NotNull
        public static final TextSectionStyle type = new TextSectionStyle(0, 20, new Margin(0, 50, 0, 50, 5, null), StyleColor.BLACK, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, true, StyleColor.WHITE, null, 1041, null);

        /**
         * orderName, customerName, customerContact and deliveryInstructions pass null where their
         * Centered variants pass TextAlignment.CENTER.
         */
        @NotNull
        public static final TextSectionStyle orderName = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, true, null, null, 1695, null);

        @NotNull
        public static final TextSectionStyle customerName = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 5, 7, null), null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1947, null);

        @NotNull
        public static final TextSectionStyle customerContact = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, null, false, null, null, 1951, null);

        /**
         * Matches customerContact's arguments except for BOLD in place of REGULAR.
         */
        @NotNull
        public static final TextSectionStyle deliveryInstructions = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1951, null);

        @NotNull
        public static final TextSectionStyle orderNameCentered = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, true, null, null, 1567, null);

        /**
         * Keeps customerName's Margin(0, 0, 0, 5, 7, null), so the Centered and plain versions
         * share the same margin.
         */
        @NotNull
        public static final TextSectionStyle customerNameCentered = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 5, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, false, null, null, 1819, null);

        @NotNull
        public static final TextSectionStyle customerContactCentered = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.CENTER, false, null, null, 1823, null);

        @NotNull
        public final TextSectionStyle getType() {
            return type;
        }

        @NotNull
        public final TextSectionStyle getOrderName() {
            return orderName;
        }

        @NotNull
        public final TextSectionStyle getCustomerName() {
            return customerName;
        }

        @NotNull
        public final TextSectionStyle getCustomerContact() {
            return customerContact;
        }

        @NotNull
        public final TextSectionStyle getDeliveryInstructions() {
            return deliveryInstructions;
        }

        @NotNull
        public final TextSectionStyle getOrderNameCentered() {
            return orderNameCentered;
        }

        @NotNull
        public final TextSectionStyle getCustomerNameCentered() {
            return customerNameCentered;
        }

        @NotNull
        public final TextSectionStyle getCustomerContactCentered() {
            return customerContactCentered;
        }
    }
}
