/*
 * Defines two divider line styles for the transactions part of a receipt, one for exchanges and
 * one for the usual case, each built once in the static initializer and read through getters on
 * INSTANCE.
 */
package com.shopify.pos.receipt.internal.render;

import org.jetbrains.annotations.NotNull;

public final class TransactionsStyle {
    @NotNull
    public static final LineSectionStyle dividerTopExchange;
    @NotNull
    public static final LineSectionStyle dividerTop;
    @NotNull
    public static final TransactionsStyle INSTANCE = new TransactionsStyle();

    private TransactionsStyle() {
    }

    @NotNull
    public final LineSectionStyle getDividerTopExchange() {
        return dividerTopExchange;
    }

    @NotNull
    public final LineSectionStyle getDividerTop() {
        return dividerTop;
    }

    static {
        dividerTopExchange = new LineSectionStyle(0, 0, new Margin(32, 0, 32, 32, 2, null), null, null, 5, null, 91, null);
        // dividerTop is DASHED and passes 4, while dividerTopExchange passes 5 and no
        // LinePathEffect.
        dividerTop = new LineSectionStyle(0, 0, new Margin(32, 16, 32, 32), null, null, 4, LinePathEffect.DASHED, 27, null);
    }
}
