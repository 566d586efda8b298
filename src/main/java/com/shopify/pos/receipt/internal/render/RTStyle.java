/*
 * Gathers the styles for the RT layout: an outer vertical stack, a QR code, a spacer, a two-part
 * line item row, a three-part IVA row and an empty container, plus a Text group of ten text
 * styles. All are static constants created once and read through getters that do no work, so a
 * change to one applies everywhere it is used. The text styles come in two sizes, 46 and 51, each
 * with REGULAR or BOLD weight and an optional alignment.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

public final class RTStyle {
    /**
     * This is a compile-time constant, so classes that read it get the value copied in when they
     * compile and must be recompiled after a change. The 51-sized styles in Text write 51 directly
     * rather than reading this field, so changing it alone leaves them as they are.
     */
    public static final int DOUBLE_TEXT_SIZE = 51;
    public static final RTStyle INSTANCE = new RTStyle();
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(42, 120, 42, 120), null, null, null, 59, null);
    /**
     * Passes 600 twice, larger than the 400 pair in QRCodeStyle.style, and passes no Margin.
     */
    public static final QRCodeSectionStyle qrCode = new QRCodeSectionStyle(0, 0, null, null, null, 600, 600, 31, null);
    /**
     * Passes 46, larger than the 32 and 20 used by the spacers in LineItemStyle.
     */
    public static final SpacerSectionStyle spacer = new SpacerSectionStyle(0, 0, null, null, null, 46, 31, null);
    public static final HorizontalStackSectionStyle lineItemRow = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.7f), Float.valueOf(0.3f)}), null, null, 111, null);
    /**
     * The three fractions 0.4, 0.3 and 0.3 add up to 1, as do lineItemRow's 0.7 and 0.3.
     */
    public static final HorizontalStackSectionStyle ivaRow = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.4f), Float.valueOf(0.3f), Float.valueOf(0.3f)}), null, null, 111, null);
    /**
     * Sets Margin(0, 0, 0, 0) explicitly, whereas LineItemStyle.CombinedDiscounts.emptyStyle
     * passes null and a different final value.
     */
    public static final VerticalStackSectionStyle emptyStyle = new VerticalStackSectionStyle(0, 0, new Margin(0, 0, 0, 0), null, null, null, 59, null);

    private RTStyle() {
    }

    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public final QRCodeSectionStyle getQrCode() {
        return qrCode;
    }

    public final SpacerSectionStyle getSpacer() {
        return spacer;
    }

    public final HorizontalStackSectionStyle getLineItemRow() {
        return lineItemRow;
    }

    public final HorizontalStackSectionStyle getIvaRow() {
        return ivaRow;
    }

    public final VerticalStackSectionStyle getEmptyStyle() {
        return emptyStyle;
    }

    public static final class Text {
        public static final Text INSTANCE = new Text();
        /**
         * Styles with no suffix pass null alignment and a different final value from the _center
         * and _right styles, which name CENTER or RIGHT.
         */
        public static final TextSectionStyle normal = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, null, false, null, null, 1951, null);
        public static final TextSectionStyle normal_center = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.CENTER, false, null, null, 1823, null);
        public static final TextSectionStyle normal_right = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, false, null, null, 1823, null);
        public static final TextSectionStyle bold = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1951, null);
        public static final TextSectionStyle bold_center = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.CENTER, false, null, null, 1823, null);
        public static final TextSectionStyle bold_right = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1823, null);
        /**
         * The double_height styles use 51, equal to DOUBLE_TEXT_SIZE. Only the bold ones come in
         * _right and _center forms, so a regular double-height line has no aligned style here.
         */
        public static final TextSectionStyle double_height = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 51, null, false, null, null, 1951, null);
        public static final TextSectionStyle bold_double_height = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 51, null, false, null, null, 1951, null);
        public static final TextSectionStyle bold_double_height_right = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 51, TextAlignment.RIGHT, false, null, null, 1823, null);
        public static final TextSectionStyle bold_double_height_center = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 51, TextAlignment.CENTER, false, null, null, 1823, null);

        private Text() {
        }

        public final TextSectionStyle getNormal() {
            return normal;
        }

        public final TextSectionStyle getNormal_center() {
            return normal_center;
        }

        public final TextSectionStyle getNormal_right() {
            return normal_right;
        }

        public final TextSectionStyle getBold() {
            return bold;
        }

        public final TextSectionStyle getBold_center() {
            return bold_center;
        }

        public final TextSectionStyle getBold_right() {
            return bold_right;
        }

        public final TextSectionStyle getDouble_height() {
            return double_height;
        }

        public final TextSectionStyle getBold_double_height() {
            return bold_double_height;
        }

        public final TextSectionStyle getBold_double_height_right() {
            return bold_double_height_right;
        }

        public final TextSectionStyle getBold_double_height_center() {
            return bold_double_height_center;
        }
    }
}
