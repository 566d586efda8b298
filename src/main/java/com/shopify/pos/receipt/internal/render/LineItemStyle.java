/*
 * Holds the fixed layout and text styles for one receipt line item as shared static constants.
 * They are built once when the class loads and handed out by plain getters. The outer class groups
 * the container, row and spacer styles. CombinedDiscounts groups a smaller set for
 * combined-discount rows, and Text groups the text styles. Nothing here computes anything or keeps
 * state beyond these fields, so every caller gets the same object for a given name, and changing a
 * constant changes every place that reads it.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

public final class LineItemStyle {
    /**
     * INSTANCE is the only instance because the constructor is private. The getters read static
     * fields, so they return the same values whichever instance calls them.
     */
    public static final LineItemStyle INSTANCE = new LineItemStyle();
    /**
     * descriptionSpacer, discountSpacerTop, refundsSpacerTop and quantitySpacerTop are built with
     * identical arguments but are four separate objects. One spacer can therefore be retuned
     * without touching the other three.
     */
    public static final SpacerSectionStyle descriptionSpacer = new SpacerSectionStyle(0, 0, null, null, null, 32, 31, null);
    public static final SpacerSectionStyle discountSpacerTop = new SpacerSectionStyle(0, 0, null, null, null, 32, 31, null);
    public static final SpacerSectionStyle refundsSpacerTop = new SpacerSectionStyle(0, 0, null, null, null, 32, 31, null);
    /**
     * The two fractions 0.6 and 0.4 add up to 1, and PostTransactionStyle.style passes the same
     * pair.
     */
    public static final HorizontalStackSectionStyle rawSection = new HorizontalStackSectionStyle(0, 0, null, null, CollectionsKt.listOf(new Float[]{Float.valueOf(0.6f), Float.valueOf(0.4f)}), null, null, 111, null);
    public static final SpacerSectionStyle quantitySpacerTop = new SpacerSectionStyle(0, 0, null, null, null, 32, 31, null);
    /**
     * Passes 20 where the other spacers in this class pass 32; every other argument is the same.
     */
    public static final SpacerSectionStyle smallSpacerTop = new SpacerSectionStyle(0, 0, null, null, null, 20, 31, null);
    /**
     * style and customAttributeSection differ only in their Margin: style passes 56, 32, 56, 32
     * and customAttributeSection passes 24, 24, 0, 24.
     */
    public static final VerticalStackSectionStyle style = new VerticalStackSectionStyle(0, 0, new Margin(56, 32, 56, 32), null, null, null, 59, null);
    public static final VerticalStackSectionStyle customAttributeSection = new VerticalStackSectionStyle(0, 0, new Margin(24, 24, 0, 24), null, null, null, 59, null);

    private LineItemStyle() {
    }

    public final SpacerSectionStyle getDescriptionSpacer() {
        return descriptionSpacer;
    }

    public final SpacerSectionStyle getDiscountSpacerTop() {
        return discountSpacerTop;
    }

    public final SpacerSectionStyle getRefundsSpacerTop() {
        return refundsSpacerTop;
    }

    public final HorizontalStackSectionStyle getRawSection() {
        return rawSection;
    }

    public final SpacerSectionStyle getQuantitySpacerTop() {
        return quantitySpacerTop;
    }

    public final SpacerSectionStyle getSmallSpacerTop() {
        return smallSpacerTop;
    }

    public final VerticalStackSectionStyle getStyle() {
        return style;
    }

    public final VerticalStackSectionStyle getCustomAttributeSection() {
        return customAttributeSection;
    }

    /**
     * Styles for combined-discount rows. Its quantity is REGULAR while Text.quantity is BOLD,
     * though both are size 46.
     */
    public static final class CombinedDiscounts {
        public static final CombinedDiscounts INSTANCE = new CombinedDiscounts();
        /**
         * Matches Text.compareAtPrice in weight, alignment and Strikethrough.TRUE, but passes 32
         * instead of 46.
         */
        public static final TextSectionStyle compareAtPrice = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 32, TextAlignment.RIGHT, false, null, Strikethrough.TRUE, 799, null);
        public static final TextSectionStyle quantity = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        /**
         * Passes null for the Margin, unlike the outer style field, and ends with a different
         * final value.
         */
        public static final VerticalStackSectionStyle emptyStyle = new VerticalStackSectionStyle(0, 0, null, null, null, null, 63, null);

        private CombinedDiscounts() {
        }

        public final TextSectionStyle getCompareAtPrice() {
            return compareAtPrice;
        }

        public final TextSectionStyle getQuantity() {
            return quantity;
        }

        public final VerticalStackSectionStyle getEmptyStyle() {
            return emptyStyle;
        }
    }

    /**
     * Text styles for the line item. Every one passes 46, and they differ mostly in weight,
     * alignment and strikethrough.
     */
    public static final class Text {
        public static final Text INSTANCE = new Text();
        /**
         * productName and totalPrice are both BOLD and differ only in alignment, LEFT against
         * RIGHT. description, bundleNameLabel, staffMember and customAttribute are identical
         * REGULAR LEFT styles kept as separate objects.
         */
        public static final TextSectionStyle productName = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        public static final TextSectionStyle totalPrice = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, false, null, null, 1823, null);
        public static final TextSectionStyle description = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        public static final TextSectionStyle bundleNameLabel = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        /**
         * Differs from originalTotalPrice only by Strikethrough.TRUE and the final number.
         */
        public static final TextSectionStyle compareAtPrice = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, false, null, Strikethrough.TRUE, 799, null);
        public static final TextSectionStyle originalTotalPrice = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, false, null, null, 1823, null);
        /**
         * Passes null where the other styles in Text name an alignment.
         */
        public static final TextSectionStyle discountTitle = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, null, false, null, null, 1951, null);
        /**
         * Matches totalPrice except that it passes true in the boolean position, as
         * PostTransactionStyle.Text.amount does, and ends with a different final value.
         */
        public static final TextSectionStyle discountValue = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
        public static final TextSectionStyle refund = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        /**
         * quantity and refund both use the same arguments as productName: BOLD, 46 and LEFT.
         */
        public static final TextSectionStyle quantity = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        public static final TextSectionStyle staffMember = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);
        public static final TextSectionStyle customAttribute = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1823, null);

        private Text() {
        }

        public final TextSectionStyle getProductName() {
            return productName;
        }

        public final TextSectionStyle getTotalPrice() {
            return totalPrice;
        }

        public final TextSectionStyle getDescription() {
            return description;
        }

        public final TextSectionStyle getBundleNameLabel() {
            return bundleNameLabel;
        }

        public final TextSectionStyle getCompareAtPrice() {
            return compareAtPrice;
        }

        public final TextSectionStyle getOriginalTotalPrice() {
            return originalTotalPrice;
        }

        public final TextSectionStyle getDiscountTitle() {
            return discountTitle;
        }

        public final TextSectionStyle getDiscountValue() {
            return discountValue;
        }

        public final TextSectionStyle getRefund() {
            return refund;
        }

        public final TextSectionStyle getQuantity() {
            return quantity;
        }

        public final TextSectionStyle getStaffMember() {
            return staffMember;
        }

        public final TextSectionStyle getCustomAttribute() {
            return customAttribute;
        }
    }
}
