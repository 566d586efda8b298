/*
 * Groups the styles for a compliance block: a divider, centred and list text styles, a horizontal
 * and a vertical stack, two spacers and a QR code style. All are static constants built once, when
 * the class initializes, and getters on the single INSTANCE hand them out unchanged, so every
 * caller shares the same objects. The centred and list text styles come in title/value pairs.
 * Within each pair the two styles differ in weight, and the list pair also differs in alignment.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ComplianceStyle {

    @NotNull
    public static final ComplianceStyle INSTANCE = new ComplianceStyle();

    /**
     * The path effect is null here, where ChargesStyle.dividerTop asks for DASHED. Every other
     * argument matches DiscountsStyle.CombinedDiscounts.transactionsTop except the margin.
     */
    public static final LineSectionStyle divider = new LineSectionStyle(
            0,
            0,
            new Margin(32, 0, 32, 64, 2, null),
            null,
            null,
            4,
            null,
            91,
            null
    );
    /**
     * It differs from centerTitle only in carrying a margin and in its trailing int, 1819 rather
     * than 1823. The other text styles with a margin also pass 1819 or 1563.
     */
    public static final TextSectionStyle headerTitle = new TextSectionStyle(
            0,
            0,
            new Margin(0, 32, 0, 32, 5, null),
            null,
            null,
            TextFontWeight.BOLD,
            46,
            TextAlignment.CENTER,
            false,
            null,
            null,
            1819,
            null
    );
    public static final TextSectionStyle centerTitle = new TextSectionStyle(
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
     * It has the same arguments as centerTitle except REGULAR weight, so a centred title and its
     * value share size and centring and differ only in weight.
     */
    public static final TextSectionStyle centerValue = new TextSectionStyle(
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
    public static final TextSectionStyle listTitle = new TextSectionStyle(
            0,
            0,
            null,
            null,
            null,
            TextFontWeight.BOLD,
            46,
            TextAlignment.LEFT,
            false,
            null,
            null,
            1823,
            null
    );
    /**
     * It mirrors listTitle, but with REGULAR weight and RIGHT rather than LEFT alignment.
     */
    public static final TextSectionStyle listValue = new TextSectionStyle(
            0,
            0,
            null,
            null,
            null,
            TextFontWeight.REGULAR,
            46,
            TextAlignment.RIGHT,
            false,
            null,
            null,
            1823,
            null
    );
    /**
     * The float list holds two entries of 0.5 that sum to 1.0. DiscountsStyle passes 0.6 and 0.4
     * in the same position, so changing the split here affects only this stack.
     */
    public static final HorizontalStackSectionStyle lineStack = new HorizontalStackSectionStyle(
            0,
            0,
            new Margin(32, 8, 32, 8),
            null,
            CollectionsKt.listOf(new Float[]{0.5F, 0.5F}),
            null,
            null,
            107,
            null
    );
    /**
     * It has the same arguments as ChargesStyle.style and CustomQRCodeStyle.verticalStack but is a
     * separate object, so editing one leaves the others as they are.
     */
    public static final VerticalStackSectionStyle centerStack = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 0, 32, 0, 10, null),
            null,
            null,
            null,
            59,
            null
    );
    public static final SpacerSectionStyle topSpacer = new SpacerSectionStyle(
            0,
            0,
            null,
            null,
            null,
            46,
            31,
            null
    );
    /**
     * It differs from topSpacer only in its sixth argument, 92 against 46, exactly twice as much.
     */
    public static final SpacerSectionStyle bottomSpacer = new SpacerSectionStyle(
            0,
            0,
            null,
            null,
            null,
            92,
            31,
            null
    );
    /**
     * It has the same arguments as CustomQRCodeStyle.qr except 600 and 600 in place of 400 and
     * 400.
     */
    public static final QRCodeSectionStyle qrCode = new QRCodeSectionStyle(
            0,
            0,
            new Margin(0, 0, 0, 52, 7, null),
            null,
            null,
            600,
            600,
            27,
            null
    );

    private ComplianceStyle() {

    }

    /**
     * Getters return the static field itself, so INSTANCE.getDivider() and ComplianceStyle.divider
     * are the same object.
     */
    @NotNull
    public final LineSectionStyle getDivider() {
        return divider;
    }

    @NotNull
    public final TextSectionStyle getHeaderTitle() {
        return headerTitle;
    }

    @NotNull
    public final TextSectionStyle getCenterTitle() {
        return centerTitle;
    }

    @NotNull
    public final TextSectionStyle getCenterValue() {
        return centerValue;
    }

    @NotNull
    public final TextSectionStyle getListTitle() {
        return listTitle;
    }

    @NotNull
    public final TextSectionStyle getListValue() {
        return listValue;
    }

    @NotNull
    public final HorizontalStackSectionStyle getLineStack() {
        return lineStack;
    }

    @NotNull
    public final VerticalStackSectionStyle getCenterStack() {
        return centerStack;
    }

    @NotNull
    public final SpacerSectionStyle getTopSpacer() {
        return topSpacer;
    }

    @NotNull
    public final SpacerSectionStyle getBottomSpacer() {
        return bottomSpacer;
    }

    @NotNull
    public final QRCodeSectionStyle getQrCode() {
        return qrCode;
    }
}
