/*
 * A queue of order upload requests that also accepts whole checkouts and reports each
 * CreateOrderResult to registered callbacks. Stored checkouts and offline payments are handed back
 * through callbacks, not return values. The persisted orders and payments folder names appear both
 * as interface constants and on the Companion singleton, with identical values. DefaultImpls
 * forwards shouldRetry to the queue itself.
 */
package com.shopify.pos.checkout.internal;

import com.shopify.pos.checkout.domain.Checkout;
import com.shopify.pos.checkout.domain.ProcessedPayment;
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrderImportQueue extends Queue<OrderUploadRequest> {
    final class Companion {
        @NotNull
        public static final String persistenceFolderName = "orders";
        @NotNull
        public static final String persistedPaymentsFolderName = "payments";
        /**
         * The single shared instance, which the interface also exposes through its Companion
         * field.
         */
        static final OrderImportQueue.Companion INSTANCE = new OrderImportQueue.Companion();

        private Companion() {}
    }
    void addOrderImportCallback(@NotNull Function1<? super CreateOrderResult, Unit> callbacks);
    void removeOrderImportCallback(@NotNull Function1<? super CreateOrderResult, Unit> callbacks);
    void add(@NotNull Checkout checkout);
    void fetchCheckouts(@NotNull Function1<? super List<Checkout>, Unit> callbacks);
    /**
     * Delivers the payments stored under the given pending order id to the callback as a list.
     */
    void fetchOfflineOrderPayments(@NotNull String pendingOrderId, @NotNull Function1<? super List<ProcessedPayment>, Unit> callbacks);
    /**
     * Repeats Companion.persistenceFolderName, so callers can read it directly from the interface.
     */
    @NotNull
    String persistenceFolderName = "orders";
    @NotNull
    String persistedPaymentsFolderName = "payments";
    @NotNull
    OrderImportQueue.Companion Companion = OrderImportQueue.Companion.INSTANCE;

    final class DefaultImpls {
        @Nullable
        public static Object shouldRetry(@NotNull OrderImportQueue queue, @NotNull Throwable e, long delay,
                @NotNull NetworkManager manager, @NotNull Continuation<? super Pair<Boolean, Long>> continuation) {
            return queue.shouldRetry(e, delay, manager, continuation);
        }
    }
}
