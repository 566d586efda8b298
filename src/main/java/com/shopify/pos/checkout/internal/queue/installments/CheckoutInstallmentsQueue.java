/*
 * A cancellable queue of installments requests that also tracks checkouts moved to the background,
 * published as a StateFlow list. Callers can background a checkout, abort one by its identity
 * string with an abort mode, or restore one into a ShopPayCheckout flow, which may throw
 * CheckoutException. The folder name "draft_orders" is declared both on the interface and on its
 * Companion with the same value. Retry decisions come from CancellableQueue's shared default
 * through DefaultImpls.
 */
package com.shopify.pos.checkout.internal.queue.installments;

import com.shopify.pos.checkout.FlowToRestore;
import com.shopify.pos.checkout.domain.ShopPayInstallments;
import com.shopify.pos.checkout.domain.error.CheckoutException;
import com.shopify.pos.checkout.internal.CancellableQueue;
import com.shopify.pos.checkout.internal.NetworkManager;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckoutInstallmentsQueue extends CancellableQueue<CheckoutInstallmentsRequest> {
    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time
     * constant.
     */
    @NotNull
    String persistenceFolderName = "draft_orders";
    @NotNull
    CheckoutInstallmentsQueue.Companion Companion = CheckoutInstallmentsQueue.Companion.$$INSTANCE;

    @NotNull
    StateFlow<List<ShopPayInstallments>> getBackgroundedCheckouts();

    void background(@NotNull ShopPayInstallments checkout);

    void abort(@NotNull String checkoutIdentity, @NotNull CheckoutInstallmentsAbortMode abortMode);

    @NotNull
    FlowToRestore.ShopPayCheckout restore(@NotNull String checkoutIdentity) throws CheckoutException;

    final class Companion {
        @NotNull
        public static final String persistenceFolderName = "draft_orders";
        /**
         * The single Companion instance is created when the class is initialised, and the private
         * constructor keeps it the only one.
         */
        static final CheckoutInstallmentsQueue.Companion $$INSTANCE = new CheckoutInstallmentsQueue.Companion();

        private Companion() {}
    }

    final class DefaultImpls {
        @Nullable
        public static Object shouldRetry(@NotNull CheckoutInstallmentsQueue queue, @NotNull Throwable e, long attempt,
                @NotNull NetworkManager manager, @NotNull Continuation<? super Pair<Boolean, Long>> continuation) {
            // Forwards all arguments unchanged; the Object result is either the Pair of retry flag
            // and value or a suspension marker, per Kotlin's continuation convention.
            return CancellableQueue.DefaultImpls.shouldRetry(queue, e, attempt, manager, continuation);
        }
    }
}
