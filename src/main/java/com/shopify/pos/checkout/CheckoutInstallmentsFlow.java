/*
 * Describes a payment flow over a checkout target that yields ShopPayInstallments. It adds calls
 * to background the checkout and cancel the draft order. Creating or updating the draft order, and
 * polling for order detail, each report a Result of String to a callback.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Payable;
import com.shopify.pos.checkout.domain.ShopPayInstallments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface CheckoutInstallmentsFlow extends PaymentFlow<Payable.Target.Checkout, ShopPayInstallments> {
    void backgroundCheckout();
    void createOrUpdateDraftOrder(@NotNull Function1<? super kotlin.Result<String>, Unit> callback);
    void startPollingForOrderDetail(@NotNull Function1<? super kotlin.Result<String>, Unit> callback);
    void cancelDraftOrder();
}
