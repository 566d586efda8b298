/*
 * Sets out the contract for running checkouts. It covers lifecycle calls, session and shop
 * settings, a StateFlow of backgrounded installments checkouts, the active flow with listeners for
 * flow changes and order-creation results, and lookups for offline payments and unsynced
 * checkouts. Lookups and the logout and Checkout One support queries answer through Kotlin
 * function callbacks rather than return values.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Checkout;
import com.shopify.pos.checkout.domain.Location;
import com.shopify.pos.checkout.domain.ProcessedPayment;
import com.shopify.pos.checkout.domain.ShopPayInstallments;
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface CheckoutManager {
    Companion COMPANION = Companion.INSTANCE;

    // Setup methods
    void start();
    void pause();
    void resume();
    void release();
    void updateAccessToken(@NotNull AccessToken option);
    /**
     * The user id is a primitive long, so it cannot be null.
     */
    void setUserId(long option);
    void setLocation(@NotNull Location option);
    void setDeliveryGroupingEnabled(boolean enabled);
    void setOrderNumberFormatPrefix(@NotNull String prefix);
    void setOrderNumberFormatSuffix(@NotNull String format);
    void setDiscountCombinationsEnabled(boolean isEnabled);
    void setShippingAsDeliveryMethodEnabled(boolean isEnabled);
    void logout(@NotNull Function0<Unit> callback);
    /**
     * The answer comes only through the callback, as a Boolean.
     */
    void getIsCheckoutOneSupported(@NotNull Function1<? super Boolean,Unit> callback);
    void setCheckoutOneMigratorState(@NotNull CheckoutOneMigratorState state);
    void addOnC1ClassicDiscountsRemovedCallback(@NotNull Function0<Unit> callback);

    @NotNull
    StateFlow<List<ShopPayInstallments>> getBackgroundedInstallmentsCheckoutsState();

    // Flow-related methods
    @NotNull Flow getActiveFlow();

    /**
     * Each change calls the callback with two Flow values.
     */
    void addOnActiveFlowChangeCallback(@NotNull Function2<? super Flow,? super Flow,Unit> callback);
    void removeOnActiveFlowChangeCallback(@NotNull Function2<? super Flow,? super Flow,Unit> callback);

    void addOnCreateOrderResultCallback(@NotNull Function1<? super CreateOrderResult,Unit> callback);
    /**
     * Takes the kind of callback that the matching add method accepts.
     */
    void removeOnCreateOrderResultCallback(@NotNull Function1<? super CreateOrderResult,Unit> callback);

    /**
     * Looks up the processed payments for one order id and passes the list to the callback.
     */
    void fetchOfflineOrderPayments(@NotNull String orderId, @NotNull Function1<? super List<ProcessedPayment>,Unit> callback);
    /**
     * Passes the unsynced checkouts to the callback as a list.
     */
    void fetchUnsyncedCheckouts(@NotNull Function1<? super List<Checkout>,Unit> callback);

    /**
     * The companion has no members; it only backs the COMPANION constant.
     */
    static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
