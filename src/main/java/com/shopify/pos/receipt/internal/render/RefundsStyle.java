/*
 * Builds a fixed set of section style objects (vertical stack, horizontal stack, text and line
 * styles) once, when the class is initialized, and hands them out through getters on the single
 * INSTANCE. Nothing here reads input or keeps state beyond these constants. Every getter returns
 * the same object on each call, so all callers share it.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RefundsStyle {
    /**
     * Private, so INSTANCE is the only instance, and callers reach the instance getters through
     * it.
     */
    private RefundsStyle() {
    }

    public static final RefundsStyle INSTANCE = new RefundsStyle();

    @NotNull
    public static final VerticalStackSectionStyle refundTransactionsHeader = new VerticalStackSectionStyle(0, 0, new Margin(56, 32, 56, 0, 8, null), null, null, null, 59, null);

    /**
     * Same arguments as returned below, but a separate object. The literal 46 has the value of
     * PRIMARY_TEXT_SIZE without referencing it, so changing that constant leaves this style as it
     * is.
     */
    @NotNull
    public static final TextSectionStyle refundTransactionsHeaderText = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1567, null);

    @NotNull
    public static final VerticalStackSectionStyle refundTransaction = new VerticalStackSectionStyle(0, 0, new Margin(56, 36, 56, 0, 8, null), null, null, null, 59, null);

    /**
     * The two fractions 0.6 and 0.4 sum to 1.0. ShippingStyle.sectionStyle is built from the
     * identical argument list.
     */
    @NotNull
    public static final HorizontalStackSectionStyle refundCharge = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.6f), Float.valueOf(0.4f)}), null, null, 111, null);

    @NotNull
    public static final TextSectionStyle returned = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1567, null);

    /**
     * Differs from footerDivider in its margin, in passing 4 where footerDivider passes 10, and in
     * an explicit LinePathEffect.SOLID where footerDivider passes null. SlipLineItemStyle.divider
     * matches this one except for DASHED.
     */
    @NotNull
    public static final LineSectionStyle divider = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 0, 10, null), null, null, 4, LinePathEffect.SOLID, 27, null);

    @NotNull
    public static final TextSectionStyle chargeName = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 16, 7, null), null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1563, null);

    /**
     * RIGHT-aligned and passes true, where chargeName is LEFT-aligned and passes false.
     * refundedHeader keeps chargeName's margin but switches to BOLD and true.
     */
    @NotNull
    public static final TextSectionStyle chargeAmount = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);

    @NotNull
    public static final TextSectionStyle refundedHeader = new TextSectionStyle(0, 0, new Margin(0, 0, 0, 16, 7, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1563, null);

    @NotNull
    public static final TextSectionStyle chargeDescription = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);

    @NotNull
    public static final LineSectionStyle footerDivider = new LineSectionStyle(0, 0, new Margin(32, 36, 32, 0, 8, null), null, null, 10, null, 91, null);

    /**
     * Reuses the four-value Margin(42, 88, 42, 132) that SlipStyle.style also uses, without the
     * trailing arguments most margins here carry.
     */
    @NotNull
    public static final VerticalStackSectionStyle giftCardSection = new VerticalStackSectionStyle(0, 0, new Margin(42, 88, 42, 132), null, null, null, 59, null);

    @NotNull
    public static final TextSectionStyle giftCardTotalBalance = new TextSectionStyle(0, 0, new Margin(0, 42, 0, 0, 13, null), null, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, false, null, null, 1819, null);

    @NotNull
    public final VerticalStackSectionStyle getRefundTransactionsHeader() {
        return refundTransactionsHeader;
    }

    @NotNull
    public final TextSectionStyle getRefundTransactionsHeaderText() {
        return refundTransactionsHeaderText;
    }

    @NotNull
    public final VerticalStackSectionStyle getRefundTransaction() {
        return refundTransaction;
    }

    @NotNull
    public final HorizontalStackSectionStyle getRefundCharge() {
        return refundCharge;
    }

    @NotNull
    public final TextSectionStyle getReturned() {
        return returned;
    }

    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final TextSectionStyle getChargeName() {
        return chargeName;
    }

    @NotNull
    public final TextSectionStyle getChargeAmount() {
        return chargeAmount;
    }

    @NotNull
    public final TextSectionStyle getRefundedHeader() {
        return refundedHeader;
    }

    @NotNull
    public final TextSectionStyle getChargeDescription() {
        return chargeDescription;
    }

    @NotNull
    public final LineSectionStyle getFooterDivider() {
        return footerDivider;
    }

    @NotNull
    public final VerticalStackSectionStyle getGiftCardSection() {
        return giftCardSection;
    }

    @NotNull
    public final TextSectionStyle getGiftCardTotalBalance() {
        return giftCardTotalBalance;
    }
}
