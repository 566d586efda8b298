/*
 * Fixed styles for charge rows: a horizontal stack style for the row, two vertical stack styles
 * named for labels and amounts, and six text styles in the nested Text holder, all at 46 and
 * either left- or right-aligned. Both holders are singletons whose static final fields are
 * assigned once in static blocks and returned unchanged by getters, so every caller shares the
 * same objects.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the shape of the layouts that should be rendered into bitmap images. The renderer is
 * agnostic of the content of the bitmap; despite this, these classes effectively adopt
 * business-specific semantics. The intended Shopify receipt structure should be reflected
 * in the form of this hierarchical object definition, containing all the required information
 * for rendering the corresponding layout graphics.
 */
public final class ChargeStyle {
    /**
     * Layout properties available to charge sections.
     */
    @NotNull
    public static final VerticalStackSectionStyle chargeAmountStyle;
    @NotNull
    public static final VerticalStackSectionStyle chargeLabelStyle;
    @NotNull
    public static final HorizontalStackSectionStyle chargeSectionStyle;
    /**
     * Static initializers run in text order, so INSTANCE exists before the static block below
     * assigns the three stack styles; the constructor must not read them.
     */
    @NotNull
    public static final ChargeStyle INSTANCE = new ChargeStyle();

    /**
     * Named text properties available to charge sections.
     */
    public static final class Text {
        @NotNull
        public static final TextSectionStyle addedOrReturned;
        @NotNull
        public static final TextSectionStyle amount;
        @NotNull
        public static final TextSectionStyle amountBold;
        @NotNull
        public static final TextSectionStyle description;
        @NotNull
        public static final TextSectionStyle exchangeName;
        /**
         * This is also created before its static block runs.
         */
        @NotNull
        public static final Text INSTANCE = new Text();
        @NotNull
        public static final TextSectionStyle name;

        private Text() {
        }

        @NotNull
        public final TextSectionStyle getAddedOrReturned() {
            return addedOrReturned;
        }

        @NotNull
        public final TextSectionStyle getAmount() {
            return amount;
        }

        @NotNull
        public final TextSectionStyle getAmountBold() {
            return amountBold;
        }

        @NotNull
        public final TextSectionStyle getDescription() {
            return description;
        }

        @NotNull
        public final TextSectionStyle getExchangeName() {
            return exchangeName;
        }

        @NotNull
        public final TextSectionStyle getName() {
            return name;
        }

        static {
            // name and exchangeName match in weight, value and left alignment and differ only in
            // the boolean: true for name, false for exchangeName.
            name = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, true, null, null, 1567, null);
            exchangeName = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.LEFT, false, null, null, 1567, null);
            // description is the only regular left-aligned style; addedOrReturned is the only one
            // using BOLD_ITALIC.
            description = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.LEFT, false, null, null, 1567, null);
            addedOrReturned = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD_ITALIC, 46, TextAlignment.LEFT, false, null, null, 1567, null);
            // amountBold and amount are the right-aligned pair; both pass true, and they differ
            // only in weight.
            amountBold = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.BOLD, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
            amount = new TextSectionStyle(0, 0, null, null, null, TextFontWeight.REGULAR, 46, TextAlignment.RIGHT, true, null, null, 1567, null);
        }
    }

    private ChargeStyle() {
    }

    @NotNull
    public final VerticalStackSectionStyle getChargeAmountStyle() {
        return chargeAmountStyle;
    }

    @NotNull
    public final VerticalStackSectionStyle getChargeLabelStyle() {
        return chargeLabelStyle;
    }

    @NotNull
    public final HorizontalStackSectionStyle getChargeSectionStyle() {
        return chargeSectionStyle;
    }

    static {
        // Both vertical stacks use 12 as the second margin value; only chargeLabelStyle also sets
        // the fourth to 12.
        chargeLabelStyle = new VerticalStackSectionStyle(0, 0, new Margin(0, 12, 0, 12, 5, null), null, null, null, 59, null);
        chargeAmountStyle = new VerticalStackSectionStyle(0, 0, new Margin(0, 12, 0, 0, 13, null), null, null, null, 59, null);
        // The row style alone uses the four-argument Margin form; its float list holds 0.6 then
        // 0.4, which add up to 1.0.
        chargeSectionStyle = new HorizontalStackSectionStyle(0, 0, new Margin(24, 16, 24, 16), null, CollectionsKt.listOf(Float.valueOf(0.6f), Float.valueOf(0.4f)), null, null, 107, null);
    }
}
