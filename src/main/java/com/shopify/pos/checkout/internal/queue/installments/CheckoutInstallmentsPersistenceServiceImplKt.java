/*
 * Private constants: version numbers 1 to 4, a fallback currency code of "USD", a module tag, and
 * string keys for checkout, installments, currency, draft-order, creation-time, eligibility,
 * line-item and discount-allocation data.
 */
package com.shopify.pos.checkout.internal.queue.installments;

import org.jetbrains.annotations.NotNull;

public final class CheckoutInstallmentsPersistenceServiceImplKt {
    /**
     * The four version values run from 1 to 4 in steps of one.
     */
    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;
    private static final int VERSION_3 = 3;
    private static final int VERSION_4 = 4;
    @NotNull
    private static final String DEFAULT_CURRENCY_CODE = "USD";

    @NotNull
    private static final String MODULE_TAG = "CheckoutInstallmentsPersistenceServiceImpl";

    /**
     * Each key is a fixed lowercase camel-case string, so reading and writing must use the same
     * constant.
     */
    @NotNull
    private static final String CHECKOUT = "checkout";
    @NotNull
    private static final String SHOP_PAY_INSTALLMENTS = "shopPayInstallments";
    @NotNull
    private static final String CURRENCY_CODE = "currencyCode";
    @NotNull
    private static final String CURRENCY = "currency";
    @NotNull
    private static final String DRAFT_ORDER = "draftOrder";
    @NotNull
    private static final String CREATED_AT = "createdAt";
    @NotNull
    private static final String INSTALLMENTS_ELIGIBLE = "installmentsEligible";
    @NotNull
    private static final String LINE_ITEMS = "lineItems";
    @NotNull
    private static final String DISCOUNT_ALLOCATIONS = "discountAllocations";
}
