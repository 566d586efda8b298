/*
 * Declares a queue of checkout completion requests that completes or aborts checkouts and reports
 * outcomes through registered callbacks. Callers add a callback to receive each create-order or
 * abort result and remove it when done. The companion object and the interface constant both carry
 * the same persistence folder name. DefaultImpls offers a static form of the retry decision that
 * forwards to the queue instance.
 */
package com.shopify.pos.checkout.internal.queue.checkout;

import com.shopify.pos.checkout.domain.Checkout;
import com.shopify.pos.checkout.domain.CheckoutToken;
import com.shopify.pos.checkout.internal.NetworkManager;
import com.shopify.pos.checkout.internal.Queue;
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval;
import com.shopify.pos.kmmshared.models.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckoutCompletionQueue extends Queue<CheckoutCompletionRequest>
{
    /**
     * Registers a function that receives each create-order result.
     */
    void addOnCreateOrderResultCallback(@NotNull Function1<? super CreateOrderResult, Unit> callback);

    void removeOnCreateOrderResultCallback(@NotNull Function1<? super CreateOrderResult, Unit> callback);

    void addOnAbortCheckoutResultCallback(@NotNull Function1<? super AbortCheckoutResult, Unit> callback);

    void removeOnAbortCheckoutResultCallback(@NotNull Function1<? super AbortCheckoutResult, Unit> callback);

    /**
     * Can return null when starting from a Checkout object, unlike the token overload below, which
     * always returns a UUID.
     */
    @Nullable
    UUID abort(@NotNull Checkout checkout);

    @NotNull
    UUID abort(@NotNull CheckoutToken token);

    /**
     * Takes the payment's Shopify id and a polling interval to use while completing the checkout.
     */
    void complete(@NotNull Checkout checkout, @NotNull PollingInterval pollingInterval, @NotNull String paymentShopifyId);

    @NotNull
    Companion Companion = CheckoutCompletionQueue.Companion.INSTANCE;

    /**
     * Same value as Companion.persistenceFolderName, so the two must stay equal.
     */
    @NotNull
    String persistenceFolderName = "checkouts";

    final class Companion
    {
        @NotNull
        public static final String persistenceFolderName = "checkouts";
        static final Companion INSTANCE = new Companion();

        private Companion()
        {
        }
    }

    final class DefaultImpls
    {
        @Nullable
        public static Object shouldRetry(@NotNull CheckoutCompletionQueue $this, @NotNull Throwable error, long attempt, @NotNull NetworkManager networkManager, @NotNull Continuation<? super Pair<Boolean, Long>> $completion)
        {
            // Forwards the same error, attempt count and network manager to the instance, giving
            // back its Boolean and Long pair.
            return $this.shouldRetry(error, attempt, networkManager, $completion);
        }
    }
}
