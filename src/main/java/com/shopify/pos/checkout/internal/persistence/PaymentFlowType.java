/*
 * Lists the four payment flow kinds and keeps their entries in a list built once, when the enum
 * loads.
 */
package com.shopify.pos.checkout.internal.persistence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentFlowType
{
    Checkout,
    CheckoutPayment,
    OfflineCheckout,
    ShopPayInstallments;

    @NotNull
    private static final EnumEntries $ENTRIES;

    @NotNull
    public static EnumEntries<PaymentFlowType> getEntries()
    {
        return $ENTRIES;
    }

    static
    {
        // Built from values(), so the list order follows the order in which the constants are
        // declared.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
