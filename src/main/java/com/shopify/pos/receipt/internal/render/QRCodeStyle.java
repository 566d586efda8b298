/*
 * Holds one QR code section style, built once. It passes 400 twice where RTStyle.qrCode passes 600
 * twice, and unlike that style it sets a Margin.
 */
package com.shopify.pos.receipt.internal.render;

public final class QRCodeStyle {
    public static final QRCodeStyle INSTANCE = new QRCodeStyle();
    public static final QRCodeSectionStyle style = new QRCodeSectionStyle(0, 0, new Margin(0, 0, 0, 52, 7, null), null, null, 400, 400, 27, null);

    private QRCodeStyle() {
    }

    public final QRCodeSectionStyle getStyle() {
        return style;
    }
}
