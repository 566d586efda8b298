/*
 * Supplies three shared styles for a custom QR code block: the QR code, a centred regular title
 * and a vertical stack. Each is a static constant that a getter on INSTANCE returns unchanged.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class CustomQRCodeStyle {

    @NotNull
    public static final CustomQRCodeStyle INSTANCE = new CustomQRCodeStyle();

    /**
     * It passes 400 and 400 where ComplianceStyle.qrCode uses 600 and GiftCardStyle.qrCode uses
     * 700, and its margin matches ComplianceStyle.qrCode.
     */
    public static final QRCodeSectionStyle qr = new QRCodeSectionStyle(
            0,
            0,
            new Margin(0, 0, 0, 52, 7, null),
            null,
            null,
            400,
            400,
            27,
            null
    );

    /**
     * It has the same arguments as ComplianceStyle.centerValue and FooterStyle.Text.info.
     */
    public static final TextSectionStyle title = new TextSectionStyle(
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

    public static final VerticalStackSectionStyle verticalStack = new VerticalStackSectionStyle(
            0,
            0,
            new Margin(32, 0, 32, 0, 10, null),
            null,
            null,
            null,
            59,
            null
    );

    private CustomQRCodeStyle() {

    }

    @NotNull
    public final QRCodeSectionStyle getQr() {
        return qr;
    }

    @NotNull
    public final TextSectionStyle getTitle() {
        return title;
    }

    @NotNull
    public final VerticalStackSectionStyle getVerticalStack() {
        return verticalStack;
    }
}
